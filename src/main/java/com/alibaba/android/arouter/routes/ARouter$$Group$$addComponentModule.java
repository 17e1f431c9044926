package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.deviceaccess.base.activate.ActivateActivity;

import java.util.Map;

/**
 * Route table of group "addComponentModule" (hik.common.os.deviceaccess.base.activate), written by
 * hand from the classes' @Route annotations in the shape of the generated tables beside it: no
 * build step here runs ARouter's annotation processor.
 */
public class ARouter$$Group$$addComponentModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/addComponentModule/device/active", RouteMeta.build(RouteType.ACTIVITY, ActivateActivity.class, "/addcomponentmodule/device/active", "addcomponentmodule", null, -1, Integer.MIN_VALUE));
  }
}
