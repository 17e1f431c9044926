/*
 * Application base that starts the module system on create and passes each application event to
 * the module delegates. It fetches the delegate manager from HiModuleManager on every event and
 * skips the event while there is none. An inner lifecycle tracker keeps a weak reference to the
 * activity created or resumed most recently. It also counts started activities: a move from zero
 * to one reports foreground, and a return to zero reports background.
 */
package hik.common.hi.framework.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The base of the program's Application. On create it finds the modules and their application
 * delegates (HiModuleManager.initModules) and from then on hands every application event to them:
 * create, configuration change, low memory, trim, terminate, and entering foreground or background
 * (the first activity started, the last one stopped). It also keeps the activity that was resumed
 * last.
 */
public class HiFrameworkApplication extends Application {

    /**
     * Set in the constructor as well as in onCreate, so getInstance answers before onCreate runs.
     */
    private static HiFrameworkApplication instance;

    /**
     * Weak, so an activity held here can still be garbage collected after it finishes.
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Counts activities between onActivityStarted and onActivityStopped; the stop handler keeps it
     * from dropping below zero.
     */
    private int startedActivities = 0;

    public HiFrameworkApplication() {
        instance = this;
    }

    public static HiFrameworkApplication getInstance() {
        return instance;
    }

    /**
     * The activity resumed last, while it is not destroyed; null before the first one.
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        HiModuleManager.getInstance().initModules();
        // initModules must run first, because the delegate manager read here comes from it; it is
        // null-checked in case none was built.
        HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
        if (delegates != null) {
            delegates.onCreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
        if (delegates != null) {
            delegates.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
        if (delegates != null) {
            delegates.onTerminate();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
        if (delegates != null) {
            delegates.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
        if (delegates != null) {
            delegates.onTrimMemory(level);
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A newly created activity counts as current until another activity is created or
            // resumed.
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            // Only the first started activity reports foreground: a count going from 0 to 1
            // reports it, and a second activity started on top (1 to 2) does not.
            if (startedActivities == 1) {
                HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
                if (delegates != null) {
                    delegates.enterForeground();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Ignores a stop that has no counted start, so the count stays at zero or above.
            if (startedActivities > 0) {
                startedActivities--;
                // Example: with two started activities, the first stop takes the count from 2 to 1
                // and reports nothing; the second takes it from 1 to 0 and reports background
                // once.
                if (startedActivities == 0) {
                    HiApplicationDelegateManager delegates = HiModuleManager.getInstance().getApplicationDelegateManager();
                    if (delegates != null) {
                        delegates.enterBackground();
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the reference only when the destroyed activity is the one held, so destroying
            // an older activity keeps the current one.
            if (getCurrentActivity() == activity) {
                currentActivity = null;
            }
        }
    }
}
