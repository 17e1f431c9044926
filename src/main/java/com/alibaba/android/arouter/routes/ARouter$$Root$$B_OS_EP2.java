/*
 * Adds two entries to a route root index, mapping each group name to the IRouteGroup class that
 * holds that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$B_OS_EP2 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ep2", ARouter$$Group$$ep2.class);
    routes.put("ep2flutter", ARouter$$Group$$ep2flutter.class);
  }
}
