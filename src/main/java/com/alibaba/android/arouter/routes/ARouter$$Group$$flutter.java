/*
 * Registers the flutter group's 27 provider routes by putting one RouteMeta per path into the map
 * the router passes to loadInto. Each value records RouteType.PROVIDER, the implementation class,
 * a lowercased copy of the path and the group name. It also carries no parameter types, priority
 * -1 and extra Integer.MIN_VALUE. The router builds that class as a service object when the key is
 * looked up. Lookups go by the exact key string, not by the class name or the stored lowercase
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.CommonInfoEntryImpl;
import hik.business.os.convergence.HPCEntryImpl;
import hik.business.os.convergence.HPCFlutterEntry;
import hik.business.os.convergence.NativeViewEntryImpl;
import hik.business.os.convergence.ep.entry.ConstEntryImpl;
import hik.business.os.convergence.ep.entry.HPCMainPageTaskEntry;
import hik.business.os.convergence.ep.entry.SiteDeviceEntryImpl;
import hik.business.os.convergence.feature.device.picture.DeviceCompatibilityListImpl;
import hik.business.os.convergence.feature.device.ralmeno.device.arouter.DeviceFirmwareQueryImpl;
import hik.business.os.convergence.feature.device.ralmeno.device.arouter.RalmeNoProviderImpl;
import hik.business.os.convergence.feature.flutter.service.AddProxyDeviceServiceImpl;
import hik.business.os.convergence.feature.flutter.service.Ax2ServiceImpl;
import hik.business.os.convergence.feature.flutter.service.CloudAttendanceServiceImpl;
import hik.business.os.convergence.feature.flutter.service.CloudStorageServiceImpl;
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl;
import hik.business.os.convergence.feature.flutter.service.CompanyServiceImpl;
import hik.business.os.convergence.feature.flutter.service.DevOpsServiceImpl;
import hik.business.os.convergence.feature.flutter.service.DeviceMoveServiceImpl;
import hik.business.os.convergence.feature.flutter.service.DeviceServiceImpl;
import hik.business.os.convergence.feature.flutter.service.DeviceUpgradeServiceImpl;
import hik.business.os.convergence.feature.flutter.service.GlobalServiceServiceImpl;
import hik.business.os.convergence.feature.flutter.service.PersonalInfoServiceImpl;
import hik.business.os.convergence.feature.flutter.service.PreviewConfigServiceImpl;
import hik.business.os.convergence.feature.flutter.service.SiteGroupServiceImpl;
import hik.business.os.convergence.feature.flutter.service.SiteServiceImpl;
import hik.business.os.convergence.feature.pointtask.PointServiceImpl;
import hik.business.os.convergence.oem.OemConfigEntryImpl;

import java.util.Map;

public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are matched as exact strings. The capitalised /flutter/Ax2Service and the lower-camel
    // /flutter/addProxyDeviceService must both be used as written; the lowercase third argument is
    // only the path copy kept inside the meta.
    atlas.put("/flutter/Ax2Service", RouteMeta.build(RouteType.PROVIDER, Ax2ServiceImpl.class, "/flutter/ax2service", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/DeviceService", RouteMeta.build(RouteType.PROVIDER, DeviceServiceImpl.class, "/flutter/deviceservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/DeviceUpgradeService", RouteMeta.build(RouteType.PROVIDER, DeviceUpgradeServiceImpl.class, "/flutter/deviceupgradeservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/PreviewConfigService", RouteMeta.build(RouteType.PROVIDER, PreviewConfigServiceImpl.class, "/flutter/previewconfigservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/addProxyDeviceService", RouteMeta.build(RouteType.PROVIDER, AddProxyDeviceServiceImpl.class, "/flutter/addproxydeviceservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/cloudAttendanceService", RouteMeta.build(RouteType.PROVIDER, CloudAttendanceServiceImpl.class, "/flutter/cloudattendanceservice", "flutter", null, -1, -2147483648));
    // Key and class names need not match. /flutter/cloudStorageHttpService resolves to
    // CloudStorageServiceImpl, so a lookup built from the class name would find nothing.
    atlas.put("/flutter/cloudStorageHttpService", RouteMeta.build(RouteType.PROVIDER, CloudStorageServiceImpl.class, "/flutter/cloudstoragehttpservice", "flutter", null, -1, -2147483648));
    // Classes in this group come from several packages (convergence root, ep.entry, feature and
    // oem). Only the /flutter key prefix and the group argument tie them together.
    atlas.put("/flutter/commonInfo", RouteMeta.build(RouteType.PROVIDER, CommonInfoEntryImpl.class, "/flutter/commoninfo", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/commonService", RouteMeta.build(RouteType.PROVIDER, CommonServiceImpl.class, "/flutter/commonservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/companyService", RouteMeta.build(RouteType.PROVIDER, CompanyServiceImpl.class, "/flutter/companyservice", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/const", RouteMeta.build(RouteType.PROVIDER, ConstEntryImpl.class, "/flutter/const", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/devOpsService", RouteMeta.build(RouteType.PROVIDER, DevOpsServiceImpl.class, "/flutter/devopsservice", "flutter", null, -1, -2147483648));
    // A key with extra segments still lands in the flutter group, because the group is passed
    // explicitly as flutter. /flutter/device/compatibilityListImpl is one flat key in the map.
    atlas.put("/flutter/device/compatibilityListImpl", RouteMeta.build(RouteType.PROVIDER, DeviceCompatibilityListImpl.class, "/flutter/device/compatibilitylistimpl", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/deviceMoveService", RouteMeta.build(RouteType.PROVIDER, DeviceMoveServiceImpl.class, "/flutter/devicemoveservice", "flutter", null, -1, -2147483648));
    // /flutter/gainPointTask maps to PointServiceImpl, another case where only the key text
    // identifies the service.
    atlas.put("/flutter/gainPointTask", RouteMeta.build(RouteType.PROVIDER, PointServiceImpl.class, "/flutter/gainpointtask", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/globalServiceService", RouteMeta.build(RouteType.PROVIDER, GlobalServiceServiceImpl.class, "/flutter/globalserviceservice", "flutter", null, -1, -2147483648));
    // hpcFlutter and hpcentry are separate keys bound to separate classes, HPCFlutterEntry and
    // HPCEntryImpl. Map.put keeps both because the strings differ.
    atlas.put("/flutter/hpcFlutter", RouteMeta.build(RouteType.PROVIDER, HPCFlutterEntry.class, "/flutter/hpcflutter", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/hpcentry", RouteMeta.build(RouteType.PROVIDER, HPCEntryImpl.class, "/flutter/hpcentry", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/mainPage", RouteMeta.build(RouteType.PROVIDER, HPCMainPageTaskEntry.class, "/flutter/mainpage", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/nativeView", RouteMeta.build(RouteType.PROVIDER, NativeViewEntryImpl.class, "/flutter/nativeview", "flutter", null, -1, -2147483648));
    // /flutter/oem and /flutter/const use the same string for key and stored path because both are
    // already lowercase.
    atlas.put("/flutter/oem", RouteMeta.build(RouteType.PROVIDER, OemConfigEntryImpl.class, "/flutter/oem", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/personalInfoService", RouteMeta.build(RouteType.PROVIDER, PersonalInfoServiceImpl.class, "/flutter/personalinfoservice", "flutter", null, -1, -2147483648));
    // The two sadp entries share the /flutter/sadp prefix but are independent keys. A lookup of
    // /flutter/sadp alone matches no entry in the map.
    atlas.put("/flutter/sadp/deviceFirmwareQueryImpl", RouteMeta.build(RouteType.PROVIDER, DeviceFirmwareQueryImpl.class, "/flutter/sadp/devicefirmwarequeryimpl", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/sadp/ralmeNoProviderImpl", RouteMeta.build(RouteType.PROVIDER, RalmeNoProviderImpl.class, "/flutter/sadp/lanupgradeproviderimpl", "flutter", null, -1, -2147483648));
    // The key is spelled siteDeivce, and callers must pass that exact spelling for
    // SiteDeviceEntryImpl to be found.
    atlas.put("/flutter/siteDeivce", RouteMeta.build(RouteType.PROVIDER, SiteDeviceEntryImpl.class, "/flutter/sitedeivce", "flutter", null, -1, -2147483648));
    atlas.put("/flutter/siteGroupService", RouteMeta.build(RouteType.PROVIDER, SiteGroupServiceImpl.class, "/flutter/sitegroupservice", "flutter", null, -1, -2147483648));
    // After this put the map holds all 27 keys, each bound once. Calling loadInto again would
    // replace them with fresh metas built from the same arguments rather than add duplicates.
    atlas.put("/flutter/siteService", RouteMeta.build(RouteType.PROVIDER, SiteServiceImpl.class, "/flutter/siteservice", "flutter", null, -1, -2147483648));
  }
}
