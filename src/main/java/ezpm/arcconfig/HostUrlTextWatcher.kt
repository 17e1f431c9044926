/*
 * Keeps an entry's URL within a byte limit taken from the adapter's capabilities, with 256 as the
 * fallback, and writes accepted text into the entry.
 */
package ezpm.arcconfig

import android.text.Editable
import android.text.TextWatcher
import app.channel2.HttpHostConfig
import app.util4.CommonUtils2

class HostUrlTextWatcher(
    private val item: HttpHostConfig,
    private val parentAdapter: HttpHostListAdapter,
    private val holder: ServerConfigViews
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Any edit clears the URL error flag, so the next redraw no longer treats the field as
        // invalid.
        item.showUrlError = false
        val text = s?.toString()
        val bytes = CommonUtils2.utf8ByteLength(text)
        // Drop the last character when the URL exceeds the allowed byte length
        if (bytes > (parentAdapter.capResp?.urlLen?.max ?: 256)) {
            holder.urlEdit.setText(text!!.substring(0, text.length - 1))
            holder.urlEdit.setSelection(holder.urlEdit.text.length)
        } else {
            item.url = text
        }
    }
}
