package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.videoplayer.business.PlayMemoryServiceImpl;

import java.util.Map;

/**
 * Route table of group "vp" (hik.common.os.videoplayer), written by hand from the classes' @Route
 * annotations in the shape of the generated tables beside it: no build step here runs ARouter's
 * annotation processor.
 */
public class ARouter$$Group$$vp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/vp/PlayMemoryServiceImpl", RouteMeta.build(RouteType.PROVIDER, PlayMemoryServiceImpl.class, "/vp/playmemoryserviceimpl", "vp", null, -1, Integer.MIN_VALUE));
  }
}
