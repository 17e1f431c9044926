/*
 * Turns two custom broadcasts into user notifications. onReceive dispatches on the intent action,
 * and any other action is ignored. An upgrade-status broadcast carries a device serial and a
 * success flag and yields a finished or failed notice. A background-upgrade broadcast posts a
 * fixed "upgrading" notice. All text comes from string resources, with the serial substituted into
 * format strings.
 */
package hik.business.os.convergence.feature.device.ralmeno.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.AppHelpers;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;

/**
 * 广播接收器<br/>
 *
 */
public class DeviceUpgradeReceiver extends BroadcastReceiver {
    private final String TAG = DeviceUpgradeReceiver.class.getSimpleName();
    /**
     * Action and extra keys a sender must use; the serial extra is required and the result extra
     * is optional.
     */
    public static final String INTENT_UPGRADE_STATUS_CHANGED = "com.hikvision.convergence.UPGRADE_STATUS_CHANGED";
    public static final String EXTRA_BOOL_RESULT = "result";
    public static final String EXTRA_STR_DEVICE_SERIAL = "deviceSerial";

    public static final String INTENT_UPGRADE_AT_BACKGROUND = "com.hikvision.convergence.UPGRADE_AT_BACKGROUND";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent would make the action checks throw, so it is dropped here.
        if (intent == null) {
            return;
        }
        if (INTENT_UPGRADE_STATUS_CHANGED.equals(intent.getAction())) {
            handleUpgradeStatusChanged(context, intent);
        } else if (INTENT_UPGRADE_AT_BACKGROUND.equals(intent.getAction())) {
            handleUpgradeAtBackground(context);
        }
    }

    private void handleUpgradeAtBackground(Context context) {
        AppHelpers.sendCustomNotification(context.getString(R.string.kOSCVGUpgradingNotificationTitle), context.getString(R.string.kOSCVGUpgradingNotificationContent));
    }

    private void handleUpgradeStatusChanged(Context context, Intent intent) {
        // A missing result extra counts as a failed upgrade.
        boolean result = intent.getBooleanExtra(EXTRA_BOOL_RESULT, false);
        String deviceSerial = intent.getStringExtra(EXTRA_STR_DEVICE_SERIAL);
        // Without a serial there is nothing to name in the message, so no notification is posted.
        if (deviceSerial == null) {
            return;
        }
        // In the foreground one generic format string gives the content whatever the outcome; only
        // the title differs between success and failure.
        if (SystemUtils.isAppInForeground(context)) {
            String content = context.getString(R.string.kOSCVGUpgradeDevice);
            content = String.format(content, deviceSerial);
            String title = context.getString(result ? R.string.kOSCVGDeviceUpgradeFinishedTitle : R.string.kOSCVGDeviceUpgradeFailedTitle);
            AppHelpers.sendCustomNotification(title, content);
        } else {
            // In the background the content also switches, between a success message and a failure
            // message, each formatted with the serial.
            String title = context.getString(result ? R.string.kOSCVGDeviceUpgradeFinishedTitle : R.string.kOSCVGDeviceUpgradeFailedTitle);
            String content = result ? String.format(context.getString(R.string.kOSCVGDeviceUpgradeSucceed), deviceSerial) : String.format(context.getString(R.string.kOSCVGDeviceUpgradeFailed), deviceSerial);
            AppHelpers.sendCustomNotification(title, content);
        }
    }
}
