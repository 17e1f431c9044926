/*
 * Registers one Activity route: the key /flutterweb/update makes the router start
 * FlutterUpdateWebViewActivity. The key is already lowercase, so it equals the path stored in the
 * RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.flutterwebviewupdate.FlutterUpdateWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$flutterweb implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flutterweb/update", RouteMeta.build(RouteType.ACTIVITY, FlutterUpdateWebViewActivity.class, "/flutterweb/update", "flutterweb", null, -1, -2147483648));
  }
}
