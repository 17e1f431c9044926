/*
 * Broadcast receiver that reacts only to the UPDATE_VERSION action by scheduling
 * DelayedUpdateTask. Null intents and any other action are ignored.
 */
package hik.business.os.convergence.app.update.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ezpm.download4.DelayedUpdateTask;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && "com.hikvision.convergence.UPDATE_VERSION".equals(intent.getAction())) {
            // onReceive returns at once. The task runs on the main thread 3000 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedUpdateTask(), 3000);
        }
    }
}
