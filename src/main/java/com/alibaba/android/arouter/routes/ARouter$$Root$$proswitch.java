/*
 * Registers the single "switches" group in the root index passed to loadInto, mapped to its
 * IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$proswitch implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key is "switches", not the module name "proswitch".
    routes.put("switches", ARouter$$Group$$switches.class);
  }
}
