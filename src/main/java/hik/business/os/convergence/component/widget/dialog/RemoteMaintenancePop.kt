/*
 * Shows a bottom sheet describing remote maintenance. It binds the layout, makes the close icon
 * dismiss the sheet, and sets the description string into `text` styled with a medium font and
 * black colour. When the sheet is dismissed, `onDismiss` lets the base class finish its own
 * handling first and then calls `onClose`.
 */
package hik.business.os.convergence.component.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import ezpm.span.ColorSpan
import ezpm.span.CompositeSpan
import ezpm.span.MediumFontSpan
import ezpm.span.SpanApplier
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.PopRemoteMaintenancePackageBinding

class RemoteMaintenancePop(
    onclick: () -> Unit,
    private val onClose: () -> Unit
) : OSCVGBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.pop_remote_maintenance_package
    }

    override fun initView() {
        val dialogView = dialogView
        val binding = PopRemoteMaintenancePackageBinding.bind(dialogView)
        binding.apply {
            closeIv.setOnClickListener {
                dismiss()
            }
            // Both styles go into one composite so a single `applySpans` call puts medium weight
            // and black colour on the whole description string.
            val compositeSpan = CompositeSpan()
            compositeSpan.spans.add(MediumFontSpan())
            compositeSpan.spans.add(ColorSpan(Color.BLACK))
            SpanApplier.applySpans(
                text,
                text.context.getString(R.string.hpp_remote_maintenance_description_msg),
                compositeSpan
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal handling, so the caller is told only once the sheet is
        // closing.
        onClose.invoke()
    }
}
