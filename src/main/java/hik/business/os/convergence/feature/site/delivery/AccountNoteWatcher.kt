/*
 * Limits a delivery row's note to 128 characters: an over-long edit is undone by restoring the
 * text saved in beforeTextChanged. Otherwise it shows the remaining count, copies the trimmed note
 * into the bean and asks the row holder to refresh its commit button.
 */
package hik.business.os.convergence.feature.site.delivery

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import hik.business.os.convergence.model.bean.OemConnectBean

import java.util.Locale

class AccountNoteWatcher(val holder: DeliveryAccountListAdapter.MyViewHolder, val editText: EditText,
                        val bean: OemConnectBean) : TextWatcher {
    /**
     * False only between this watcher's own setText and the afterTextChanged it triggers, so that
     * one nested pass returns at once.
     */
    var secondScan = true
    var oldStr: String? = null
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        oldStr = s.toString()
        // The commit button is disabled when the field was empty before the edit, unless a submit
        // is loading.
        if (oldStr.isNullOrEmpty() && holder.viewModel.submitLoading.value != true) {
            holder.binding.btnCommit.isEnabled = false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        if(!secondScan){
            secondScan = true
            return
        }
        when (editText) {
            holder.binding.note -> {
                when {
                    s.toString().length > INSERT_PLAIN_TEXT_EDIT_TEXT_MAX_LENGTH -> {
                        secondScan = false
                        // This re-fires afterTextChanged. The flag makes that pass return, and the
                        // outer pass then stores the restored text in the bean.
                        editText.setText(oldStr)
                        editText.setSelection(editText.length())
                    }
                    else -> {
                        // With 100 characters typed, 128 - 100 = 28 is shown as "028".
                        val str = (INSERT_PLAIN_TEXT_EDIT_TEXT_MAX_LENGTH - s.length).toCountString()
                        holder.binding.siteRemarkNum.text = str
                    }
                }
                bean.noteText = editText.text.toString().trim()
            }
        }
        holder.submitButtonChange()
    }
}

private const val INSERT_PLAIN_TEXT_EDIT_TEXT_MAX_LENGTH: Int = 128
private fun Int.toCountString(): String {
    // Pads to three digits; the fixed locale keeps the digits ASCII.
    return String.format(Locale.ENGLISH, "%03d", this)
}
