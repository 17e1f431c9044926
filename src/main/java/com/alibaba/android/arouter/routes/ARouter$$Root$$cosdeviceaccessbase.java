package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module cosdeviceaccessbase (hik.common.os.deviceaccess.base), written by hand in
 * the shape of the generated roots beside it: maps each group's first path segment to its group
 * table.
 */
public class ARouter$$Root$$cosdeviceaccessbase implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("addComponentModule", ARouter$$Group$$addComponentModule.class);
    routes.put("addModuleBase", ARouter$$Group$$addModuleBase.class);
  }
}
