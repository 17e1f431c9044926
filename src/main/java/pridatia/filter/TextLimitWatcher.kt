/*
 * Text watcher that keeps remark fields within 256 characters and updates a counter or button,
 * with mode choosing the screen. Before each change, modes 0 and 1 save the current text into the
 * target pop's newSiteRemarkString. After the change, text over 256 characters is replaced by that
 * saved copy, which undoes the edit; otherwise the remaining-character count is shown. Other modes
 * enable the add-group completed button only when the text is not blank and the adapter has items.
 */
package pridatia.filter

import android.text.Editable
import android.text.TextWatcher

import androidx.viewbinding.ViewBinding

import hik.business.os.convergence.databinding.ActivityAddGroupBinding
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.databinding.PopSelectProcessResultBinding
import hik.business.os.convergence.feature.device.arming.adapter.AddGroupAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop

import java.util.Locale

class TextLimitWatcher(private val target: Any, private val binding: ViewBinding, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {
                (target as ExceptionHandlePop).newSiteRemarkString = s!!.toString()
            }
            1 -> {
                (target as SelectProcessResultPop).newSiteRemarkString = s!!.toString()
            }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
             0 -> {
                 val modifiedBinding = binding as PopHandleExceptionBinding
                 if (s!!.length > 256) {
                     val selection = modifiedBinding.note.selectionStart
                     modifiedBinding.note.setText((target as ExceptionHandlePop).newSiteRemarkString)
                     // The old cursor position is clamped to the restored text's length: a paste
                     // reaching 300 with the cursor at 300, restored to 250 characters, leaves the
                     // cursor at 250.
                     modifiedBinding.note.setSelection(if (modifiedBinding.note.text.length < selection) modifiedBinding.note.text.length else selection)
                 } else {
                     modifiedBinding.tvRemarkCount.text = String.format(Locale.ENGLISH, "%d", 256 - s.length)
                 }
            }
            1 -> {
                 val modifiedBinding = binding as PopSelectProcessResultBinding
                 if (s!!.length > 256) {
                     val selection = modifiedBinding.note.selectionStart
                     modifiedBinding.note.setText(
                         (target as SelectProcessResultPop).newSiteRemarkString)
                     modifiedBinding.note.setSelection(if (modifiedBinding.note.text.length < selection) modifiedBinding.note.text.length else selection)
                 } else {
                     // Unlike mode 0, the count is zero-padded to three digits, so 250 typed
                     // characters show as "006" here but "6" in mode 0.
                     modifiedBinding.tvRemarkCount.text = String.format(Locale.ENGLISH, "%03d", 256 - s.length)
                 }
            }
            else -> {
                (binding as ActivityAddGroupBinding).completed.isEnabled =
                    (!s.isNullOrBlank() && (target as AddGroupAdapter).items.isNotEmpty())
            }
        }
    }
 }
