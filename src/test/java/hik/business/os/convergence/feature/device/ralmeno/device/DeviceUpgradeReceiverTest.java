/*
 * Sends the upgrade-status broadcast as it arrives: an explicit intent to DeviceUpgradeReceiver
 * carrying a serial and a true result. The main looper is then run so the receiver handles it. The
 * receiver's own broadcast is taken as the last one the application shadow recorded, and its
 * action, its target CustomNotifyBroadcastReceiver and its title and content extras are checked
 * against the app's strings.
 */
package hik.business.os.convergence.feature.device.ralmeno.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pushmessage.custom.CustomNotifyBroadcastReceiver;

/** The upgrade-finished broadcast, as RalmeNoHelper sends it, becomes a custom notification request. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeReceiverTest {

    @Test
    public void aFinishedUpgradeAsksForTheCustomNotification() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(DeviceUpgradeReceiver.INTENT_UPGRADE_STATUS_CHANGED);
        // Setting the component makes the intent explicit, so it reaches the receiver declared in
        // the manifest.
        intent.setComponent(new ComponentName(application.getPackageName(), DeviceUpgradeReceiver.class.getName()));
        intent.putExtra(DeviceUpgradeReceiver.EXTRA_STR_DEVICE_SERIAL, "Q12345678");
        intent.putExtra(DeviceUpgradeReceiver.EXTRA_BOOL_RESULT, true);
        application.sendBroadcast(intent);
        // Robolectric delivers sendBroadcast through the main looper, so the looper must be idled
        // before onReceive has run.
        shadowOf(Looper.getMainLooper()).idle();

        // getBroadcastIntents lists every broadcast sent, including the test's own upgrade intent,
        // so the last entry is the one the receiver sent.
        List<Intent> sent = shadowOf(application).getBroadcastIntents();
        Intent notify = sent.get(sent.size() - 1);
        assertEquals("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION", notify.getAction());
        assertEquals(CustomNotifyBroadcastReceiver.class.getName(), notify.getComponent().getClassName());
        // The app is in the foreground: the finished title, and the serial in the upgrade text.
        assertEquals(application.getString(R.string.kOSCVGDeviceUpgradeFinishedTitle), notify.getStringExtra("NOTIFY_TITLE"));
        // The content string is formatted with the serial, so "Q12345678" fills the placeholder in
        // kOSCVGUpgradeDevice.
        assertEquals(application.getString(R.string.kOSCVGUpgradeDevice, "Q12345678"), notify.getStringExtra("NOTIFY_CONTENT"));
    }
}
