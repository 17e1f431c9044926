/*
 * Opens the SSH configuration Flutter page when tapped, passing the activity's debug authority
 * status and siteId. The status fields are read from debugAuthorityStatus at click time, so it
 * must be set before the view can be tapped.
 */
package ezpm.devicedetail2;

import android.view.View;

import app.navigation.EntryProvider;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

import java.util.HashMap;

public final /* synthetic */ class SshConfigClickListener implements View.OnClickListener {
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ SshConfigClickListener(DeviceDetailActivity deviceDetailActivity) {
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailActivity deviceDetailActivity = this.f$0;
        HashMap hashMap = new HashMap();
        // The four status fields go into a nested map under authorityStatus, so the page receives
        // two top-level keys: authorityStatus and siteId.
        HashMap hashMap2 = new HashMap();
        hashMap2.put("deviceSerial", deviceDetailActivity.debugAuthorityStatus.getDeviceSerial());
        hashMap2.put("remainTime", deviceDetailActivity.debugAuthorityStatus.getRemainTime());
        hashMap2.put("expireTime", deviceDetailActivity.debugAuthorityStatus.getExpireTime());
        hashMap2.put("sshAbility", deviceDetailActivity.debugAuthorityStatus.getSshAbility());
        hashMap.put("authorityStatus", hashMap2);
        hashMap.put("siteId", deviceDetailActivity.siteId);
        EntryProvider.getFrameEntry().openFlutterPage(deviceDetailActivity, "ssh_config_page", hashMap);
    }
}
