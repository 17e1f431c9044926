/*
 * Registers one route group, "localh5", in the root index passed to loadInto, mapped to its
 * IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$boshpcwebview implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Any earlier "localh5" entry in the map is replaced by this class.
    routes.put("localh5", ARouter$$Group$$localh5.class);
  }
}
