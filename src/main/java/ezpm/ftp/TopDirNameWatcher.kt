/*
 * Mirrors the custom top-directory text into fragment.topDirName and enforces the topDirName byte
 * limit, or 64 when the device gives none.
 */
package ezpm.ftp

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import app.util4.CommonUtils2

class TopDirNameWatcher(
    private val fragment: FTPFragment,
) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val txt = s?.toString() ?: ""
        fragment.topDirName = txt
        val byteLength = CommonUtils2.utf8ByteLength(txt)
        // Above the limit, the final character is dropped. setText fires the field's watchers
        // again, so trimming repeats until the bytes fit, and then the cursor moves to the end.
        if (byteLength > (fragment.notification?.uploadPath?.topDirName?.max ?: 64)) {
            fragment.binding!!.edtParentDirectoryCustom.setText(txt.substring(0, txt.length - 1))
            fragment.binding!!.edtParentDirectoryCustom.setSelection(fragment.binding!!.edtParentDirectoryCustom.text.toString().length)
        }
    }

}
