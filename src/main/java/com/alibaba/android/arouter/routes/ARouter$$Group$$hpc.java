/*
 * Fills the hpc group with seven provider routes, putting one RouteMeta per key into the
 * router-supplied map. Each names the class the router instantiates as a service on lookup. Keys
 * fall into sections such as alarm, oblatix, flutter, platform and sadp, but all share the hpc
 * group, null parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.app.retrofit.PlatformDataService;
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService;
import hik.business.os.convergence.feature.device.sadp.service.DeviceCompatibilityApiImpl;
import hik.pm.business.sadp.SadpFlutterApiImpl;
import hik.business.os.convergence.feature.device.play.HPCEzLocalService;
import hik.business.os.convergence.feature.device.play.HPCOblatixGlobalService;
import hik.business.os.convergence.feature.device.remoteconfig.arouter.LocalCacheRequestServiceImpl;
import hik.business.os.convergence.feature.web.update.FlutterWebUpdateServiceImpl;

import java.util.Map;

public class ARouter$$Group$$hpc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key sits under /hpc/alarm, yet it resolves to LocalCacheRequestServiceImpl from the
    // remote-config package. Only the key string ties callers to it.
    atlas.put("/hpc/alarm/configWebView", RouteMeta.build(RouteType.PROVIDER, LocalCacheRequestServiceImpl.class, "/hpc/alarm/configwebview", "hpc", null, -1, -2147483648));
    // The two oblatix keys differ in style, oblatixLocal versus ezvizglobal. Lookups are by exact key,
    // so the casing must be kept.
    atlas.put("/hpc/oblatix/oblatixLocal", RouteMeta.build(RouteType.PROVIDER, HPCEzLocalService.class, "/hpc/oblatix/ezvizlocal", "hpc", null, -1, -2147483648));
    atlas.put("/hpc/oblatix/ezvizglobal", RouteMeta.build(RouteType.PROVIDER, HPCOblatixGlobalService.class, "/hpc/oblatix/ezvizglobal", "hpc", null, -1, -2147483648));
    // /hpc/flutter/WebUpdate belongs to the hpc group, not the flutter group, because its first
    // segment and group argument are hpc. FlutterWebUpdateServiceImpl is reached only through this
    // key.
    atlas.put("/hpc/flutter/WebUpdate", RouteMeta.build(RouteType.PROVIDER, FlutterWebUpdateServiceImpl.class, "/hpc/flutter/webupdate", "hpc", null, -1, -2147483648));
    atlas.put("/hpc/platform/DataService", RouteMeta.build(RouteType.PROVIDER, PlatformDataService.class, "/hpc/platform/dataservice", "hpc", null, -1, -2147483648));
    atlas.put("/hpc/platform/RetrofitService", RouteMeta.build(RouteType.PROVIDER, PlatformRequestService.class, "/hpc/platform/retrofitservice", "hpc", null, -1, -2147483648));
    atlas.put("/hpc/sadp/DeviceCompatibilityApiImpl", RouteMeta.build(RouteType.PROVIDER, DeviceCompatibilityApiImpl.class, "/hpc/sadp/devicecompatibilityapiimpl", "hpc", null, -1, -2147483648));
    // SadpFlutterApiImpl comes from a different package root, hik.pm.business.sadp, but is
    // registered exactly like the other providers here.
    atlas.put("/hpc/sadp/SadpFlutterApiImpl", RouteMeta.build(RouteType.PROVIDER, SadpFlutterApiImpl.class, "/hpc/sadp/sadpflutterapiimpl", "hpc", null, -1, -2147483648));
  }
}
