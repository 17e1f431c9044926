/*
 * Looks up the enum entry for a fault code string, and each entry carries the string resource id
 * of the message to show for that fault.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class AddUserFaultTypeEnum(val type: String, val resId: Int) {


    userNameEmpty("userNameEmpty",R.string.ax_alarm_user_name_is_null),
    operationPasscodeEmpty("operationPasscodeEmpty", R.string.ax_alarm_operation_passcode_no_empty),
    duressPasscodeEmpty("duressPasscodeEmpty", R.string.ax_alarm_duress_passcode_no_empty),
    axproKeypadCodeTip("axproKeypadCodeTip", R.string.ax_alarm_keypad_code_empty_msg),
    axhomeKeypadCodeTip("axhomeKeypadCodeTip", R.string.ax_alarm_keypad_pwd_empty_msg),
    passwordError("passwordError", R.string.ax_alarm_not_contain_username);

    companion object {
        /**
         * Compares the code exactly and case-sensitively against each entry's type. A null or
         * unlisted code returns null, so callers must handle a missing message.
         */
        fun getAddUserFaultEnum(type: String?): AddUserFaultTypeEnum? {
            return entries.find {
                it.type == type
            }
        }
    }
}
