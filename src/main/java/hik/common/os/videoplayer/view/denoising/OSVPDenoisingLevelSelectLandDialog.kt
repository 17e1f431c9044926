/*
 * Shows a landscape action sheet of every denoising level and preselects the control's current
 * level. When an item is chosen, it asks the control to switch to that level and then closes.
 */
package hik.common.os.videoplayer.view.denoising

import android.content.Context
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.ActionSheetLandDialog

/**
 * 降噪等级选择弹框
 */
class OSVPDenoisingLevelSelectLandDialog : ActionSheetLandDialog<OSVPDenoisingLevel>() {

    override val title: String = AppUtils2.getString(R.string.osvp_select_denoising_level_name)

    private fun getDenoisingControl(): OSVPDenoisingControl? {
        // Returns null when the controller is not a denoising control. In that case nothing is
        // preselected, and choosing an item only moves the highlight and dismisses the dialog.
        return (controller as? OSVPDenoisingControl)
    }

    override fun initDataAndAdapter(context: Context) {
        // Cleared first, so running initialisation again does not duplicate the rows.
        data.clear()
        data.addAll(listOf(
            OSVPDenoisingLevel.DISABLE,
            OSVPDenoisingLevel.ONE,
            OSVPDenoisingLevel.TWO,
            OSVPDenoisingLevel.THREE,
            OSVPDenoisingLevel.FOUR,
            OSVPDenoisingLevel.FIVE,
        ))

        adapter = LandDenoisingLevelAdapter(context)
        adapter?.data = data
        adapter?.selected = getDenoisingControl()?.currentNoiseLevel

        adapter?.selectedListener = {
            getDenoisingControl()?.setNoiseCancellingLevel(it)

            adapter?.selected = it

            dismiss()
        }
    }
}
