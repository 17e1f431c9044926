/*
 * Runs one of four actions on the time-setting screen, chosen by type. It refreshes the start or
 * end daylight-saving text from its rule, or puts focus and the soft keyboard on the edit field,
 * or, for any other value, closes the activity.
 */
package app.listener

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingActivity

class TimeSettingClickListener(val activity: DevTimeSettingActivity, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The activity's startRule must be set before this runs, or the !! throws.
                activity.binding.dstStartText.text = activity.formatRule(activity.startRule!!)
            }
            1 -> {
                activity.binding.editText.requestFocus()
                val len = activity.binding.editText.text.toString().length
                // Places the cursor after the last character, so text of length 5 puts it at index
                // 5, before the keyboard is requested.
                activity.binding.editText.setSelection(len)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(activity.binding.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            2 -> {
                activity.binding.dstEndText.text = activity.formatRule(activity.endRule!!)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
