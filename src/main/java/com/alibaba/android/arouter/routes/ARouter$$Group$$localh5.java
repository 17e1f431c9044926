/*
 * Registers two Activity routes in the localh5 group, onsite and subDeviceUpgrade. Navigating to
 * either starts OnSiteActivity or SubDeviceUpgradeActivity instead of creating a service object.
 * Lookups need the camel-case key subDeviceUpgrade, not its lowercased stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.hpc.webview.module.OnSiteActivity;
import hik.hpc.webview.module.SubDeviceUpgradeActivity;

import java.util.Map;

public class ARouter$$Group$$localh5 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/localh5/onsite", RouteMeta.build(RouteType.ACTIVITY, OnSiteActivity.class, "/localh5/onsite", "localh5", null, -1, -2147483648));
    atlas.put("/localh5/subDeviceUpgrade", RouteMeta.build(RouteType.ACTIVITY, SubDeviceUpgradeActivity.class, "/localh5/subdeviceupgrade", "localh5", null, -1, -2147483648));
  }
}
