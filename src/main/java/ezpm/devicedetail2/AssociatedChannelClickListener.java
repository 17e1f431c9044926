/*
 * Opens the associated-channel Flutter page for the device shown in a DeviceDetailActivity when a
 * view is tapped. The listener keeps only the activity and reads its deviceModel at click time, so
 * the page gets the device the activity holds at the moment of the tap, not at construction.
 */
package ezpm.devicedetail2;

import android.view.View;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

import java.util.HashMap;

public final /* synthetic */ class AssociatedChannelClickListener implements View.OnClickListener {
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ AssociatedChannelClickListener(DeviceDetailActivity deviceDetailActivity) {
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailActivity deviceDetailActivity = this.f$0;
        HashMap hashMap = new HashMap();
        hashMap.put("deviceName", deviceDetailActivity.deviceModel.getDeviceName());
        hashMap.put("deviceSerial", deviceDetailActivity.deviceModel.getDeviceSerial());
        hashMap.put("siteId", deviceDetailActivity.deviceModel.getSiteId());
        hashMap.put("deviceCategory", deviceDetailActivity.deviceModel.getDeviceCategory().getValue());
        hashMap.put("deviceSubType", deviceDetailActivity.deviceModel.getDeviceSubType().stringValue());
        // Entrance 0 here, as for the linked channel page; the speed measure page passes 1.
        hashMap.put("entrance", 0);
        EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "associated_channel_page", hashMap);
    }
}
