/*
 * Shows a bottom-sheet prompt whose content area is stretched to nearly the full usable screen
 * height. initView binds the layout from getLayoutId, resizes that area, and wires both the close
 * icon and the confirm button to DismissClickListener on this dialog.
 */
package hik.business.os.convergence.feature.site.invite

import ezpm.dialog2.DismissClickListener
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.LayoutHcServicePromptBinding

class HCServicePromptPop : OSCVGBottomSheetDialog() {
    override fun getLayoutId(): Int {
        return R.layout.layout_hc_service_prompt
    }

    override fun initView() {
        val dialogViewBinding = LayoutHcServicePromptBinding.bind(dialogView)
        dialogViewBinding.apply {
            contentLayout.apply {
                val layoutParams = this.layoutParams
                // Height is the real screen height minus the navigation bar, the notch and 42dp.
                // For example, 2400 - 120 - 80 - 126 (42dp at density 3) gives 2074 px. context!!
                // requires the dialog to be attached when this runs.
                layoutParams.height = SystemUtils.getRealScreenHeight() -
                        CommonUtils2.getNavigationBarHeight() -
                        SystemUtils.getNotchHeight(this@HCServicePromptPop.context!!).toInt() -
                        SystemUtils.dpToPx(this@HCServicePromptPop.context, 42f)
                this.layoutParams = layoutParams
            }
            closeIv.setOnClickListener(DismissClickListener(this@HCServicePromptPop))
            confirmBtn.setOnClickListener(DismissClickListener(this@HCServicePromptPop, this))
        }
    }
}
