/*
 * Bottom-sheet hint for the standard blue-flash state, opened from the second reset step.
 * initParam sets sizing and disables drag closing before initView runs, and both the confirm
 * button and the close icon just call dismiss.
 */
package hik.common.os.deviceaccess.reset.nvs

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseBottomSheetDialog

class NvsBlueFlashHintDialog : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_nvs_blue_flash
    }

    override fun initParam() {
        super.initParam()
        wrapType = WrapType.WRAP_CONTENT
        dragCloseable = false
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        dialogView.run {
            findViewById<Button>(R.id.btn_certain).setOnClickListener {
                onCertainClicked()
            }
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                onCloseClicked()
            }
        }
        // With cancel turned off, the sheet can be closed only through the two listeners wired
        // above, not by back or an outside tap.
        isCancelable = false
    }

    private fun onCertainClicked() {
        dismiss()
    }

    private fun onCloseClicked() {
        dismiss()
    }

}
