/*
 * Registers the hcc route group, whose single provider route maps /hcc/platform/account to
 * AccountModelServiceImpl in ARouter's atlas.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.model.AccountModelServiceImpl;

import java.util.Map;

public class ARouter$$Group$$hcc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are the same lowercase string.
    atlas.put("/hcc/platform/account", RouteMeta.build(RouteType.PROVIDER, AccountModelServiceImpl.class, "/hcc/platform/account", "hcc", null, -1, Integer.MIN_VALUE));
  }
}
