package ezpm.textwatch

import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity

/**
 * Search box watcher. kind 1: the area list filters on every change of the text
 * (AreaSelectActivity.filterAreas); the other two callbacks do nothing.
 */
class SearchTextWatcher(private val target: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            1 -> (target as AreaSelectActivity).filterAreas(s.toString())
        }
    }
}
