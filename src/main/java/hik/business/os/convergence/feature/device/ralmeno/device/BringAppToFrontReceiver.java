/*
 * Opens the app's splash screen whenever this receiver gets a broadcast, starting the activity
 * from the receiver's context.
 */
package hik.business.os.convergence.feature.device.ralmeno.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;

import hik.business.os.convergence.app.splash.SplashActivity;

/**
 * 广播接收器<br/>
 *
 */
public class BringAppToFrontReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent mainIntent = new Intent(context, SplashActivity.class);

        try {
            context.startActivity(mainIntent);
        } catch (Throwable e) {
            // A non-activity context throws AndroidRuntimeException unless FLAG_ACTIVITY_NEW_TASK
            // is set, so only that case is retried once with the flag; any other throwable is
            // swallowed and nothing is shown.
            if (e instanceof AndroidRuntimeException) {
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
            return;
        }
    }
}
