package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.axalarmmodule.service.AlarmModuleInnerServiceImpl;
import hik.common.os.axalarmmodule.service.AlarmServerServiceImpl;

import java.util.Map;

/**
 * Route table of group "axAlarmModule" (hik.common.os.axalarmmodule), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: no build step here
 * runs ARouter's annotation processor.
 */
public class ARouter$$Group$$axAlarmModule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/axAlarmModule/AlarmModuleInnerService", RouteMeta.build(RouteType.PROVIDER, AlarmModuleInnerServiceImpl.class, "/axalarmmodule/alarmmoduleinnerservice", "axalarmmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/axAlarmModule/AlarmServerService", RouteMeta.build(RouteType.PROVIDER, AlarmServerServiceImpl.class, "/axalarmmodule/alarmserverservice", "axalarmmodule", null, -1, Integer.MIN_VALUE));
  }
}
