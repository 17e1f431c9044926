package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import com.hikvision.hikconnect.axiom2.arouter.impl.Ax2FlutterServiceImpl;
import com.hikvision.hikconnect.axiom2.arouter.impl.Axiom2InnerServiceImpl;

import java.util.Map;

/**
 * Route table of group "axiom2" (com.hikvision.hikconnect.axiom2), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: no build step here
 * runs ARouter's annotation processor.
 */
public class ARouter$$Group$$axiom2 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/axiom2/flutter", RouteMeta.build(RouteType.PROVIDER, Ax2FlutterServiceImpl.class, "/axiom2/flutter", "axiom2", null, -1, Integer.MIN_VALUE));
    atlas.put("/axiom2/innerService", RouteMeta.build(RouteType.PROVIDER, Axiom2InnerServiceImpl.class, "/axiom2/innerservice", "axiom2", null, -1, Integer.MIN_VALUE));
  }
}
