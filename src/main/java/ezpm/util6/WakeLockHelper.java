/*
 * Keeps the screen awake and the keyguard off for an activity. Static maps keyed by the activity
 * hold one wake lock, one keyguard lock and one disabled flag for each. acquireWakeLock creates or
 * reuses the wake lock, acquires it if it is not held, and disables the keyguard only once per
 * activity. releaseWakeLock releases the lock, clears the activity's entries and re-enables the
 * keyguard. The maps keep a reference to each activity until releaseWakeLock is called for it.
 */
package ezpm.util6;

import android.app.KeyguardManager;
import android.os.PowerManager;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public abstract class WakeLockHelper {

    /**
     * Wake lock for each activity, kept so it can be reused and later released.
     */
    public static final HashMap wakeLocks = new HashMap();
    /**
     * Records which activities have already disabled the keyguard, so a repeated acquire does not
     * create a second keyguard lock.
     */
    public static final HashMap keyguardDisabled = new HashMap();
    private static final HashMap keyguardLocks = new HashMap();

    public static void releaseWakeLock(FragmentActivity activity) {
        // 获取 WakeLock
        PowerManager.WakeLock existingWakeLock = (PowerManager.WakeLock) wakeLocks.get(activity);
        // Nothing happens unless a wake lock was recorded, so the keyguard is restored only
        // together with a wake lock release.
        if (existingWakeLock != null) {
            if (existingWakeLock.isHeld()) {
                existingWakeLock.release();
            }
            wakeLocks.remove(activity);
            keyguardDisabled.remove(activity);
            KeyguardManager.KeyguardLock keyguardLock = (KeyguardManager.KeyguardLock) keyguardLocks.remove(activity);
            if (keyguardLock != null) {
                keyguardLock.reenableKeyguard();
            }
        }
    }

    public static void acquireWakeLock(FragmentActivity activity) {
        // 获取 WakeLock
        PowerManager.WakeLock existingWakeLock = (PowerManager.WakeLock) wakeLocks.get(activity);
        if (existingWakeLock == null) {
            // The lock is tagged with the activity's class name.
            existingWakeLock = ((PowerManager) activity.getSystemService("power")).newWakeLock(268435482, activity.getClass().getName()); //   PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
        }

        // 在需要唤醒屏幕的地方获取 WakeLock
        if (!existingWakeLock.isHeld()) {
            // Acquired with no timeout, so it stays held until releaseWakeLock releases it.
            existingWakeLock.acquire();
        }

        // 将 WakeLock 存入 HashMap
        wakeLocks.put(activity, existingWakeLock);

        // 判断是否需要禁用 Keyguard
        Boolean disableKeyguard = (Boolean) keyguardDisabled.get(activity);
        // A second acquire for the same activity returns here and reuses the keyguard lock made
        // the first time.
        if (disableKeyguard != null && disableKeyguard) {
            return;
        }

        // 获取 KeyguardLock 锁，解锁 KeyguardManager
        KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService("keyguard");
        KeyguardManager.KeyguardLock mKeyguardLock = mKeyguardManager.newKeyguardLock(activity.getClass().getName());
        mKeyguardLock.disableKeyguard();
        // The keyguard lock is kept so that releaseWakeLock can call reenableKeyguard on the same
        // object.
        keyguardLocks.put(activity, mKeyguardLock);

        // 将禁用 Keyguard 的状态存入 HashMap
        keyguardDisabled.put(activity, true);
    }
}
