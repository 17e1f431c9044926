/*
 * Runnable that applies a requested data-collection on/off state. It does nothing when the request
 * matches the current config flag. On a change it logs, stores the flag and then either refreshes
 * LocationInfo (on) or clears the lifecycle monitor's callbacks (off). It then walks the shared
 * buffer entries under their lock, flushing them only when turning on.
 */
package ezpm.core;

import android.net.Uri;

import ezpm.buffer.BufferPoolBase;
import app.lifecycle.ActivityLifecycleMonitor;
import app.lifecycle.LifecycleHolder;
import ezpm.log.Logger2;
import ezpm.config.AppConfigManager;
import ezpm.sdk.BufferEntry;
import ezpm.sdk.LocationInfo;
import ezpm.sdk.ProviderHolder;

import java.util.ArrayList;

public final class DataCollectionToggle implements Runnable {

    public final boolean enabled;

    public DataCollectionToggle(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean enable = this.enabled;

        // Comparing with the stored flag makes repeated runs with the same value no-ops.
        if (enable != AppConfigManager.getInstance().config.dataCollectionEnabled) {

            Logger2.d("Tracker", "isDataCollectionEnabled = " + enable);

            AppConfigManager.getInstance().config.dataCollectionEnabled = enable;

            if (enable) {
                ProviderHolder.INSTANCE.getClass();
                LocationInfo.refresh();
            } else {
                ActivityLifecycleMonitor monitor = LifecycleHolder.INSTANCE;
                // The clear holds the callbacks' own lock so it does not race with code that locks
                // the same list.
                synchronized (monitor.callbacks) {
                    monitor.callbacks.clear();
                }
            }

            BufferPoolBase bufferPool = AppConfigManager.getInstance();
            boolean enabled = this.enabled;

            // Holding the entries list's lock keeps the list from being changed by code that locks
            // it while the loop iterates.
            synchronized ((ArrayList) bufferPool.entries) {
                for (BufferEntry entry : (ArrayList<BufferEntry>) bufferPool.entries) {
                    if (entry != null) {
                        // When turning off, entries are visited but left untouched; only turning
                        // on triggers flushes.
                        if (!enabled) continue;

                        Uri uri = entry.uri;
                        if (uri != null) {
                            entry.flush(uri);
                        }

                        // An entry with both a uri and flushOnReady is flushed twice: first with
                        // its uri, then with null.
                        if (entry.flushOnReady) {
                            entry.flush(null);
                        }
                    }
                }
            }
        }
    }
}
