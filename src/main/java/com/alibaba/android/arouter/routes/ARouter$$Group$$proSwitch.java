/*
 * Registers two provider routes, switchNetworkService and switchUiService, into the
 * router-supplied map, so each key yields an instance of the matching switch service class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.switches.service.SwitchNetworkServiceImpl;
import hik.business.os.convergence.feature.switches.service.SwitchUiServiceImpl;

import java.util.Map;

public class ARouter$$Group$$proSwitch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument is lowercase proswitch while the key keeps proSwitch. The entry is found
    // by the exact key, whatever case the group holds.
    atlas.put("/proSwitch/switchNetworkService", RouteMeta.build(RouteType.PROVIDER, SwitchNetworkServiceImpl.class, "/proswitch/switchnetworkservice", "proswitch", null, -1, -2147483648));
    atlas.put("/proSwitch/switchUiService", RouteMeta.build(RouteType.PROVIDER, SwitchUiServiceImpl.class, "/proswitch/switchuiservice", "proswitch", null, -1, -2147483648));
  }
}
