/*
 * Turns device upgrade broadcasts into messages the user can see. onReceive ignores a null intent
 * and any action other than the two declared here, and dispatches on the action string. A status
 * change carries a success flag and a device serial. It becomes an entry in the app's message list
 * when the app is in the foreground, and a system notification otherwise. The background action
 * shows a fixed upgrading notification.
 */
package hik.business.os.convergence.ralmeno.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.message.model.UpgradeMessageViewModel;
import hik.business.os.convergence.utils.ActivityUtils;
import hik.business.os.convergence.utils.DensityUtils;

public class DeviceUpgradeReceiver extends BroadcastReceiver {
    private final String TAG = DeviceUpgradeReceiver.class.getSimpleName();

    /**
     * Senders must use these exact action strings and extra keys, because onReceive and
     * handleUpgradeStatusChanged match on them.
     */
    public static final String INTENT_UPGRADE_STATUS_CHANGED = "com.hikvision.convergence.UPGRADE_STATUS_CHANGED";
    public static final String INTENT_UPGRADE_AT_BACKGROUND = "com.hikvision.convergence.UPGRADE_AT_BACKGROUND";

    public static final String EXTRA_BOOL_RESULT = "result";
    public static final String EXTRA_STR_DEVICE_SERIAL = "deviceSerial";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (INTENT_UPGRADE_STATUS_CHANGED.equals(intent.getAction())) {
            handleUpgradeStatusChanged(context, intent);
        } else if (INTENT_UPGRADE_AT_BACKGROUND.equals(intent.getAction())) {
            handleUpgradeAtBackground(context);
        }
    }

    private void handleUpgradeStatusChanged(Context context, Intent intent) {
        // A missing result extra counts as failure, so the failure texts are used.
        boolean success = intent.getBooleanExtra(EXTRA_BOOL_RESULT, false);
        String deviceSerial = intent.getStringExtra(EXTRA_STR_DEVICE_SERIAL);
        // Broadcasts without a serial produce neither a message nor a notification.
        if (deviceSerial == null) {
            return;
        }
        // In the foreground the result goes to the in-app message list, otherwise a notification is shown
        if (DensityUtils.isAppInForeground(context)) {
            String content = context.getString(success ? R.string.kOSCVGDeviceUpgradeFinishedTitle : R.string.kOSCVGDeviceUpgradeFailedTitle);
            // The device serial is inserted into the title format string, while the content only
            // says finished or failed.
            String title = String.format(context.getString(R.string.kOSCVGUpgradeDevice), deviceSerial);
            UpgradeMessageViewModel viewModel = new UpgradeMessageViewModel();
            viewModel.setTitle(title);
            viewModel.setContent(content);
            // The message time is stored as epoch milliseconds in string form, taken when the
            // broadcast is handled.
            viewModel.setUtcTime(String.valueOf(System.currentTimeMillis()));
            App.getInstance().addMessage(viewModel);
            return;
        }
        // The notification title states finished or failed, and the body uses the matching format
        // string with the device serial inserted.
        ActivityUtils.showNotification(context,
                context.getString(success ? R.string.kOSCVGDeviceUpgradeFinishedTitle : R.string.kOSCVGDeviceUpgradeFailedTitle),
                success ? String.format(context.getString(R.string.kOSCVGDeviceUpgradeSucceed), deviceSerial) : String.format(context.getString(R.string.kOSCVGDeviceUpgradeFailed), deviceSerial));
    }

    private void handleUpgradeAtBackground(Context context) {
        ActivityUtils.showNotification(context,
                context.getString(R.string.kOSCVGUpgradingNotificationTitle),
                context.getString(R.string.kOSCVGUpgradingNotificationContent));
    }
}
