package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.deviceaccess.base.ap.activity.ApInputWifiInfoActivity;
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;

import java.util.Map;

/**
 * Route table of group "addModuleBase" (hik.common.os.deviceaccess.base.ap), written by hand from
 * the classes' @Route annotations in the shape of the generated tables beside it: no build step
 * here runs ARouter's annotation processor.
 */
public class ARouter$$Group$$addModuleBase implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/addModuleBase/apconfig/input-wifi", RouteMeta.build(RouteType.ACTIVITY, ApInputWifiInfoActivity.class, "/addmodulebase/apconfig/input-wifi", "addmodulebase", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModuleBase/apconfig/new", RouteMeta.build(RouteType.ACTIVITY, NewApConnectDeviceWifiActivity.class, "/addmodulebase/apconfig/new", "addmodulebase", null, -1, Integer.MIN_VALUE));
  }
}
