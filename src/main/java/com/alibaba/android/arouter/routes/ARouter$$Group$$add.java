/*
 * Registers the device-access services of group "add" with ARouter: loadInto puts one RouteMeta
 * per path into the atlas it is handed, all five of type PROVIDER, so these paths resolve to
 * service classes, not pages. It holds no state; a second call puts the same keys back.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessAddService;
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessEntryService;
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessNormalService;
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessSearchService;
import hik.business.os.convergence.feature.device.add.deviceaccess.HppDeviceAccessBizServiceImpl;

import java.util.Map;

/**
 * Route table of group "add" (the host's device-access services), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: no build step here
 * runs ARouter's annotation processor.
 */
public class ARouter$$Group$$add implements IRouteGroup {
  /**
   * Map.put replaces any entry already under the same key; the five keys here are distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key and RouteMeta path are the same string and the group is "add"; null is the parameter
    // map.
    atlas.put("/add/access/add", RouteMeta.build(RouteType.PROVIDER, HPPDeviceAccessAddService.class, "/add/access/add", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/access/entry", RouteMeta.build(RouteType.PROVIDER, HPPDeviceAccessEntryService.class, "/add/access/entry", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/access/hpp/biz", RouteMeta.build(RouteType.PROVIDER, HppDeviceAccessBizServiceImpl.class, "/add/access/hpp/biz", "add", null, -1, Integer.MIN_VALUE));
    atlas.put("/add/access/page", RouteMeta.build(RouteType.PROVIDER, HPPDeviceAccessNormalService.class, "/add/access/page", "add", null, -1, Integer.MIN_VALUE));
    // Every row carries priority -1 and extra Integer.MIN_VALUE.
    atlas.put("/add/access/platform", RouteMeta.build(RouteType.PROVIDER, HPPDeviceAccessSearchService.class, "/add/access/platform", "add", null, -1, Integer.MIN_VALUE));
  }
}
