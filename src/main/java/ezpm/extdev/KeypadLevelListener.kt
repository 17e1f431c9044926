/*
 * Handles a tap in a keypad settings action list by reading the subtitle of the item at the tapped
 * position from the activity's list. The buzzer path builds keypad info, sets the level and
 * submits it with the keypad id, while the key-2 path hands the value to setSingleKeyFunction.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import app.helpers.CommonHelpers

// mode 0 picks the buzzer volume level, any other mode picks the function of key 2
class KeypadLevelListener(val activity: KeyPadSettingActivity, val mode: Int) : OnActionItemClickListener {
    override fun onActionItemClick(position: Int) {
        when (mode) {
            0 -> {
                // A non-NamedValue item makes this cast throw; a null subtitle throws at the !!
                // below.
                val level = (activity.buzzerVolumeList[position] as NamedValue).subtitle
                activity.presenter?.run {
                    val volumeLevel = level!!
                    val keypadSettingInfo = this.buildKeypadInfo()
                    keypadSettingInfo.keypad?.setBuzzerVolumeLevel(volumeLevel)
                    CommonHelpers.submitKeypadSetting(keypadSettingInfo.keypad?.id, this, keypadSettingInfo, 33)
                }
            }
            else -> {
                val function = (activity.secondKeyFunctionItems[position] as NamedValue).subtitle
                // If the presenter is null, the tap is ignored and no key function is set.
                activity.presenter?.run {
                    this.setSingleKeyFunction(2, function!!)
                }
            }
        }
    }
}
