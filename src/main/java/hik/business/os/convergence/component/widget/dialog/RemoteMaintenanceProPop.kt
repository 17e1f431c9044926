/*
 * Shows a bottom sheet for the pro remote maintenance package. The close icon dismisses the sheet.
 * The detail button only calls `onclick`, so what happens next is up to the caller. While the
 * fragment has a context, `linkTv` gets its intro string with a click span coloured
 * `oscvg_color_click`. Any dismissal then runs `onClose`, and its return value is ignored.
 */
package hik.business.os.convergence.component.widget.dialog

import android.content.DialogInterface
import hik.business.os.convergence.R
import hik.common.os.arinfodisplay.switchboard.view.tool.ClickModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.PopRemoteMaintenanceProPackageBinding

class RemoteMaintenanceProPop(private val onclick: () -> Unit,
    private val onClose: () -> Any?) : OSCVGBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.pop_remote_maintenance_pro_package
    }

    override fun initView() {
        val dialogView = dialogView
        val binding = PopRemoteMaintenanceProPackageBinding.bind(dialogView)
        binding.apply {
            closeIv.setOnClickListener {
                dismiss()
            }
            detailBtn.setOnClickListener {
                // The detail button does not navigate itself; the caller's callback does.
                onclick.invoke()
            }
            // This reads the fragment's context, which is nullable, so the link text is set only
            // while the fragment is attached.
            val context = context
            context?.run {
                linkTv.setSpan(
                    this.getString(R.string.hpp_rmpro_intro_content_2_msg),
                    ClickModifier(
                        this, R.color.oscvg_color_click
                    ) {

                    }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // `onClose` may return any value or null, and the result is discarded.
        onClose.invoke()
    }
}
