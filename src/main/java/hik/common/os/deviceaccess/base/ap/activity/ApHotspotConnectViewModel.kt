/*
 * Holds the UI state for connecting to a device hotspot. Failure and connection-state events go
 * through conflated channels exposed as flows, and one failed-connection dialog is created lazily
 * and reused. A conflated channel keeps only the newest unread value, so a burst of sends leaves a
 * single pending event. showConnectDialog builds the dialog on its first call, refreshes it on
 * every call and shows it only when it is not already attached. copy puts a password on the
 * clipboard and shows a toast.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.ap.activity.dialog.HotspotConnectFailedDialog
import hik.common.os.deviceaccess.base.ap.activity.dialog.HotspotType
import hik.common.os.deviceaccess.base.unionlib.page.RootActivity

class ApHotspotConnectViewModel : ViewModel() {

    /**
     * 连接失败
     */
    private val _connectFailEvent = Channel<Unit>(Channel.CONFLATED)
    /**
     * receiveAsFlow delivers each event to one collector only, and trySend on a conflated channel
     * never suspends; it replaces any unread value.
     */
    val connectFailEvent = _connectFailEvent.receiveAsFlow()

    private val _connectState = Channel<HotspotType>(Channel.CONFLATED)
    val connectState = _connectState.receiveAsFlow()

    var hotspotInfo:HotspotInfo? = null

    fun connectFailed() {
        _connectFailEvent.trySend(Unit)
    }

    private var dialog: HotspotConnectFailedDialog? = null
    var listener: ConnectListener? = null


    fun isShow():Boolean {
        // Returns false both when no dialog has been created yet and when it exists but is hidden.
        return dialog?.isVisible == true
    }

    fun dismissDialog(){
        if(dialog?.isVisible==true) {
            dialog?.dismiss()
        }
    }

    fun showConnectDialog(
        fragmentManager: FragmentManager,
        hotPermanent: Boolean? = null
    ) {
        // The arguments Bundle is built only on the first call, with a null hotPermanent stored as
        // false; later calls reach the dialog only through updateView.
        if (dialog == null) {
            val args = Bundle()
            args.putBoolean(
                "hotPermanent",
                hotPermanent ?: false
            )
            dialog = HotspotConnectFailedDialog.getInstance(args)
        }
        dialog?.updateView(hotPermanent)

        // Shows the dialog only when it is not already added, so repeated calls never add it
        // twice; CONNECTING is emitted only in that case.
        if (dialog?.isAdded != true &&
            fragmentManager.findFragmentByTag("HotspotConnectFailedDialog") == null
        ) {
            _connectState.trySend(HotspotType.CONNECTING)
            dialog?.show(fragmentManager, "HotspotConnectFailedDialog")
        }
    }

    fun showConnecting() {
        _connectState.trySend(HotspotType.CONNECTING)
    }



    fun copy(context: Context, psw: String) {
        val cmb =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label; only the password text is stored.
        cmb.setPrimaryClip(ClipData.newPlainText(null, psw))
        RootActivity.showToast(context, context.getString(R.string.copy_success))
    }


}
