package hik.business.os.convergence.ralmeno.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.AndroidRuntimeException;

import hik.business.os.convergence.splash.SplashActivity;

/**
 * Brings the app back to the front by starting the splash screen.
 */
public class BringAppToFrontReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent run = new Intent(context, SplashActivity.class);
        // The first attempt starts the activity without extra flags.
        try {
            context.startActivity(run);
        } catch (Throwable throwable) {
            // try again. 需要添加 Intent.FLAG_ACTIVITY_NEW_TASK 否则报异常
            if (throwable instanceof AndroidRuntimeException) {
                // Only an AndroidRuntimeException leads to this retry. Other throwables are
                // swallowed, and an exception thrown by the retry is not caught here.
                run.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(run);
            }
        }
    }
}
