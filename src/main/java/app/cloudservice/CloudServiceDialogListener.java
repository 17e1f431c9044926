/*
 * One object serves as three callbacks for CloudServiceManageActivity. A switch change passes the
 * new checked state to the static toggleCloudService. Both the dialog confirm callback and the
 * negative-button click call handleSwitchResult(false), so either dialog button leads to the same
 * result.
 */
package app.cloudservice;

import android.content.DialogInterface;

import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.dialog10.ActionCallback2;
import ezpm.dialog10.NegativeClickListener;

import hik.business.os.convergence.feature.device.cloud.service.CloudServiceManageActivity;

public final class CloudServiceDialogListener implements HUISwitch.OnCheckedChangeListener, ActionCallback2, NegativeClickListener {

    public final CloudServiceManageActivity activity;

    public CloudServiceDialogListener(CloudServiceManageActivity cloudServiceManageActivity) {
        this.activity = cloudServiceManageActivity;
    }

    @Override // ezpm.dialog10.ActionCallback2
    public void onConfirm(DialogInterface dialogInterface) {
        int i = CloudServiceManageActivity.defaultCode;
        this.activity.handleSwitchResult(false);
    }

    @Override // com.dalsabex.hui.huiwitch.HUISwitch.OnCheckedChangeListener
    public void onCheckedChanged(HUISwitch hUISwitch, boolean z) {
        // The switch's checked value is forwarded unchanged, together with the owning activity.
        CloudServiceManageActivity.toggleCloudService(this.activity, z);
    }

    @Override // ezpm.dialog10.NegativeClickListener
    public void onClick() {
        int i = CloudServiceManageActivity.defaultCode;
        this.activity.handleSwitchResult(false);
    }
}
