/*
 * Activity result callback that forwards a returned result to one of four static handlers on
 * SmartAddCameraActivity, picked by type: activation, DHCP, AP mode failure, or line failure for
 * any other value.
 */
package ezpm.netconnect;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity;

public final class SmartAddCameraResultCallback implements ActivityResultCallback {
    public final int type;
    public final SmartAddCameraActivity activity;

    public SmartAddCameraResultCallback(SmartAddCameraActivity smartAddCameraActivity, int i) {
        this.type = i;
        this.activity = smartAddCameraActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                // The result arrives as Object and is cast to ActivityResult, so this callback
                // must be registered for a contract that yields ActivityResult.
                SmartAddCameraActivity.onActivateResult(this.activity, (ActivityResult) obj);
                return;
            case 1:
                SmartAddCameraActivity.onDhcpResult(this.activity, (ActivityResult) obj);
                return;
            case 2:
                SmartAddCameraActivity.onApModeFailedResult(this.activity, (ActivityResult) obj);
                return;
            default:
                SmartAddCameraActivity.onLineFailedResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
