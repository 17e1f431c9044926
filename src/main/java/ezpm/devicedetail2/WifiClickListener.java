/*
 * Click handler that opens Wi-Fi or wireless configuration for the activity's device. In Flutter
 * mode it looks up the activity's site and opens a Wi-Fi manager page with the site's ID and
 * system type. Otherwise it picks a config URL from the wireless and wifi flags.
 */
package ezpm.devicedetail2;

import android.view.View;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

import java.util.HashMap;

public final class WifiClickListener implements View.OnClickListener {
    public final DeviceDetailActivity activity;
    public final boolean flutterMode;
    public final boolean wirelessFlag;
    public final boolean wifiFlag;

    public WifiClickListener(DeviceDetailActivity deviceDetailActivity, boolean flutter, boolean wireless, boolean wifi) {
        this.activity = deviceDetailActivity;
        this.flutterMode = flutter;
        this.wirelessFlag = wireless;
        this.wifiFlag = wifi;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        if (this.flutterMode) {
            // If there is no site record for the activity's site ID, the click does nothing.
            SiteModel siteModel = SiteDataManager.INSTANCE.get(deviceDetailActivity.siteId);
            if (siteModel != null) {
                HashMap params = new HashMap();
                params.put("systemId", siteModel.getId());
                params.put("systemType", siteModel.getSystemType());
                EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "WifiManagerPage", params);
                return;
            }
            return;
        }
        // The flags are checked in order: wireless, then wifi, then the default. With both set,
        // the wireless config URL wins; with neither, an empty URL is passed.
        if (this.wirelessFlag) {
            deviceDetailActivity.openDeviceConfigByUrl("/wireless/wirelessConfig/wirelessIndex");
        } else if (this.wifiFlag) {
            deviceDetailActivity.openDeviceConfigByUrl("/wifi/index");
        } else {
            deviceDetailActivity.openDeviceConfigByUrl("");
        }
    }
}
