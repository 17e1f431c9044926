package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module cosaxalarmmodule (hik.common.os.axalarmmodule), written by hand in the
 * shape of the generated roots beside it: maps each group's first path segment to its group table.
 */
public class ARouter$$Root$$cosaxalarmmodule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("alarmmodule", ARouter$$Group$$alarmmodule.class);
    routes.put("axAlarmModule", ARouter$$Group$$axAlarmModule.class);
  }
}
