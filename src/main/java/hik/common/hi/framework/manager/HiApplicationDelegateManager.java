/*
 * Holds a fixed list of module application delegates and passes each application event to them one
 * after another on the calling thread. A delegate that throws ends the loop, so the delegates
 * after it do not get that event.
 */
package hik.common.hi.framework.manager;

import android.content.res.Configuration;

import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hands each application event to every module's application delegate, in module order.
 */
public class HiApplicationDelegateManager {

    private final List<IHiApplicationDelegate> delegates;

    public HiApplicationDelegateManager(List<IHiApplicationDelegate> delegates) {
        // Copies the given list, so later changes to the caller's list do not change who receives
        // events; a null list throws here.
        this.delegates = new ArrayList<>(delegates);
    }

    public List<IHiApplicationDelegate> getDelegates() {
        // Returns the internal list itself, not a copy, so changes made through it change which
        // delegates are called.
        return delegates;
    }

    public void onCreate() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onCreate();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onTerminate();
        }
    }

    public void onLowMemory() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onLowMemory();
        }
    }

    public void onTrimMemory(int level) {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.onTrimMemory(level);
        }
    }

    public void enterBackground() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.enterBackground();
        }
    }

    public void enterForeground() {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.enterForeground();
        }
    }

    public void receiveRemoteNotification(boolean isArrivedInForeground, Map<String, Object> response) {
        for (IHiApplicationDelegate delegate : delegates) {
            delegate.receiveRemoteNotification(isArrivedInForeground, response);
        }
    }
}
