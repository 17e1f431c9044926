package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.ep2.impl.AxFlutterLauncherImpl;

import java.util.Map;

public class ARouter$$Group$$ep2flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is its own group, "ep2flutter", separate from "ep2" and "flutter", because the group is
    // the key's first segment.
    atlas.put("/ep2flutter/ax2flutterLauncher", RouteMeta.build(RouteType.PROVIDER, AxFlutterLauncherImpl.class, "/ep2flutter/ax2flutterlauncher", "ep2flutter", null, -1, -2147483648));
  }
}
