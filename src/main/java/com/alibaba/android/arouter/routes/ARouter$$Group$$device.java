/*
 * Adds the device route group to ARouter's atlas: one provider route and five activity screens,
 * for device detail, type selection, certification, cloud service management and unbinding.
 * Provider routes resolve to a service object, and activity routes start a screen. The map key is
 * the path callers pass, and put replaces any earlier entry with the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.business.os.convergence.feature.device.add.view.UnbindDeviceActivity;
import hik.business.os.convergence.feature.device.cloud.service.CloudServiceManageActivity;
import hik.business.os.convergence.feature.device.config.impl.AxEcoConnectServiceImpl;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity;
import hik.business.os.convergence.feature.device.encertification.DeviceEnCertificationActivity;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only PROVIDER entry in the group; the other five are ACTIVITY routes.
    atlas.put("/device/AxEcoConnectService", RouteMeta.build(RouteType.PROVIDER, AxEcoConnectServiceImpl.class, "/device/axecoconnectservice", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/detail", RouteMeta.build(RouteType.ACTIVITY, DeviceDetailActivity.class, "/device/detail", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/enauth", RouteMeta.build(RouteType.ACTIVITY, DeviceEnCertificationActivity.class, "/device/enauth", "device", null, -1, Integer.MIN_VALUE));
    // The path /device/hcService opens CloudServiceManageActivity, so the target screen cannot be
    // told from the path alone.
    atlas.put("/device/hcService", RouteMeta.build(RouteType.ACTIVITY, CloudServiceManageActivity.class, "/device/hcservice", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/selectType", RouteMeta.build(RouteType.ACTIVITY, DeviceTypeSelectActivity.class, "/device/selecttype", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/unbind", RouteMeta.build(RouteType.ACTIVITY, UnbindDeviceActivity.class, "/device/unbind", "device", null, -1, Integer.MIN_VALUE));
  }
}
