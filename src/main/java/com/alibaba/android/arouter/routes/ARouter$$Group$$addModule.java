/*
 * Registers the pages of group "addModule" with ARouter: loadInto puts thirty-four RouteMeta rows
 * into the atlas it is handed, thirty-three of type ACTIVITY and one of type PROVIDER for the AP
 * configuration service. Rows are sorted by path and fall under its second segment: AP
 * configuration, then the device pages (entrance, add, choose, hint, reconfig, reset), then
 * network connection steps and their result pages, then WiFi configuration. It holds no state; a
 * second call puts the same keys back.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hik.common.os.deviceaccess.choose.DeviceConfigTypeChooseActivity;
import hik.common.os.deviceaccess.choose.DeviceModelChooseActivity;
import hik.common.os.deviceaccess.choose.SelectDeviceSubTypeActivity;
import hik.common.os.deviceaccess.choose.SelectDeviceTypeActivity;
import hik.common.os.deviceaccess.choose.WirelessDeviceConfigTypeChooseActivity;
import hik.common.os.deviceaccess.devices.alarmbox.AlarmBoxDeviceHintActivity;
import hik.common.os.deviceaccess.devices.cellularIPC.CellularDeviceHintActivity;
import hik.common.os.deviceaccess.entrance.DeviceAccessEntranceActivity;
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity;
import hik.common.os.deviceaccess.netconnect.WiredConnectConfirmActivity;
import hik.common.os.deviceaccess.netconnect.dhcpconfig.DhcpConfigOpenActivity;
import hik.common.os.deviceaccess.netconnect.dhcpconfig.ManualSetIpActivity;
import hik.common.os.deviceaccess.netconnect.reconfig.activity.ReconfigNetworkActivity;
import hik.common.os.deviceaccess.netconnect.result.ApNetConfigFailActivity;
import hik.common.os.deviceaccess.netconnect.result.IpcApNetConfigFailActivity;
import hik.common.os.deviceaccess.netconnect.result.LineConnectFailActivity;
import hik.common.os.deviceaccess.netconnect.result.NetConfigFailedActivity;
import hik.common.os.deviceaccess.netconnect.result.NormalWifiConnectFailActivity;
import hik.common.os.deviceaccess.netconnect.result.SimpleApNetConfigFailActivity;
import hik.common.os.deviceaccess.netconnect.result.YsApConfigFailedActivity;
import hik.common.os.deviceaccess.reset.ChimeInstallHintActivity;
import hik.common.os.deviceaccess.reset.HowToResetDeviceAcivity;
import hik.common.os.deviceaccess.reset.IpcRestartHintActivity;
import hik.common.os.deviceaccess.reset.ResetDeviceHintActivity;
import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepFirstActivity;
import hik.common.os.deviceaccess.reset.nvs.NvsResetHintStepSecondActivity;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;
import hik.common.os.deviceaccess.wificonfig.ap.ApConfigServiceImpl;
import hik.common.os.deviceaccess.wificonfig.ap.activity.ApOpenDeviceWiFiActivity;
import hik.common.os.deviceaccess.wificonfig.ap.activity.SwitchStationActivity;
import hik.common.os.deviceaccess.wificonfig.ap.activity.WifiDeviceApGuideActivity;
import hik.common.os.deviceaccess.wificonfig.ap.activity.YsApConnectWifiActivity;
import hik.common.os.deviceaccess.wificonfig.qrcode.WiFiQRGenerateActivity;
import hik.common.os.deviceaccess.wificonfig.smartconfig.AutoWifiNetConfigActivity;

import java.util.Map;

/**
 * Route table of group "addModule" (hik.common.os.deviceaccess), written by hand from the classes'
 * @Route annotations in the shape of the generated tables beside it: no build step here runs
 * ARouter's annotation processor.
 */
public class ARouter$$Group$$addModule implements IRouteGroup {
  /**
   * Each key keeps the camel-case "/addModule/..." form, while the path stored in RouteMeta and
   * the group argument are lowercased, as in "/addmodule/apconfig/open-wifi" and "addmodule"; the
   * atlas is keyed by the first string, so renaming a route means editing both strings on its row.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The four apconfig page rows share one prefix; null is the parameter map and -1 the priority
    // here as on every row of this table.
    atlas.put("/addModule/apconfig/open-wifi", RouteMeta.build(RouteType.ACTIVITY, ApOpenDeviceWiFiActivity.class, "/addmodule/apconfig/open-wifi", "addmodule", null, -1, Integer.MIN_VALUE));
    // The one PROVIDER row: /addModule/apconfig/service resolves to ApConfigServiceImpl, a service
    // object obtained through the router, while every other row of this table names an activity.
    atlas.put("/addModule/apconfig/service", RouteMeta.build(RouteType.PROVIDER, ApConfigServiceImpl.class, "/addmodule/apconfig/service", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/apconfig/switch-station", RouteMeta.build(RouteType.ACTIVITY, SwitchStationActivity.class, "/addmodule/apconfig/switch-station", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/apconfig/wifi-guide", RouteMeta.build(RouteType.ACTIVITY, WifiDeviceApGuideActivity.class, "/addmodule/apconfig/wifi-guide", "addmodule", null, -1, Integer.MIN_VALUE));
    // ys is the last apconfig row; rows stay in path order, so a new route goes where its path
    // sorts.
    atlas.put("/addModule/apconfig/ys", RouteMeta.build(RouteType.ACTIVITY, YsApConnectWifiActivity.class, "/addmodule/apconfig/ys", "addmodule", null, -1, Integer.MIN_VALUE));
    // Keys under /addModule/device run from here to the reset rows; Map.put replaces any entry
    // with an equal key, and every key in this table is distinct.
    atlas.put("/addModule/device/access/entrance", RouteMeta.build(RouteType.ACTIVITY, DeviceAccessEntranceActivity.class, "/addmodule/device/access/entrance", "addmodule", null, -1, Integer.MIN_VALUE));
    // The three /device/add rows lead to ResetDeviceHintActivity, SerialNumSearchActivity and
    // SmartAddCameraActivity.
    atlas.put("/addModule/device/add/reset", RouteMeta.build(RouteType.ACTIVITY, ResetDeviceHintActivity.class, "/addmodule/device/add/reset", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/add/search", RouteMeta.build(RouteType.ACTIVITY, SerialNumSearchActivity.class, "/addmodule/device/add/search", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/add/smart", RouteMeta.build(RouteType.ACTIVITY, SmartAddCameraActivity.class, "/addmodule/device/add/smart", "addmodule", null, -1, Integer.MIN_VALUE));
    // Five chooser rows under /device/choose, sorted config-type, model, sub-type, type,
    // wireless-config-type, each mapped to its own activity.
    atlas.put("/addModule/device/choose/config-type", RouteMeta.build(RouteType.ACTIVITY, DeviceConfigTypeChooseActivity.class, "/addmodule/device/choose/config-type", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/choose/model", RouteMeta.build(RouteType.ACTIVITY, DeviceModelChooseActivity.class, "/addmodule/device/choose/model", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/choose/sub-type", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceSubTypeActivity.class, "/addmodule/device/choose/sub-type", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/choose/type", RouteMeta.build(RouteType.ACTIVITY, SelectDeviceTypeActivity.class, "/addmodule/device/choose/type", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/choose/wireless-config-type", RouteMeta.build(RouteType.ACTIVITY, WirelessDeviceConfigTypeChooseActivity.class, "/addmodule/device/choose/wireless-config-type", "addmodule", null, -1, Integer.MIN_VALUE));
    // Two hint rows, alarm-box and cellular, under /device/hint.
    atlas.put("/addModule/device/hint/alarm-box", RouteMeta.build(RouteType.ACTIVITY, AlarmBoxDeviceHintActivity.class, "/addmodule/device/hint/alarm-box", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/hint/cellular", RouteMeta.build(RouteType.ACTIVITY, CellularDeviceHintActivity.class, "/addmodule/device/hint/cellular", "addmodule", null, -1, Integer.MIN_VALUE));
    // reconfig sorts between hint and reset, so it sits here among the device rows although its
    // class is in the netconnect.reconfig package.
    atlas.put("/addModule/device/reconfig", RouteMeta.build(RouteType.ACTIVITY, ReconfigNetworkActivity.class, "/addmodule/device/reconfig", "addmodule", null, -1, Integer.MIN_VALUE));
    // The five reset rows include the two NVS rows, step-first and step-second, the only keys in
    // this table with five path segments.
    atlas.put("/addModule/device/reset/chime-install", RouteMeta.build(RouteType.ACTIVITY, ChimeInstallHintActivity.class, "/addmodule/device/reset/chime-install", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/reset/how-to", RouteMeta.build(RouteType.ACTIVITY, HowToResetDeviceAcivity.class, "/addmodule/device/reset/how-to", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/reset/ipc-restart", RouteMeta.build(RouteType.ACTIVITY, IpcRestartHintActivity.class, "/addmodule/device/reset/ipc-restart", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/reset/nvs/step-first", RouteMeta.build(RouteType.ACTIVITY, NvsResetHintStepFirstActivity.class, "/addmodule/device/reset/nvs/step-first", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/device/reset/nvs/step-second", RouteMeta.build(RouteType.ACTIVITY, NvsResetHintStepSecondActivity.class, "/addmodule/device/reset/nvs/step-second", "addmodule", null, -1, Integer.MIN_VALUE));
    // The two DHCP rows: manual-ip sorts before open; the order in which rows are put does not
    // change what a key maps to.
    atlas.put("/addModule/netconnect/dhcp/manual-ip", RouteMeta.build(RouteType.ACTIVITY, ManualSetIpActivity.class, "/addmodule/netconnect/dhcp/manual-ip", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/dhcp/open", RouteMeta.build(RouteType.ACTIVITY, DhcpConfigOpenActivity.class, "/addmodule/netconnect/dhcp/open", "addmodule", null, -1, Integer.MIN_VALUE));
    // The wired confirm page has its own key; line-fail further down is a separate row, and this
    // table links the two in no way.
    atlas.put("/addModule/netconnect/line/confirm", RouteMeta.build(RouteType.ACTIVITY, WiredConnectConfirmActivity.class, "/addmodule/netconnect/line/confirm", "addmodule", null, -1, Integer.MIN_VALUE));
    // Seven result rows under /netconnect/result, one per suffix: ap-fail, fail, ipc-ap-fail,
    // line-fail, simple-ap-fail, wifi-fail and ys-ap-fail, each a different activity.
    atlas.put("/addModule/netconnect/result/ap-fail", RouteMeta.build(RouteType.ACTIVITY, ApNetConfigFailActivity.class, "/addmodule/netconnect/result/ap-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/result/fail", RouteMeta.build(RouteType.ACTIVITY, NetConfigFailedActivity.class, "/addmodule/netconnect/result/fail", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/result/ipc-ap-fail", RouteMeta.build(RouteType.ACTIVITY, IpcApNetConfigFailActivity.class, "/addmodule/netconnect/result/ipc-ap-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/result/line-fail", RouteMeta.build(RouteType.ACTIVITY, LineConnectFailActivity.class, "/addmodule/netconnect/result/line-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/result/simple-ap-fail", RouteMeta.build(RouteType.ACTIVITY, SimpleApNetConfigFailActivity.class, "/addmodule/netconnect/result/simple-ap-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    atlas.put("/addModule/netconnect/result/wifi-fail", RouteMeta.build(RouteType.ACTIVITY, NormalWifiConnectFailActivity.class, "/addmodule/netconnect/result/wifi-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    // Routes under /netconnect/result end here; a navigation call names the key, not the class, so
    // a class can be renamed without touching callers as long as this row is updated.
    atlas.put("/addModule/netconnect/result/ys-ap-fail", RouteMeta.build(RouteType.ACTIVITY, YsApConfigFailedActivity.class, "/addmodule/netconnect/result/ys-ap-fail", "addmodule", null, -1, Integer.MIN_VALUE));
    // The two WiFi configuration rows close the table: WiFiQRGenerateActivity under
    // qrcode/generate and AutoWifiNetConfigActivity under smart.
    atlas.put("/addModule/wificonfig/qrcode/generate", RouteMeta.build(RouteType.ACTIVITY, WiFiQRGenerateActivity.class, "/addmodule/wificonfig/qrcode/generate", "addmodule", null, -1, Integer.MIN_VALUE));
    // As on every row, the extra argument is Integer.MIN_VALUE and the parameter map null, so the
    // whole table passes the same priority and extra values.
    atlas.put("/addModule/wificonfig/smart", RouteMeta.build(RouteType.ACTIVITY, AutoWifiNetConfigActivity.class, "/addmodule/wificonfig/smart", "addmodule", null, -1, Integer.MIN_VALUE));
  }
}
