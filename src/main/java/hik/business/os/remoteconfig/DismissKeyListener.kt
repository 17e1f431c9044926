package hik.business.os.remoteconfig

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Key listener that TopologyActivity sets on its cancelable loading dialog (kind 2). Written from
 * that call site and the loading dialog of RemoteConfigWebViewClient, which does the same: Back
 * (its release, not a repeat) goes to the page's own back handling, and the key is not consumed,
 * so the dialog cancels as well.
 */
class DismissKeyListener(private val target: Any, private val kind: Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            2 -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                    (target as Activity).onBackPressed()
                }
                return false
            }
            else -> throw IllegalStateException("DismissKeyListener: no key handler for kind $kind")
        }
    }
}
