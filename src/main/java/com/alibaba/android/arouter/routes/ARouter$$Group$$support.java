/*
 * Registers the support route group with one activity route, /support/robot, which opens
 * UniversalSupportRobotActivity when navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.web.universalpage.UniversalSupportRobotActivity;

import java.util.Map;

public class ARouter$$Group$$support implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Null parameter types mean the route declares no typed extras. Priority -1 and extra
    // Integer.MIN_VALUE are left unset.
    atlas.put("/support/robot", RouteMeta.build(RouteType.ACTIVITY, UniversalSupportRobotActivity.class, "/support/robot", "support", null, -1, Integer.MIN_VALUE));
  }
}
