package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module audioprocess (com.hikvision.hikconnect.audioprocess: its group table stands
 * beside it, and no other root names the group), written by hand in the shape of the generated
 * roots beside it: maps each group's first path segment to its group table.
 */
public class ARouter$$Root$$audioprocess implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("audio", ARouter$$Group$$audio.class);
  }
}
