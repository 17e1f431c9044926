/*
 * Keeps two text fields within length limits while copying their text into the DisplayConfig taken
 * from the adapter's data. beforeTextChanged snapshots the old text and the model, and
 * afterTextChanged either stores the new text or restores the snapshot.
 */
package app.mailing.model

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.channel2.DisplayConfig
import app.dst.TimeZoneListAdapter

class AddressNameTextWatcher(val owner: TimeZoneListAdapter, val viewHolder: MailingFormViews, val text: EditText) : TextWatcher {

    var lastText: String? = null
    /**
     * True means the next afterTextChanged is handled. It is set to false just before a revert
     * with setText, so the callback caused by that revert is skipped and the flag goes back to
     * true.
     */
    var ignoreChange = true
    var model: DisplayConfig? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        lastText = s.toString()
        model = owner.data as DisplayConfig?
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (!ignoreChange) {
            ignoreChange = true
            return
        }

        val txt = s.toString()
        when (text) {
            viewHolder.address -> {
                model?.let {
                    // Example: with maxLength 10, typing an 11th character gives length 11, so the
                    // field is restored to the 10-character snapshot. If model is null, nothing is
                    // stored or reverted.
                    if (txt.length <= it.maxLength) {
                        it.label = txt
                    } else {
                        ignoreChange = false
                        text.setText(lastText)
                        text.setSelection(text.length())
                    }
                }
            }
            viewHolder.name -> {
                model?.let {
                    if (txt.length > it.textSize) {
                        ignoreChange = false
                        text.setText(lastText)
                        text.setSelection(text.length())
                    } else {
                        it.summary = txt
                    }
                }
            }
        }
    }
}
