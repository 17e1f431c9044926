/*
 * Checks for a new app version in the background when it receives the CHECK_VERSION action. If
 * UpdateManager reports a newer version, it broadcasts UPDATE_VERSION inside this app's package,
 * where UpdateReceiver starts the update. Intents that are null or carry another action are
 * dropped.
 */
package hik.business.os.convergence.update.app;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import hik.business.os.convergence.update.UpdateManager;
import hik.business.os.convergence.utils.LogUtils;

public class CheckVersionService extends IntentService {

    /**
     * 标识该service是否正在处理消息，默认为false
     */
    private boolean handlingIntent = false;

    /**
     * Creates an IntentService.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public CheckVersionService(String name) {
        super(name);
    }

    public CheckVersionService() {
        this("CheckVersionService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // 如果正在处理消息，直接返回
        if (handlingIntent) {
            // Skips the intent when the flag is set; the flag is set only for the length of one
            // check.
            return;
        }

        if (intent == null) {
            return;
        }
        final String action = intent.getAction();

        if (!"com.hikvision.convergence.CHECK_VERSION".equals(action)) {
            return;
        }

        // 该service正在处理消息
        handlingIntent = true;
        // Synchronous check on the IntentService worker thread; only a true result leads to a
        // broadcast.
        boolean hasNewVersion = UpdateManager.getInstance().checkVersion(false);
        if (hasNewVersion) {
            Intent broadcastIntent = new Intent("com.hikvision.convergence.UPDATE_VERSION");
            // Limiting the broadcast to this package means only this app's receivers get
            // UPDATE_VERSION.
            broadcastIntent.setPackage(getPackageName());
            sendBroadcast(broadcastIntent);
        }
        handlingIntent = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log("CheckVersionService", "onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag so a recreated service does not start with it set.
        handlingIntent = false;
        LogUtils.log("CheckVersionService", "onDestroy()");
    }
}
