/*
 * Checks a keypad phone number entered in a dialog. If the input is too short or only whitespace,
 * it shows a toast and opens the dialog again. Otherwise it sends the number with a rebuilt keypad
 * setting.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import ezpm.dialog9.ConfirmCallback
import app.helpers.CommonHelpers

class KeypadPhoneNoConfirm(val activity: KeyPadSettingActivity) : ConfirmCallback {
    override fun confirm(content: String?) {
        var length = content?.length

        // Null input counts as length 0, so it always fails the minimum check below.
        if (length == null)
        {
            length = 0
        }

        // The minimum falls back to 1 when no capability is known. With that default, an empty
        // string gives 0 < 1, which rejects it and reopens the dialog.
        if(length < (activity.keypadCap?.phoneNo?.min ?: 1)) {
            activity.showToast(activity.getString(R.string.name_length_min_limit_format, activity.keypadCap?.phoneNo?.min ?: 1))
            activity.showPhoneNoDialog()
            return
        }

        // reject input that consists of whitespace only
        if (content != null && content.trim().isEmpty() && content.isNotEmpty()) {
            activity.showToast(R.string.encrypt_password_is_null)
            activity.showPhoneNoDialog()
            return
        }

        activity.presenter?.let { presenter ->
            val axiom2KeyPadInfo = presenter.buildKeypadInfo()
            axiom2KeyPadInfo.keypad?.phoneNo = content
            CommonHelpers.submitKeypadSetting(axiom2KeyPadInfo.keypad?.id, presenter, axiom2KeyPadInfo, 20)

        }
    }

}
