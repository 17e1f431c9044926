/*
 * Handles a tap in a keypad settings action list by reading the subtitle of the item at the tapped
 * position and passing it to the activity's presenter. The authority path builds keypad info, sets
 * the value and submits it right away, while the key-1 path hands the value to
 * setSingleKeyFunction.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import app.helpers.CommonHelpers

// mode 0 picks the arm/disarm authority, any other mode picks the function of key 1
class KeypadActionListener(val activity: KeyPadSettingActivity, val mode: Int) : OnActionItemClickListener  {
    override fun onActionItemClick(position: Int) {
        when (mode) {
            0 -> {
                // The item must be a NamedValue, or the cast throws; a null subtitle throws later
                // at the !! inside run.
                val type = (activity.armDisarmAuthList[position] as NamedValue).subtitle
                activity.presenter?.run {
                    val authorityType = type!!
                    val keypadSettingInfo = this.buildKeypadInfo()
                    keypadSettingInfo.keypad?.setArmAndDisarmAuthorityCfg(authorityType)
                    CommonHelpers.submitKeypadSetting(keypadSettingInfo.keypad?.id, this, keypadSettingInfo, 16)
                }
            }
            else -> {
                val function = (activity.firstKeyFunctionItems[position] as NamedValue).subtitle
                activity.presenter?.run {
                    // Nothing is built or submitted here; key index 1 and the subtitle go straight
                    // to the presenter.
                    this.setSingleKeyFunction(1, function!!)
                }
            }
        }
    }
}
