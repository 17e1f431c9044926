package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import com.hikvision.hikconnect.axiom2.arouter.impl.Ax2FlutterServiceImpl;
import com.hikvision.hikconnect.axiom2.arouter.impl.Axiom2InnerServiceImpl;

import java.util.Map;

/**
 * Provider table of module axiom2 (com.hikvision.hikconnect.axiom2), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: each service
 * interface's name maps to its route.
 */
public class ARouter$$Providers$$axiom2 implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("hik.common.os.hc.ax2.api.Ax2FlutterService", RouteMeta.build(RouteType.PROVIDER, Ax2FlutterServiceImpl.class, "/axiom2/flutter", "axiom2", null, -1, Integer.MIN_VALUE));
    providers.put("hik.common.os.axalarmmodule.api.service.Axiom2InnerService", RouteMeta.build(RouteType.PROVIDER, Axiom2InnerServiceImpl.class, "/axiom2/innerService", "axiom2", null, -1, Integer.MIN_VALUE));
  }
}
