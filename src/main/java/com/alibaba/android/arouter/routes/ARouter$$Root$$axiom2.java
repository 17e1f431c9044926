package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module axiom2 (com.hikvision.hikconnect.axiom2), written by hand in the shape of
 * the generated roots beside it: maps each group's first path segment to its group table.
 */
public class ARouter$$Root$$axiom2 implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("axiom2", ARouter$$Group$$axiom2.class);
  }
}
