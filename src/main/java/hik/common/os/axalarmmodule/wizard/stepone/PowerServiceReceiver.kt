/*
 * Passes screen power changes on to an InstallCommandSession. Screen off makes it remove its
 * callback messages, and screen on calls its recover method. The companion filter matches just
 * these two actions, so the receiver must be registered with it to get them.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import hik.common.os.axalarmmodule.common.utils.LogUtil

class PowerServiceReceiver(private val installCommandSession: InstallCommandSession) : BroadcastReceiver() {

    companion object {
        const val TAG: String = "PowerServiceReceiver"

        /**
         * A new IntentFilter is built on every read, so each registration gets its own instance.
         */
        val powerReceiverFilter: IntentFilter
            get() {
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                filter.addAction(Intent.ACTION_SCREEN_ON)
                return filter
            }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action does nothing, because the safe call gives null, which
        // never equals either constant.
        if (Intent.ACTION_SCREEN_OFF == intent?.action) {
            LogUtil.debugLog(TAG, "receive screen off")
            installCommandSession.removeCallbackMessage()
        } else if (Intent.ACTION_SCREEN_ON == intent?.action) {
            LogUtil.debugLog(TAG, "receive screen on")
            installCommandSession.recoverKeepWhenScreenOn()
        }
    }

}
