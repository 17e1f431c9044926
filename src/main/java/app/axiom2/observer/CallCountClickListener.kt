/*
 * Handles a pick in the PhoneNoticeFragment's call-count list. It parses the chosen item's
 * subtitle into callInfo's number of calls, then shows that number in callTimesText.
 */
package app.axiom2.observer

import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener

class CallCountClickListener(val fragment: PhoneNoticeFragment) :
    OnActionItemClickListener {
    override fun onActionItemClick(position: Int) {
        val info = fragment.callInfo
        if (null != info) {
            // 获取选择框子标题，以便赋值
            val subtitle = (fragment.callTimeItems[position] as NamedValue).subtitle
            info.setNumbersOfCalls(
                if (subtitle != null) Integer.parseInt(subtitle) else null
            )
        }

        val binding = fragment.binding
        // If callInfo is null, the text becomes the string "null", because toString is called on
        // the nullable result.
        binding!!.callTimesText.setText(
            (if (null != info) info.getNumbersOfCalls() else null).toString()
        )
    }
}
