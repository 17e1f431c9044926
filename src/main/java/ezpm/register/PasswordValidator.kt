/*
 * Checks a registration password on the V3 company-info form: resolve returns null when the
 * password is accepted and a localized error string otherwise. It also reads the registering
 * email, from the synced-email view or the email input, so the password can be checked against it.
 */
package ezpm.register

import android.content.Context
import ezpm.util6.CommonUtils2
import app.wrappers.StringResolver
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.FragmentLoginV3ImproveCompanyInfoBinding
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment

/**
 * 校验密码复杂度
 */
class PasswordValidator(
    private val fragment: LoginV3ImproveCompanyInfoFragment,
    private val binding: FragmentLoginV3ImproveCompanyInfoBinding
) : StringResolver {

    /**
     * Suppresses the deprecation warning from the untyped getParcelable(String) call below.
     */
    @Suppress("DEPRECATION")
    override fun resolve(context: Context, text: String) = when {
        text.isEmpty() -> fragment.getString(R.string.kOSCVGRegisterPasswordEmpty)
        else -> {
            // With sync on and company info present, the synced email is checked against the
            // password; otherwise the trimmed email field is.
            val phone = if (LoginV3ImproveCompanyInfoFragment.epAuthSync) {
                // Null arguments or a missing entry give a null model, which falls back to the
                // email input.
                val model: EpAuthSyncOfRegisterModel? =  fragment.arguments?.getParcelable("EP_AUTH_SYNC_INFO_OF_REGISTER")
                if (model?.companyInfo != null) {
                    binding.epAuthSyncEmailTv.text.toString()
                } else {
                    binding.registerEmailTw.editText?.text.toString().trim()
                }
            } else {
                binding.registerEmailTw.editText?.text.toString().trim()
            }
            // Both checks must pass; any failure yields the same rule message.
            if (CommonUtils2.isComplexPassword(text) && CommonUtils2.isPasswordValid(text, phone)) {
                null
            } else {
                fragment.getString(R.string.hpp_user_password_rule_msg)
            }
        }
    }
}
