package hik.common.os.alarm.geofence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A geofence exit delivered by Play services' location service to the receiver that
 * GeofenceManagerImpl's PendingIntent names, for a device that nobody enabled geofencing for here
 * (nobody is logged in): the event is ignored, no alert is posted.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceReceiverTest {

    @Test
    public void anExitForAnUnconfiguredDevicePostsNoAlert() {
        Application application = RuntimeEnvironment.getApplication();
        Geofence geofence = new Geofence.Builder().setRequestId("Q12345678")
                .setCircularRegion(30.0, 120.0, 150f).setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        ArrayList<byte[]> geofences = new ArrayList<>();
        geofences.add(parcel.marshall());
        parcel.recycle();
        // The event extras as the location service attaches them to the PendingIntent's broadcast.
        Intent event = new Intent(application, GeofenceReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
                .putExtra("com.google.android.location.intent.extra.geofence_list", geofences);

        application.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }
}
