/*
 * Mirrors the custom sub-directory text into fragment.subDirName and caps it at the device's
 * subDirName byte limit, or 64 when that limit is unknown.
 */
package ezpm.ftp

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import app.util4.CommonUtils2

class SubDirNameWatcher(
    private val fragment: FTPFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val txt = s?.toString() ?: ""
        fragment.subDirName = txt
        val byteLength = CommonUtils2.utf8ByteLength(txt)
        // Size is counted in UTF-8 bytes. Over the limit, the last character is cut, and setText
        // re-runs the attached watchers until the text fits. For example, 66 bytes at limit 64
        // lose a final 3-byte character, leaving 63.
        if (byteLength > (fragment.notification?.uploadPath?.subDirName?.max ?: 64)) {
            fragment.binding!!.edtSecondaryDirectoryCustom.setText(txt.substring(0, txt.length - 1))
            fragment.binding!!.edtSecondaryDirectoryCustom.setSelection(fragment.binding!!.edtSecondaryDirectoryCustom.text.toString().length)
        }
    }
}
