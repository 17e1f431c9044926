/*
 * Handles a button press in a dialog raised by DeviceDetailActivity; $r8$classId picks the action
 * at construction. Id 0 sends the user to the service market through UniversalRouter. Ids 1 and 2,
 * and every other value, open a DEVICE_CONFIG permission request for the activity's current
 * deviceModel. Every branch dismisses the dialog after starting its action.
 */
package ezpm.devicedetail2;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.common.os.universalrouter.UniversalRouter;

public final /* synthetic */ class DeviceDialogClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ DeviceDialogClickListener(DeviceDetailActivity deviceDetailActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The which-button argument i is ignored in every branch, so the same action runs
        // whichever dialog button this listener is attached to.
        switch (this.$r8$classId) {
            case 0:
                // Navigation is requested before dismiss; if push throws, dismiss is never reached
                // and the dialog stays open.
                UniversalRouter.INSTANCE.push(this.f$0, "universalRouter://service/servicemarket?flag=0", null, null);
                dialogInterface.dismiss();
                return;
            case 1:
                DeviceDetailActivity deviceDetailActivity = this.f$0;
                BusinessViewManager.openDevicePermissionApply(deviceDetailActivity, deviceDetailActivity.deviceModel, DevicePermissionType.DEVICE_CONFIG, null);
                dialogInterface.dismiss();
                return;
            case 2:
                DeviceDetailActivity deviceDetailActivity2 = this.f$0;
                BusinessViewManager.openDevicePermissionApply(deviceDetailActivity2, deviceDetailActivity2.deviceModel, DevicePermissionType.DEVICE_CONFIG, null);
                dialogInterface.dismiss();
                return;
            default:
                DeviceDetailActivity deviceDetailActivity3 = this.f$0;
                BusinessViewManager.openDevicePermissionApply(deviceDetailActivity3, deviceDetailActivity3.deviceModel, DevicePermissionType.DEVICE_CONFIG, null);
                dialogInterface.dismiss();
                return;
        }
    }
}
