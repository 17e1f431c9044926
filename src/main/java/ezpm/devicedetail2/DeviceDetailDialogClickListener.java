/*
 * Dialog button handler for the device detail activity. One class serves several dialogs, and the
 * type fixed at construction picks the branch. Type 0 hands the dialog to the activity's reboot
 * confirmation. Type 1 saves the remote-log user and starts remote log collection for the
 * activity's device serial. Any other type runs the activity's delete-device handling and then
 * closes the dialog.
 */
package ezpm.devicedetail2;

import android.content.DialogInterface;
import android.content.Intent;

import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity;

import ezpm.packages.CommonUtils2;
import app.util4.DeviceConfigCache;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

public final class DeviceDetailDialogClickListener implements DialogInterface.OnClickListener {
    // 0: dialog dismissed, 1: open remote log collection, otherwise delete the device
    public final int type;
    public final DeviceDetailActivity activity;

    public DeviceDetailDialogClickListener(DeviceDetailActivity deviceDetailActivity, int type) {
        this.type = type;
        this.activity = deviceDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int clickType = this.type;
        DeviceDetailActivity detailActivity = this.activity;
        switch (clickType) {
            case 0:
                DeviceDetailActivity.onRebootConfirmed(detailActivity, dialog);
                return;
            case 1: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                CommonUtils2.saveRemoteLogUser(detailActivity, DeviceConfigCache.getInstance().getDeviceNameOrEmpty());
                String deviceSerial = detailActivity.deviceSerial;
                Intent intent = new Intent();
                intent.putExtra("device_serial", deviceSerial);
                intent.setClass(detailActivity, RemoteLogCollectionActivity.class);
                // Android returns request code 111 to the activity's onActivityResult, which is
                // how that result is told apart; the dialog closes only after the launch call.
                detailActivity.startActivityForResult(intent, 111);
                dialog.dismiss();
                return;
            }
            default: {
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                // The delete handling is started before the dialog is dismissed, whatever that
                // handler does.
                detailActivity.onDeleteDeviceClicked();
                dialog.dismiss();
                return;
            }
        }
    }
}
