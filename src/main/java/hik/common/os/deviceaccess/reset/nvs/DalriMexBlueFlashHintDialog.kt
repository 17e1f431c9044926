/*
 * Shows a bottom sheet with a PLC blue-flash hint layout, sized to its content. initParam sets the
 * sheet options before initView wires the confirm button and the close icon, and both of them only
 * dismiss the sheet.
 */
package hik.common.os.deviceaccess.reset.nvs

import android.annotation.SuppressLint
import android.widget.Button
import android.widget.ImageView
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseBottomSheetDialog

class DalriMexBlueFlashHintDialog : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_plc_nvs_blue_flash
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
                onCloseClicked()
            }
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                onCertainClicked()
            }
        }
        // Set after the listeners are wired, so back presses and outside taps leave the sheet open
        // and the two views above are the only way out.
        isCancelable = false

    }

    private fun onCloseClicked() {
        dismiss()
    }

    private fun onCertainClicked() {
        dismiss()
    }

}
