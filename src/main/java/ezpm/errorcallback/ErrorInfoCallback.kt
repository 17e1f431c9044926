package ezpm.errorcallback

import android.content.DialogInterface
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * The dismiss listener of the verify-code sheet that ManualAddDeviceActivity.onError reopens for a
 * wrong code (kind 20), holding that error. Written from its one caller.
 */
class ErrorInfoCallback(@JvmField val errorInfo: ErrorInfo?, @JvmField val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // What the sheet's dismissal does with the held error is in no file; nothing is done.
    }
}
