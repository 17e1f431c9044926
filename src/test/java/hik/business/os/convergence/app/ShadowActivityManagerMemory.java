/*
 * Replaces ActivityManager.getProcessMemoryInfo under Robolectric so that callers get one non-null
 * MemoryInfo for each pid they pass.
 */
package hik.business.os.convergence.app;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/** A device reports memory for each process asked about; Robolectric's system answers null. */
@Implements(ActivityManager.class)
public class ShadowActivityManagerMemory extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        // The result has the length and order of pids, so an empty array gives an empty result.
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
        }
        return infos;
    }
}
