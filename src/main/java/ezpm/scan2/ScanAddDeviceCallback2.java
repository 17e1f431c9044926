/*
 * Handles permission-request outcomes for the scan-to-add screen: when a rationale is required or
 * the settings dialog would be shown, it closes the activity instead; on denial it runs the
 * supplied onFinish function.
 */
package ezpm.scan2;

import android.content.Context;

import app.permission.PermissionRequestHandler;

import hik.business.os.convergence.component.mvp.HPCRootActivity;
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ScanAddDeviceCallback2 extends PermissionRequestHandler {

    public final ScanAddDeviceActivity activity;
    public final Function0 onFinish;

    public ScanAddDeviceCallback2(final ScanAddDeviceActivity activity, final Function0 finish) {
        this.activity = activity;
        onFinish = finish;
    }

    @Override
    public void onRationaleRequired(final Context context) {
        activity.finish();
    }

    @Override
    public void onPermissionDenied(final List perms) {
        onFinish.invoke();
    }

    @Override
    public void showOpenSettingsDialog(final List perms, final HPCRootActivity activity) {
        // The parameter shadows the field, so this.activity is needed to close the scan screen
        // rather than the passed HPCRootActivity.
        this.activity.finish();
    }

}
