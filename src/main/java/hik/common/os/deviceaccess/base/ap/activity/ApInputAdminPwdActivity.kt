/*
 * Screen where the user enters the device admin password and returns it to the caller as an
 * activity result. A checkbox toggles masking: checked hides the text and unchecked shows it.
 * Confirm hides the keyboard, rejects empty input with a toast, and otherwise returns RESULT_OK
 * with the password under EXTRA_ADMIN_PWD and finishes. Back returns RESULT_CANCELED.
 */
package hik.common.os.deviceaccess.base.ap.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.annotation.RequiresApi

import hik.common.os.deviceaccess.base.R
import hik.common.os.deviceaccess.base.databinding.HcAddActivityApInputAdminPwdBinding
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity

class ApInputAdminPwdActivity : BaseActivity() {
    private lateinit var binding: HcAddActivityApInputAdminPwdBinding

    private fun refreshEditPassword() {
        binding.editApAdminPwdPassword.transformationMethod =
            if (binding.pwdStatusCb.isChecked) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod
                .getInstance()
        // Puts the cursor after the last character, so toggling the mask leaves the caret at the
        // end of the input.
        binding.editApAdminPwdPassword.setSelection(binding.editApAdminPwdPassword.text.toString().length)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HcAddActivityApInputAdminPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addBackButton { onBackPressed() }
        binding.pwdStatusCb.setOnCheckedChangeListener { _, _ ->
            refreshEditPassword()
        }
        // If the box is already unchecked, this assignment fires no change, so the next line
        // applies the initial unmasked state explicitly.
        binding.pwdStatusCb.isChecked = false
        refreshEditPassword()
        binding.ensureBtn.setOnClickListener {
            hideKeyBoard()
            val pwd = binding.editApAdminPwdPassword.text.toString()
            // Only a zero-length string is rejected; input made only of spaces is still returned.
            if (pwd.isEmpty()) {
                showToast(R.string.password_is_null)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra(EXTRA_ADMIN_PWD, pwd)
            setResult(RESULT_OK, intent)
            finish()
        }
        // The hint is the two strings joined directly, with no separator added.
        binding.tvForgetPwd.text = getString(R.string.forget_admin_pwd_hint) +
                getString(R.string.get_back_admin_pwd_hint)
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private fun hideKeyBoard() {
        // Sets the window's soft-input mode and also hides the keyboard tied to the password
        // field's window token.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.editApAdminPwdPassword.windowToken, 0)
    }

    companion object {
        const val EXTRA_ADMIN_PWD = "EXTRA_ADMIN_PWD"
    }
}
