/*
 * A stand-in for Huawei Push Kit's HmsMessageService (com.huawei.hms.push), written for this
 * project from its callers: the service that receives push messages and token changes. No push
 * service exists in this build, so nothing binds to it and nothing is received unless the app
 * calls it.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
