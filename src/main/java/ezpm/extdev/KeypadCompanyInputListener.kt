/*
 * Checks a company name entered in a confirm dialog and, if it passes, puts it into keypad info
 * built by the activity's presenter and submits it.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import ezpm.dialog9.ConfirmCallback
import app.helpers.CommonHelpers

class KeypadCompanyInputListener(val activity: KeyPadSettingActivity) : ConfirmCallback {

    override fun confirm(input: String?) {
        // A null input counts as length 0, and a missing minimum falls back to 1, so empty input
        // is always rejected; with a minimum of 3, "ab" fails.
        if ((input?.length ?: 0) < (activity.keypadCap?.company?.min ?: 1)) {
            val toast = activity.getString(
                R.string.name_length_min_limit_format,
                activity.keypadCap?.company?.min ?: 1
            )
            activity.showToast(toast)
            activity.onInvalidInput()
            return
        } else if (input != null && input.trim().isEmpty() && input.isNotEmpty()) {
            // Reject input made only of whitespace
            activity.showToast(R.string.encrypt_password_is_null)
            activity.onInvalidInput()
            return
        }

        val presenter = activity.presenter
        // With no presenter, nothing is submitted and no message is shown.
        presenter?.let {
            val keypadInfo = it.buildKeypadInfo()
            keypadInfo.keypad?.company = input
            CommonHelpers.submitKeypadSetting(
                keypadInfo.keypad?.id,
                it,
                keypadInfo,
                19
            )
        }
    }
}
