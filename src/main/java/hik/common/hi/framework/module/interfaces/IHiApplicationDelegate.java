package hik.common.hi.framework.module.interfaces;

import android.content.res.Configuration;

import java.util.Map;

/**
 * A module's share of the application's life: the framework application creates one delegate per
 * module (named by the module's HiApplicationDelegate$$HiProxy) and hands each application event
 * to all of them.
 */
public interface IHiApplicationDelegate {

    void onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);

    void enterBackground();

    void enterForeground();

    void receiveRemoteNotification(boolean isArrivedInForeground, Map<String, Object> message);
}
