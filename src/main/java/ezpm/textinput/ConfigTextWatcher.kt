/*
 * Enforces length and port limits on EditText fields across several screens and keeps each
 * screen's confirm button in step with the text, using one watcher instance per field. The op code
 * selects the screen: the first constructor takes it explicitly with an untyped host, the others
 * fix it from the host type, and each branch casts ctx to that screen's class. beforeTextChanged
 * snapshots the text into beforeText, and afterTextChanged checks the new text and writes the
 * snapshot back when a limit is broken. Because setText fires the watcher again, isChange is
 * cleared before every rewrite, so the nested afterTextChanged only resets the flag and returns.
 */
package ezpm.textinput

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.quasaria.QuasaRiaActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.component.widget.dialog.SupportCommentDialog
import hik.business.os.convergence.databinding.AddDeviceByIpdomainFragmentBinding
import hik.business.os.convergence.feature.account.loginauth.ThirdPartyAuthFragment
import hik.business.os.convergence.feature.device.add.manual.IPDomainDeviceAddFragment
import hik.business.os.convergence.feature.device.config.ui.activate.ActivateDeviceFragment
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity

class ConfigTextWatcher : TextWatcher{
    /**
     * Only this constructor can produce ops 0, 1, 3, 7, 8 and 9, and ctx must then be the class
     * that the op's branches cast to, or the first callback throws ClassCastException.
     */
    constructor(host : Any, text : EditText, op : Int){
        this.op = op
        ctx = host
        editText = text
    }

    constructor(activity : QuasaRiaActivity, text : EditText){
        op = 2
        ctx = activity
        editText = text
    }
    constructor(fragment : IPDomainDeviceAddFragment, mText : ClearEditText){
        op = 4
        ctx = fragment
        editText = mText
        // Starts the snapshot as an empty string instead of null, so a rollback before any
        // beforeTextChanged call still has text to restore.
        beforeText = ""
    }
    constructor(fragment : QuasaRiaConfigFragment, text : EditText){
        op = 5
        ctx = fragment
        editText = text
    }
    constructor(activity : EmailNotificationActivity, text : EditText){
        op = 6
        ctx = activity
        editText = text
    }
    constructor(dialog : SupportCommentDialog, mText : EditText){
        op = 10
        ctx = dialog
        editText = mText
    }

    /**
     * Text as it stood just before the current edit; null until the first beforeTextChanged unless
     * a constructor sets it.
     */
    var beforeText: String? = null
    /**
     * False only between a rollback's setText and the nested afterTextChanged that setText
     * triggers, which sets it back to true and exits.
     */
    var isChange: Boolean = true
    val op : Int
    val ctx :Any
    val editText : EditText

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when(op){
            0->{
                beforeText = s.toString()
                // beforeText was assigned on the line above, so the non-null assertion cannot
                // fail. When the field was empty before the edit, the button is disabled here, and
                // afterTextChanged recomputes it afterwards from the current field values.
                if (beforeText!!.isEmpty()) {
                    (ctx as IPDomainModifyActivity).okButton.isEnabled = false
                }
            }
            1->{
                beforeText = s.toString()
                if (beforeText!!.isEmpty()) {
                    (ctx as CreateSiteActivity).createButton.isEnabled = false
                }
            }
            3->{
                beforeText = s.toString()
                if (beforeText!!.isEmpty()) {
                    (ctx as OpenHikConnectFragment).openConnectButton.isEnabled = false
                }
            }
            4->{
                beforeText = s.toString()
                if (beforeText!!.isEmpty()) {
                    ((ctx as IPDomainDeviceAddFragment).binding as AddDeviceByIpdomainFragmentBinding?)?.mAddDeviceButton?.isEnabled = false
                }
            }
            8->{
                beforeText = s.toString()
                if (beforeText!!.isEmpty()) {
                    (ctx as ThirdPartyAuthFragment).okBtn.isEnabled = false
                }
            }
            9->{
                beforeText = s.toString()
                if (beforeText!!.isEmpty()) {
                    (ctx as ActivateDeviceFragment).activateButton.isEnabled = false
                }
            }
            else->{
                // Ops without a button rule here (2, 5, 6, 7 and the dialog) still record the
                // snapshot that their rollbacks depend on.
                beforeText = s.toString()
            }
        }
    }

    /**
     * Left empty; the limits are checked once the edit is complete, in afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        when(op){
            0->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as IPDomainModifyActivity
                if (editText == activity.portEdit) {
                    val portStr = s.toString()
                    // Empty text skips the check so the field can be cleared. A digit string that
                    // overflows Int becomes 0 and is rolled back, e.g. "70000" fails the upper
                    // bound and "0" fails the lower bound.
                    if (!TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr)) {
                        val port = portStr.toIntOrNull() ?: 0
                        if (port < 1 || port > 65535) {
                            // 保留1至65535之间的数字，删除其他的字符或者数字
                            restorePreviousText()
                        }
                    }
                } else if (editText === activity.addressEdit) {
                    if (s.toString().length > 64) {
                        restorePreviousText()
                    }
                } else if (editText == activity.userNameEdit) {
                    if (s.toString().length > 32) {
                        restorePreviousText()
                    }
                } else if (editText == activity.pwdEdit) {
                    if (s.toString().length > 16) {
                        restorePreviousText()
                    }
                }

                // Read after any rollback, so a rejected value never counts; the OK button needs
                // all five fields non-empty, and an empty password alone keeps it disabled.
                val addressName = activity.nameEdit.text.toString()
                val addressStr = activity.addressEdit.text.toString()
                val portStr = activity.portEdit.text.toString()
                val userName = activity.userNameEdit.text.toString()
                val pwd = activity.pwdEdit.text.toString()
                activity.okButton.isEnabled = (!TextUtils.isEmpty(addressName) && !TextUtils.isEmpty(addressStr) && !TextUtils.isEmpty(portStr) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd))
                }

            1->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as CreateSiteActivity
                // The note field keeps at most 128 characters; the rollback is done inline with
                // the same flag, setText and cursor steps that restorePreviousText uses.
                if (editText == activity.noteInput) {
                    if (s.toString().length > 128) {
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                }
                // Runs for every field, including after a rollback, so the button reflects the
                // text that was kept.
                activity.updateConfirmButton()
            }
            2->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as QuasaRiaActivity
                val value = s.toString()
                if (editText == activity.etIpAddress) {
                    // 限制ip地址的输入为64个字符
                    if (value.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == activity.etMask) {
                    if (value.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == activity.etGateway) {
                    if (value.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == activity.etDns1) {
                    if (value.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == activity.etDns2) {
                    if (value.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == activity.etHttpPort) {
                    // Only the upper bound is checked, so "0" is kept. A digit string too long for
                    // Int maps to Int.MAX_VALUE and is rolled back, the same as "65536".
                    if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value) && (value.toIntOrNull() ?: Int.MAX_VALUE) > 65535) {
                        restorePreviousText()
                    }
                }
            }
            3->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as OpenHikConnectFragment
                if (editText == activity.passwordInput) {
                    if (s.toString().length > 12) {
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                }

                // Enabled only when the password is non-empty and rememberSelected is true.
                activity.openConnectButton.isEnabled = !TextUtils.isEmpty(activity.passwordInput.text.toString()) && activity.rememberSelected
            }
            4->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var tmpCtx = ctx as IPDomainDeviceAddFragment
                var activity = tmpCtx.binding as AddDeviceByIpdomainFragmentBinding?
                if (editText == activity?.mCreateDevicePort?.subTitleEditText) {
                    val portStr = s.toString()
                    if (!TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr)) {
                        val port = portStr.toIntOrNull() ?: 0
                        if (port < 1 || port > 65535) {
                            // 保留1至65535之间的数字，删除其他的字符或者数字
                            restorePreviousText()
                        }
                    }
                } else if (editText === activity?.mCreateDeviceAddress?.subTitleEditText) {
                    if (s.toString().length > 64) {
                        restorePreviousText()
                    }
                } else if (editText == activity?.mCreateDeviceUserName?.subTitleEditText) {
                    if (s.toString().length > 32) {
                        restorePreviousText()
                    }
                } else if (editText === activity?.mCreateDeviceUserPwd?.subTitleEditText) {
                    if (s.toString().length > 16) {
                        restorePreviousText()
                    }
                }

                // Called on every edit, even when the text was just rolled back.
                tmpCtx.updateSubmitState()
            }
            5->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var fragment = ctx as QuasaRiaConfigFragment
                var binding = fragment.binding
                val str = s.toString()
                if (editText == binding.etIpAddress) {
                    if (str.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == binding.etMask) {
                    if (str.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == binding.etGateway) {
                    if (str.length > 64) {
                        restorePreviousText()
                    }

                } else if (editText == binding.etDevicePort) {
                    // As in op 2, the port is checked only against 65535, and an overflowing digit
                    // string maps to Int.MAX_VALUE and is rolled back.
                    if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str) && (str.toIntOrNull() ?: Int.MAX_VALUE) > 65535) {
                        restorePreviousText()
                    }
                }

                // Runs after any rollback, so the save button sees the restored text.
                fragment.updateSaveButtonState()
            }
            6->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as EmailNotificationActivity
                val text = s.toString()
                if (editText == activity.binding.etSenderName) {
                    // Limits come from mailingParams, not constants. Password and confirmation
                    // share the password max (pageSize), and no button state is updated in this branch.
                    if (text.length > activity.mailingParams.timeoutSeconds) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etSenderAddress) {
                    if (text.length > activity.mailingParams.bufferSize) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etSmtpServerAddress) {
                    if (text.length > activity.mailingParams.sessionSize) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etSmtpServerPort) {
                    // The upper bound is read from mailingParams.keepAliveSeconds; empty or
                    // non-digit text is never rolled back, and an overflowing digit string maps to
                    // Int.MAX_VALUE.
                    if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text) && (text.toIntOrNull() ?: Int.MAX_VALUE) > activity.mailingParams.keepAliveSeconds) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etUsername) {
                    if (text.length > activity.mailingParams.readTimeout) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etPassword) {
                    if (text.length > activity.mailingParams.pageSize) {
                        restorePreviousText()
                    }
                } else if (editText == activity.binding.etPasswordConfirm) {
                    if (text.length > activity.mailingParams.pageSize) {
                        restorePreviousText()
                    }
                }
            }
            7->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as HikDdnsConfigActivity
                // While automatic mapping is on, the port fields are not validated at all.
                if (activity.mAutomaticMapping) {
                    return
                }
                // Both port fields share the 1 to 65535 rule, and no button state is updated in
                // this branch.
                if (editText == activity.mHttpPortEdit || editText === activity.mServerPortEdit) {
                    val portStr = s.toString()
                    if (!TextUtils.isEmpty(portStr) && TextUtils.isDigitsOnly(portStr)) {
                        val port = portStr.toIntOrNull() ?: 0
                        if (port < 1 || port > 65535) {
                            // 保留1至65535之间的数字，删除其他的字符或者数字
                            isChange = false
                            editText.setText(beforeText)
                            editText.setSelection(editText.length())
                        }
                    }
                }
            }
            8->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as ThirdPartyAuthFragment
                // The password and the security code each keep at most 128 characters.
                if (editText == activity.passwordEt) {
                    if (s.toString().length > 128) {
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                } else if (editText == activity.securityCodeEt) {
                    if (s.toString().length > 128) {
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                }
                // Called for every field after any rollback.
                activity.updateOkButtonState()
            }
            9->{
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as ActivateDeviceFragment

                if (editText == activity.newPasswordEdit) {
                    if (s.toString().length > 16) {
                        // The toast is shown before the 17th character is removed, so the user
                        // sees why the typed character vanished.
                        activity.showWarningToast(activity.getString(R.string.kOSCVGPasswordLengthNotEnough))
                        // 密码输入框文本长度超过16位后，删除超过的字符
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                    // Updated after the possible rollback, so the clear icon matches the text that
                    // was kept.
                    ActivateDeviceFragment.updateNewPasswordClearIcon(activity)
                }
                else if (editText === activity.confirmPasswordEdit) {
                    if (s.toString().length > 16) {
                        activity.showWarningToast(activity.getString(R.string.kOSCVGPasswordLengthNotEnough))
                        // 密码输入框文本长度超过16位后，删除超过的字符
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                    ActivateDeviceFragment.updateConfirmClearIcon(activity)
                }

                val newPassword = activity.newPasswordEdit.text.toString()
                val confirmPassword = activity.confirmPasswordEdit.text.toString()

                // Needs both fields non-empty; whether the two passwords match is not checked
                // here.
                activity.activateButton.isEnabled = !(TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword))
            }
            else->{ // support comment dialog
                if (!isChange) {
                    isChange = true
                    return
                }
                var activity = ctx as SupportCommentDialog

                if (editText == activity.contentEditText) {
                    if (TextUtils.isEmpty(s.toString())) {
                    }
                    val length = s.toString().length
                    // Text exactly maxLength long is kept; one more character triggers the inline
                    // rollback.
                    if (length <= activity.maxLength) {
                    } else {
                        isChange = false
                        editText.setText(beforeText)
                        editText.setSelection(editText.length())
                    }
                }

                // The OK button depends only on the dialog's level, not on the text, and is
                // skipped while okButton is null.
                if (activity.okButton != null) {
                    activity.okButton!!.isEnabled = activity.level != 0
                }
            }
        }
    }

    /**
     * Clears isChange before setText, so the watcher call that setText triggers returns early,
     * then moves the cursor to the end of the restored text. Every op branch follows the same
     * steps, and they depend on beforeText holding the snapshot taken by beforeTextChanged.
     */
    fun restorePreviousText() {
        when(op) {
            0 -> {
                isChange = false
                editText.setText(beforeText)
                // 设置光标
                editText.setSelection(editText.getText().length)
            }
            4 -> {
                isChange = false
                editText.setText(beforeText)
                // 设置光标
                editText.setSelection(editText.getText().length)
            }
            5 -> {
                isChange = false
                editText.setText(beforeText)
                // 设置光标
                editText.setSelection(editText.getText().length)
            }
            else -> {
                isChange = false
                editText.setText(beforeText)
                // 设置光标
                editText.setSelection(editText.getText().length)
            }
        }
    }
}
