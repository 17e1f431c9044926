/*
 * Adds one PROVIDER route to the router's map. The key /ep2/native2FlutterSadpImpl resolves to
 * Native2FlutterSadpImpl, which the router builds as a service object rather than starting as a
 * screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.ep2.impl.Native2FlutterSadpImpl;

import java.util.Map;

public class ARouter$$Group$$ep2 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ep2/native2FlutterSadpImpl", RouteMeta.build(RouteType.PROVIDER, Native2FlutterSadpImpl.class, "/ep2/native2fluttersadpimpl", "ep2", null, -1, -2147483648));
  }
}
