package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.axalarmmodule.service.AlarmModuleFlutterServiceImpl;

import java.util.Map;

/**
 * Route table of group "alarmmodule" (hik.common.os.axalarmmodule), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: no build step here
 * runs ARouter's annotation processor.
 */
public class ARouter$$Group$$alarmmodule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/alarmmodule/flutter", RouteMeta.build(RouteType.PROVIDER, AlarmModuleFlutterServiceImpl.class, "/alarmmodule/flutter", "alarmmodule", null, -1, Integer.MIN_VALUE));
  }
}
