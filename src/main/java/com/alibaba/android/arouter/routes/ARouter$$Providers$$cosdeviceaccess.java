package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import hik.common.os.deviceaccess.wificonfig.ap.ApConfigServiceImpl;

import java.util.Map;

/**
 * Provider table of module cosdeviceaccess (hik.common.os.deviceaccess), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: each service
 * interface's name maps to its route.
 */
public class ARouter$$Providers$$cosdeviceaccess implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("hik.common.os.deviceaccess.base.ap.aroutes.ApConfigService", RouteMeta.build(RouteType.PROVIDER, ApConfigServiceImpl.class, "/addModule/apconfig/service", "addModule", null, -1, Integer.MIN_VALUE));
  }
}
