/*
 * Delivers an activity result to one of two NewApConnectDeviceWifiActivity handlers: mode 0 goes
 * to handleActivateLauncherResult and any other mode to handleAdminPwdLauncherResult. The
 * delivered value must be an ActivityResult, or the cast throws ClassCastException.
 */
package ezpm.callback7;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity;

public final class ConnectDeviceResultCallback implements ActivityResultCallback {
    public final NewApConnectDeviceWifiActivity activity;
    public final int mode;

    public ConnectDeviceResultCallback(NewApConnectDeviceWifiActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                NewApConnectDeviceWifiActivity.handleActivateLauncherResult(this.activity, (ActivityResult) obj);
                return;
            default:
                NewApConnectDeviceWifiActivity.handleAdminPwdLauncherResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
