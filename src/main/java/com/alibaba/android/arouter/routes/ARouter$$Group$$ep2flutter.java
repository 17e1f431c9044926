/*
 * Binds four provider routes of the ep2flutter group into the map the router hands to loadInto.
 * Each key points at an implementation class that the router creates as a service when that path
 * is requested. Every entry uses null parameter types, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.ep2.impl.AxFlutterLauncherImpl;
import hik.business.os.ep2.impl.DataSyncEntryImpl;
import hik.business.os.ep2.impl.HPPNativeToFlutterImpl;
import hik.business.os.ep2.impl.MainPageManager;

import java.util.Map;

public class ARouter$$Group$$ep2flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ep2flutter/IDataSyncEntry", RouteMeta.build(RouteType.PROVIDER, DataSyncEntryImpl.class, "/ep2flutter/idatasyncentry", "ep2flutter", null, -1, -2147483648));
    // The key names IEPFrameEntry, but the class bound to it is MainPageManager. Callers reach it
    // only through this exact key.
    atlas.put("/ep2flutter/IEPFrameEntry", RouteMeta.build(RouteType.PROVIDER, MainPageManager.class, "/ep2flutter/iepframeentry", "ep2flutter", null, -1, -2147483648));
    atlas.put("/ep2flutter/IHPPNativeToFlutterEntry", RouteMeta.build(RouteType.PROVIDER, HPPNativeToFlutterImpl.class, "/ep2flutter/ihppnativetoflutterentry", "ep2flutter", null, -1, -2147483648));
    atlas.put("/ep2flutter/ax2flutterLauncher", RouteMeta.build(RouteType.PROVIDER, AxFlutterLauncherImpl.class, "/ep2flutter/ax2flutterlauncher", "ep2flutter", null, -1, -2147483648));
  }
}
