/*
 * Implements IHiApplicationDelegate with every callback empty, so creation, configuration change,
 * termination, memory pressure, foreground and background changes and remote notifications all
 * return without acting. The HiApplicationDelegateAnnotation marks the class for the framework.
 */
package hik.business.os.convergence.app

import android.content.res.Configuration
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation

@HiApplicationDelegateAnnotation()
class AppDelegateImpl : IHiApplicationDelegate {

    override fun onCreate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun enterBackground() {
    }

    override fun enterForeground() {
    }

    /**
     * Both the foreground flag and the message map are ignored, so null or empty messages need no
     * handling here.
     */
    override fun receiveRemoteNotification(
        isArrivedInForeground: Boolean,
        message: Map<String, Any?>?
    ) {
    }
}
