package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import hik.common.os.axalarmmodule.service.AlarmModuleFlutterServiceImpl;
import hik.common.os.axalarmmodule.service.AlarmModuleInnerServiceImpl;
import hik.common.os.axalarmmodule.service.AlarmServerServiceImpl;

import java.util.Map;

/**
 * Provider table of module cosaxalarmmodule (hik.common.os.axalarmmodule), written by hand from
 * the classes' @Route annotations in the shape of the generated tables beside it: each service
 * interface's name maps to its route.
 */
public class ARouter$$Providers$$cosaxalarmmodule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("hik.common.os.hc.ax2.api.AlarmModuleFlutterService", RouteMeta.build(RouteType.PROVIDER, AlarmModuleFlutterServiceImpl.class, "/alarmmodule/flutter", "alarmmodule", null, -1, Integer.MIN_VALUE));
    providers.put("hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService", RouteMeta.build(RouteType.PROVIDER, AlarmModuleInnerServiceImpl.class, "/axAlarmModule/AlarmModuleInnerService", "axAlarmModule", null, -1, Integer.MIN_VALUE));
    providers.put("hik.common.os.axalarmmodule.api.service.AlarmServerService", RouteMeta.build(RouteType.PROVIDER, AlarmServerServiceImpl.class, "/axAlarmModule/AlarmServerService", "axAlarmModule", null, -1, Integer.MIN_VALUE));
  }
}
