package ezpm.sitedetail

import android.text.Editable
import android.text.TextWatcher
import hik.business.os.convergence.feature.site.detail.LoginDeviceFragment

/**
 * Watches the device login page's fields: kind 0 the user name, kind 1 the password. Each change
 * of either field recomputes whether the confirm button is enabled.
 */
class LoginTextWatcher(val fragment: LoginDeviceFragment, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        LoginDeviceFragment.updateConfirmButtonState(fragment)
    }
}
