/*
 * Implements the framework's application delegate, which receives lifecycle, memory-pressure,
 * configuration and remote-notification callbacks. Every override here has an empty body, so each
 * of these events is accepted and nothing happens.
 */
package hik.business.os.ep2

import android.content.res.Configuration
import hik.common.hi.framework.module.interfaces.IHiApplicationDelegate
import hik.common.hi.framework.modulecompiler.annotation.HiApplicationDelegateAnnotation

@HiApplicationDelegateAnnotation
class Ep2ApplicationImpl : IHiApplicationDelegate {

    override fun onCreate() {

    }

    override fun enterForeground() {

    }

    override fun enterBackground() {

    }

    override fun onTrimMemory(level: Int) {

    }

    /**
     * Neither the isAliPush flag nor the content map is read.
     */
    override fun receiveRemoteNotification(isAliPush: Boolean, content: MutableMap<String, Any>?) {

    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        
    }

}
