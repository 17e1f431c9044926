/*
 * A bottom sheet for entering one line of text that belongs to a given device serial. initView
 * preloads any non-empty starting text and limits what can be typed. OK passes the serial and the
 * trimmed text to onConfirm and then closes the sheet; the close button only closes it.
 */
package hik.business.os.convergence.component.widget.dialog

import android.text.InputFilter
import app.input.filter.ModeInputFilter
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogArcAccountNumberInputBinding

class AccountNumberInputDialog(
    private val deviceSerial: String,
    private val initialText: String?,
    private val onConfirm: (serial: String, text: String) -> Unit
) : OSCVGBottomSheetDialog() {

    private val textValidator = ModeInputFilter(2)

    override fun getLayoutId(): Int =
        R.layout.dialog_arc_account_number_input

    override fun initView() {
        val binding = DialogArcAccountNumberInputBinding.bind(dialogView)
        // Resetting to an empty array drops any filters the layout declared, so the field ends up
        // with just the filters added on the next line.
        binding.acNumberEt.filters = arrayOf()
        // Caps input at 128 characters before textValidator sees it.
        binding.acNumberEt.addFilters(InputFilter.LengthFilter(128), textValidator)
        // A null or empty starting value leaves the field as the layout defines it.
        initialText?.takeIf { it.isNotEmpty() }?.let { binding.acNumberEt.setText(it) }
        binding.apply {
            ok.setOnClickListener {
                // Strips leading and trailing whitespace, so "  A12 " reaches the callback as
                // "A12". The callback runs before the dismiss.
                onConfirm.invoke(deviceSerial, acNumberEt.text.toString().trimStart().trimEnd())
                dialog?.dismiss()
            }
            close.setOnClickListener { dialog?.dismiss() }
            // An empty listener makes the background clickable, so taps on it are consumed and do
            // not reach the views beneath.
            bgView.setOnClickListener { }
        }
    }

}
