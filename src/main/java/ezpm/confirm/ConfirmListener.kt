package ezpm.confirm

import android.content.DialogInterface
import ezpm.dialog10.PositiveClickListener

/**
 * Positive-button listeners of input dialogs, one object per (target, kind). Written from its one
 * builder: kind 5 is RemoteConfigActivity's device-password dialog (target: the activity).
 */
class ConfirmListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : PositiveClickListener {

    override fun onConfirm(p0: DialogInterface) {
        when (kind) {
            // The dialog's own confirm handler dismisses it after this call (only when a positive
            // listener is set) and then hands the entered user name and password to the dialog's
            // input callback, which connects to the device; nothing at the call site shows a
            // further step here.
            5 -> Unit
            else -> throw IllegalStateException("ConfirmListener kind $kind is no action")
        }
    }
}
