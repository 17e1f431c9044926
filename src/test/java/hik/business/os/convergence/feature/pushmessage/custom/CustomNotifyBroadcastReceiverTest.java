/*
 * Posts one notification through NotificationHelper, then hands the receiver an explicit logout
 * intent by calling onReceive directly. It checks that the notification manager's shadow count
 * drops from one to zero and that the helper's static id counter is back at 1.
 */
package hik.business.os.convergence.feature.pushmessage.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ezpm.notify.NotificationHelper;
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper;
import hik.business.os.convergence.feature.pushmessage.TrampolineActivity;

/** The logout notice (LoginServer.logout's broadcast) clears the app's notifications and restarts their ids. */
@RunWith(RobolectricTestRunner.class)
public class CustomNotifyBroadcastReceiverTest {

    @Test
    public void theLogoutNoticeClearsTheNotifications() {
        Application application = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.show(new Intent(application, TrampolineActivity.class), "title", "content", application);
        // A count of one before logout shows the clear afterwards really removed something.
        assertEquals(1, shadowOf(manager).size());

        // As the system delivers LoginServer.logout's explicit broadcast.
        Intent logout = new Intent("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION");
        // Setting the component makes the intent explicit as the system delivers it, yet onReceive
        // is called directly, so no broadcast dispatch takes place.
        logout.setComponent(new ComponentName(application.getPackageName(), CustomNotifyBroadcastReceiver.class.getName()));
        // NOTIFY_TYPE selects the receiver's branch, and LOGOUT's type is the clearing one.
        logout.putExtra("NOTIFY_TYPE", CustomNotifyHelper.CustomNotifyType.LOGOUT.getType());
        new CustomNotifyBroadcastReceiver().onReceive(application, logout);

        assertEquals(0, shadowOf(manager).size());
        // notificationId is a static counter, so after logout it starts again from 1.
        assertEquals(1, NotificationHelper.notificationId);
    }
}
