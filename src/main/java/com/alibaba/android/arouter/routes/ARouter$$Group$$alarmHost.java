/*
 * Fills ARouter's route atlas with five alarm-host service providers under the /alarmHost prefix.
 * Each entry maps a lookup path to a RouteMeta that holds the implementing class, so callers can
 * get the service by path without referring to the class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.IsapiServiceImpl;
import hik.business.os.convergence.feature.alarmhost.service.OtapSaasRequestServiceImpl;

import java.util.Map;

public class ARouter$$Group$$alarmHost implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes the type, destination class, path, group, parameter types, priority
    // and extra. Every entry here passes null parameters, priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/alarmHost/AlarmModuleService", RouteMeta.build(RouteType.PROVIDER, AlarmModuleServiceImpl.class, "/alarmhost/alarmmoduleservice", "alarmhost", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarmHost/axiom2HttpService", RouteMeta.build(RouteType.PROVIDER, Axiom2HttpServiceImpl.class, "/alarmhost/axiom2httpservice", "alarmhost", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarmHost/axiom2Service", RouteMeta.build(RouteType.PROVIDER, Axiom2ServiceImpl.class, "/alarmhost/axiom2service", "alarmhost", null, -1, Integer.MIN_VALUE));
    // The path says isapiFlutterService while the class is IsapiServiceImpl, so lookups must use
    // the path exactly as written.
    atlas.put("/alarmHost/isapiFlutterService", RouteMeta.build(RouteType.PROVIDER, IsapiServiceImpl.class, "/alarmhost/isapiflutterservice", "alarmhost", null, -1, Integer.MIN_VALUE));
    atlas.put("/alarmHost/otapSaasRequestService", RouteMeta.build(RouteType.PROVIDER, OtapSaasRequestServiceImpl.class, "/alarmhost/otapsaasrequestservice", "alarmhost", null, -1, Integer.MIN_VALUE));
  }
}
