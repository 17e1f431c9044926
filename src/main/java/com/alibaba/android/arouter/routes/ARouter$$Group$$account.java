/*
 * Registers the account route group with ARouter: loadInto adds its single provider route to the
 * shared atlas map, keyed by the path that callers look up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.account.login.server.CapabilityServiceImpl;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its mixed case, while the path stored inside RouteMeta is all lowercase.
    atlas.put("/account/capability/CapabilityServiceImpl", RouteMeta.build(RouteType.PROVIDER, CapabilityServiceImpl.class, "/account/capability/capabilityserviceimpl", "account", null, -1, Integer.MIN_VALUE));
  }
}
