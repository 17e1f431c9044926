package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import hik.common.os.videoplayer.business.PlayMemoryServiceImpl;

import java.util.Map;

/**
 * Provider table of module cosvideoplayer (hik.common.os.videoplayer), written by hand from the
 * classes' @Route annotations in the shape of the generated tables beside it: each service
 * interface's name maps to its route.
 */
public class ARouter$$Providers$$cosvideoplayer implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("hik.common.os.playersdk.service.IMemoryService", RouteMeta.build(RouteType.PROVIDER, PlayMemoryServiceImpl.class, "/vp/PlayMemoryServiceImpl", "vp", null, -1, Integer.MIN_VALUE));
  }
}
