/*
 * Adds thirteen group-name entries to a route root index, each mapped to the IRouteGroup class for
 * that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$b_os_convergence implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each put replaces any value already stored under the same group name.
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("add", ARouter$$Group$$add.class);
    routes.put("alarmHost", ARouter$$Group$$alarmHost.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("flutter", ARouter$$Group$$flutter.class);
    routes.put("hcc", ARouter$$Group$$hcc.class);
    routes.put("hpc", ARouter$$Group$$hpc.class);
    routes.put("hpcweb", ARouter$$Group$$hpcweb.class);
    // Keys are exact strings, so "proSwitch" is distinct from a lowercase "proswitch" key.
    routes.put("proSwitch", ARouter$$Group$$proSwitch.class);
    routes.put("rc", ARouter$$Group$$rc.class);
    routes.put("site", ARouter$$Group$$site.class);
    routes.put("support", ARouter$$Group$$support.class);
    routes.put("tool", ARouter$$Group$$tool.class);
  }
}
