/*
 * Opens one of two Flutter pages for the device in a DeviceDetailActivity; $r8$classId, fixed at
 * construction, picks the page. Clicks arrive through DebouncedClickListener's onDebouncedClick
 * rather than onClick. Both branches build the same five device fields from the activity's
 * deviceModel at click time. They differ only in the entrance value and the page name.
 */
package ezpm.devicedetail2;

import android.view.View;

import app.navigation.EntryProvider;
import ezpm.util6.DebouncedClickListener;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

import java.util.HashMap;

public final /* synthetic */ class ChannelPageClickListener extends DebouncedClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ ChannelPageClickListener(DeviceDetailActivity deviceDetailActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // Id 0 opens the speed measure page; any other id, not only 1, falls to the linked channel
        // branch.
        switch (this.$r8$classId) {
            case 0:
                HashMap hashMap = new HashMap();
                DeviceDetailActivity deviceDetailActivity = this.f$0;
                hashMap.put("deviceName", deviceDetailActivity.deviceModel.getDeviceName());
                hashMap.put("deviceSerial", deviceDetailActivity.deviceModel.getDeviceSerial());
                hashMap.put("siteId", deviceDetailActivity.deviceModel.getSiteId());
                // getDeviceCategory and getDeviceSubType are dereferenced directly, so if either
                // returns null the tap throws NullPointerException before any page opens.
                hashMap.put("deviceCategory", deviceDetailActivity.deviceModel.getDeviceCategory().getValue());
                hashMap.put("deviceSubType", deviceDetailActivity.deviceModel.getDeviceSubType().stringValue());
                // Entrance 1 marks this path; the other branch and AssociatedChannelClickListener
                // pass 0.
                hashMap.put("entrance", 1);
                EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "speed_measure_page", hashMap);
                return;
            default:
                HashMap hashMap2 = new HashMap();
                DeviceDetailActivity deviceDetailActivity2 = this.f$0;
                hashMap2.put("deviceName", deviceDetailActivity2.deviceModel.getDeviceName());
                hashMap2.put("deviceSerial", deviceDetailActivity2.deviceModel.getDeviceSerial());
                hashMap2.put("siteId", deviceDetailActivity2.deviceModel.getSiteId());
                hashMap2.put("deviceCategory", deviceDetailActivity2.deviceModel.getDeviceCategory().getValue());
                hashMap2.put("deviceSubType", deviceDetailActivity2.deviceModel.getDeviceSubType().stringValue());
                hashMap2.put("entrance", 0);
                EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity2, "linked_channel_page", hashMap2);
                return;
        }
    }
}
