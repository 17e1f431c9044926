/*
 * Handles UPDATE_VERSION broadcasts, such as the one sent by CheckVersionService, by calling
 * UpdateManager.updateVersion(false) on the main thread after a delay. Null intents and other
 * actions are ignored.
 */
package hik.business.os.convergence.update.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import hik.business.os.convergence.update.UpdateManager;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (!"com.hikvision.convergence.UPDATE_VERSION".equals(action)) {
            return;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            // Posts to the main looper with a 3 * 1000 = 3000 ms delay, so the update starts on
            // the UI thread after onReceive has returned.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpdateManager.getInstance().updateVersion(false);
                }
            }, 3 * 1000);
        }
    }
}
