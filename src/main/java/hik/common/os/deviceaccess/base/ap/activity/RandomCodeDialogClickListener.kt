/*
 * Reads the first field of the random-code input dialog and passes it to inputValue. An empty
 * field passes null instead and also closes the hotspot connect dialog if it is showing. The input
 * dialog closes in every case, after inputValue has run.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.app.Dialog
import android.text.TextUtils

import hik.common.os.commonwidget.fragment.InputDialog

class RandomCodeDialogClickListener(
    private val inputValue: (String?) -> Unit,
    private val activity: NewApConnectDeviceWifiActivity
) : InputDialog.ClickExListener {
    override fun onClick(dialog: Dialog, vararg text: String) {
        val editText = text.firstOrNull() ?: ""
        if (TextUtils.isEmpty(editText)) {
            inputValue(null)
            if (activity.hotspotViewModel.isShow()) {
                activity.hotspotViewModel.dismissDialog()
            }
        } else {
            inputValue(editText)
        }
        dialog.dismiss()
    }
}
