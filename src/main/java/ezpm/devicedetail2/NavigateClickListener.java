/*
 * Click handler that opens a configuration screen for the activity's device. The route comes from
 * the type and from the wireless and router flags fixed at construction. Type 0 opens the
 * access-control page for wireless devices, or otherwise a Flutter black-list page filled with
 * device details. Any other type opens the LAN config URL, the broadband config URL or the default
 * config URL.
 */
package ezpm.devicedetail2;

import android.view.View;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

import java.util.HashMap;

public final class NavigateClickListener implements View.OnClickListener {
    // 0: access control / black list, otherwise LAN or broadband configuration
    public final int type;
    public final DeviceDetailActivity activity;
    public final boolean wirelessFlag;
    public final boolean routerFlag;

    public NavigateClickListener(DeviceDetailActivity deviceDetailActivity, boolean wireless, boolean router, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
        this.wirelessFlag = wireless;
        this.routerFlag = router;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int clickType = this.type;
        boolean router = this.routerFlag;
        boolean wireless = this.wirelessFlag;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        switch (clickType) {
            case 0: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                if (wireless) {
                    deviceDetailActivity.openDeviceConfigByUrl("/wireless/accessControl/accessIndex");
                    return;
                }
                // The Flutter page gets the site, serial and device type from the model, and the
                // OTAP support value as text.
                HashMap params = new HashMap();
                params.put("siteId", deviceDetailActivity.deviceModel.getSiteId());
                params.put("serial", deviceDetailActivity.deviceModel.getDeviceSerial());
                params.put("deviceType", deviceDetailActivity.deviceModel.getDeviceType());
                params.put("supportOTAP", String.valueOf(deviceDetailActivity.deviceModel.getSupportOtap()));
                // Router devices are tagged "router"; every other device in this branch is tagged
                // "ac".
                params.put("netDeviceType", router ? "router" : "ac");
                EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "black_list_page", params);
                return;
            }
            default: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // The wireless flag is checked before the router flag, so with both set the LAN
                // config URL opens.
                if (wireless) {
                    deviceDetailActivity.openDeviceConfigByUrl("/network/lanConfig/lanIndex");
                    return;
                } else if (router) {
                    deviceDetailActivity.openDeviceConfigByUrl("/broadband/index");
                    return;
                } else {
                    // When neither flag is set, an empty URL is passed to the config opener.
                    deviceDetailActivity.openDeviceConfigByUrl("");
                    return;
                }
            }
        }
    }
}
