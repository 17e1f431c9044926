/*
 * Runs a watchdog beside an AdvertisingIdClient. The constructor holds the client weakly, creates
 * a latch with a count of one and starts the thread at once. If the latch is counted down before
 * timeoutMs passes, the client's zza() is never called. finished records that zza() was called.
 * The weak reference means the watchdog never keeps the client alive, and a client that has
 * already been collected is skipped.
 */
package app.ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread {
    public final CountDownLatch latch;
    public final long timeoutMs;
    public final WeakReference infoRef;
    public boolean finished;

    public AdIdTimeoutThread(AdvertisingIdClient advertisingIdClient, long timeoutMs) {
        this.infoRef = new WeakReference(advertisingIdClient);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.finished = false;
        // start() comes last so that run() sees every field already set.
        start();
    }

    // Releases the client if the latch is not counted down in time or the wait is interrupted.
    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        Reference reference = this.infoRef;
        try {
            // await returns false only on timeout; a countDown in time makes it true and run ends
            // without touching the client.
            if (!this.latch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient) reference.get();
                if (advertisingIdClient != null) {
                    advertisingIdClient.zza();
                    this.finished = true;
                    return;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient advertisingIdClient = (AdvertisingIdClient) reference.get();
            if (advertisingIdClient != null) {
                advertisingIdClient.zza();
                this.finished = true;
            }
        }
    }
}
