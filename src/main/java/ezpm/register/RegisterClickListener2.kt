/*
 * Handles clicks on the company-info registration screen; clickId 0 submits the registration and
 * any other id toggles the service-agreement checkbox. Submitting runs only after
 * fragment.validateForm() passes. It reads and checks the email, password and optional auth code,
 * builds one RegisterRequestParam, and passes it to the fragment's LoginAuthPresenter. The static
 * registerType and epAuthSync on LoginV3ImproveCompanyInfoFragment pick the branches: whether the
 * password is sent, which company and phone fields are filled, and which presenter call runs.
 * After the attempt, HPC and OneHikId registrations log a click event even when a check stopped
 * the request.
 */
package ezpm.register

import android.text.TextUtils
import android.view.View
import app.helpers.CommonHelpers
import app.login2.LoginNavigationHelper
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import app.webjs.WebJsHelper as PhoneUtils
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.databinding.FragmentLoginV3ImproveCompanyInfoBinding
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterType
import hik.business.os.convergence.model.bean.RegisterRequestParam
import java.util.Collections
import java.util.HashMap

class RegisterClickListener2(
    val fragment: LoginV3ImproveCompanyInfoFragment,
    val binding: FragmentLoginV3ImproveCompanyInfoBinding,
    val clickId:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // clickId is fixed when the listener is built, so each instance does only one of the two
        // jobs.
        when (clickId) {
            0 -> {
                if (fragment.validateForm()) {
                    // A failed check only skips the request; the click is still reported below
                    run register@{
                        // The synced path applies only when the epAuthSync flag is set and the
                        // fragment arguments carry a model with companyInfo. The same test later
                        // decides which company and phone fields are sent.
                        val email = if (LoginV3ImproveCompanyInfoFragment.epAuthSync && fragment.arguments?.getParcelable<EpAuthSyncOfRegisterModel>(
                                "EP_AUTH_SYNC_INFO_OF_REGISTER"
                            )?.companyInfo != null
                        ) {
                            binding.epAuthSyncEmailTv.text.toString()
                        } else {
                            // The typed email is trimmed of spaces and control characters before
                            // the format check, and the trimmed value is the one sent.
                            val trimmedEmail = binding.registerEmailTw.editText?.text.toString().trim { it <= ' ' }
                            if (!StringUtils.isEmail(trimmedEmail)) {
                                fragment.showWarningToast(fragment.getString(R.string.kOSCVGInvalidEmail))
                                return@register
                            }
                            trimmedEmail
                        }

                        val password = binding.passwordTw.editText?.text.toString().trim { it <= ' ' }
                        // OneHikId skips every password check. Other types need at least 8
                        // characters and must pass both CommonUtils2 checks, one of which also
                        // receives the email, so a 7-character password is rejected before the
                        // other checks run.
                        if ((LoginV3ImproveCompanyInfoFragment.registerType != RegisterType.OneHikId) && (password.length < 8 ||
                                    !CommonUtils2.isComplexPassword(password) || !CommonUtils2.isPasswordValid(password, email))
                        ) {
                            fragment.showWarningToast(
                                fragment.getString(
                                    R.string.kOSCVGErrorLAP004011
                                )
                            )
                            return@register
                        }

                        // A hidden auth-code field yields null rather than an empty string, so
                        // authCode is sent as null.
                        val verifyCode =
                            if (binding.registerSecurityCodeLayout.visibility == View.VISIBLE) binding.registerSecurityCode.editText?.text.toString()
                                .trim { it <= ' ' } else null
                        // The auth-code event fires only when a code was typed; its label records
                        // whether the fragment marked the code as required.
                        if (!verifyCode.isNullOrEmpty()) {
                            val param = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                            if (fragment.verifyCodeRequired) param[FlurryAnalysisEnum.INFO] =
                                FlurryAnalysisEnum.AUTH_CODE_MUST
                            else {
                                param[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.AUTH_CODE_OPTIONAL
                            }
                            FlurryReporter.logEnumEvent(
                                FlurryAnalysisEnum.REGISTER_WITH_AUTHCODE_FUNCTION, param
                            )
                        }
                        val registerRequestParam = RegisterRequestParam().apply {
                            this.inviteCode = binding.registerInviteCode.editText?.text.toString().trim { it <= ' ' }
                            // Country is sent as the decimal text of countryIndex, so an index of
                            // 5 becomes "5".
                            this.country = "${fragment.countryIndex}"
                            this.email = email
                            this.firstName = binding.firstname.editText?.text.toString()
                            this.lastName = binding.lastname.editText?.text.toString()
                            if (LoginV3ImproveCompanyInfoFragment.registerType != RegisterType.OneHikId) {
                                this.password = password
                            }
                            this.isSubscribeStatus = fragment.subscribeMarketing
                            // address2 is the default here; the synced branch below overwrites
                            // companyAddress with the fragment's own address text.
                            this.companyAddress = fragment.companyAddressInfo?.address2
                            this.authCode = verifyCode
                            // HC registration replaces this value with the typed
                            // registerVerifyCode and also sends the account token with tokenType
                            // 1.
                            this.validateCode = fragment.verifyCode
                            if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.HC) {
                                this.tokenType = 1
                                this.bindToken = fragment.accountToken
                                this.validateCode = binding.registerVerifyCode.editText?.text.toString()
                            }
                            this.loginClient = 0
                            this.productions = emptyList()
                            this.companyPosition = ""
                            // OneHikId sends its login ticket and the one-HikID screen's board URL
                            // instead of a password.
                            if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.OneHikId) {
                                this.ticket = fragment.ticket
                                this.serverHost = OneHikIdActivity.publicBoardUrl
                            }
                            if (!(LoginV3ImproveCompanyInfoFragment.epAuthSync && fragment.arguments?.getParcelable<EpAuthSyncOfRegisterModel>(
                                    "EP_AUTH_SYNC_INFO_OF_REGISTER")?.companyInfo != null)) {
                                if (binding.companyPhoneLayout.visibility == View.VISIBLE) {
                                    // The format is country index, dial code minus its first
                                    // character, then the typed number. For example, index 7,
                                    // value "+44" and number "1234" give "7-44-1234".
                                    this.phone =
                                        "${fragment.phoneCountry?.index}-${fragment.phoneCountry?.value?.substring(1)}-${binding.registerPhoneNum.editText?.text.toString().trim { it <= ' ' }}"
                                } else {
                                    // With the phone field hidden, the phone saved on the fragment
                                    // is used, formatted with countryIndex; if that is empty,
                                    // phone stays unset.
                                    if (!TextUtils.isEmpty(fragment.registerPhone)) {
                                        this.phone = PhoneUtils.formatPhoneWithArea(
                                            "${fragment.countryIndex}",
                                            fragment.registerPhone
                                        )
                                    }
                                }
                                this.companyName = binding.perfectCompanyName.editText?.text.toString().trim { it <= ' ' }
                                this.companyStreet = fragment.companyAddressInfo?.address1
                                this.companyCity = fragment.companyAddressInfo?.city
                                this.companyState = fragment.companyAddressInfo?.provice
                                this.vatNumber = ""
                                this.webSite = ""
                                this.zipCode = fragment.companyAddressInfo?.postcalCode
                                this.registerToken = fragment.registerToken
                            } else {
                                // The synced company phone is split on "-". With two or more
                                // parts, the middle and last segments come from
                                // CommonHelpers.getFromEnd with 2 and 1. With one part, the dial
                                // code comes from phoneCountry instead. A blank phone is sent as
                                // "".
                                this.phone = if (!TextUtils.isEmpty(fragment.companyPhone) && fragment.companyPhone?.trim()?.isNotEmpty() == true) {
                                    val phone = fragment.companyPhone?.split("-")
                                    if (phone!!.size > 1)
                                        "${fragment.phoneCountry?.index}-${CommonHelpers.getFromEnd(2, phone)}-${
                                            CommonHelpers.getFromEnd(1, phone)
                                        }"
                                    else
                                        "${fragment.phoneCountry?.index}-${fragment.phoneCountry?.value?.substring(1)}-${CommonHelpers.getFromEnd(1, phone)}"
                                } else {
                                    ""
                                }
                                this.companyName = binding.epAuthSyncCompanyNameTv.text!!.toString()
                                this.companyStreet = fragment.companyStreet
                                this.companyCity = fragment.companyCity
                                this.companyState = fragment.companyStateText
                                this.companyAddress = fragment.companyAddressText
                                this.accountId = fragment.accountIdText
                                this.ownerId = fragment.ownerIdText
                                // syncFlag comes from fragment.companyState, a separate field from
                                // the companyStateText sent as companyState above.
                                this.syncFlag = fragment.companyState
                                this.companyEmail = fragment.companyEmail
                                this.vatNumber = fragment.vatNumber
                                this.webSite = fragment.websiteUrl
                                this.zipCode = fragment.zipCode
                                // HPC registrations leave companyType unset even on the synced
                                // path.
                                if (LoginV3ImproveCompanyInfoFragment.registerType != RegisterType.HPC) {
                                    this.companyType = fragment.companyType
                                }
                            }
                            this.doVerify = 1
                        }
                        // OneHikId needs a company name. If it is empty, a toast is shown, no
                        // request is sent, and a diagnostic event is logged instead. Every other
                        // type goes to registerWithRsaKey, which also receives whether the type is
                        // HC.
                        if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.OneHikId) {
                            if (TextUtils.isEmpty(registerRequestParam.companyName)) {
                                fragment.showOSCVGToast(fragment.getString(R.string.kOSCVGEnterCompanyName))
                                // The login ticket, codes and tokens are credentials and stay out of analytics
                                registerRequestParam.ticket = null
                                registerRequestParam.authCode = null
                                registerRequestParam.validateCode = null
                                registerRequestParam.registerToken = null
                                // The event key ends with the null-parameter failure key, and its
                                // value joins the request JSON, the app version and the epAuthSync
                                // flag with "+".
                                FlurryReporter.logEventChecked(
                                    "dev_function_analyze_event",
                                    Collections.singletonMap(
                                        "register_login_error_" + LoginAnalysis.Key.REGISTER_FAIL_WITH_NULL_PARAM.key,
                                        "${GsonUtils.GSON.toJson(registerRequestParam)}+${SystemUtils.getAppVersionName()}+${LoginV3ImproveCompanyInfoFragment.epAuthSync}"
                                    )
                                )
                            } else {
                                (fragment.presenter as LoginAuthPresenter).registerOneHikId(
                                    registerRequestParam
                                )
                            }
                        } else (fragment.presenter as LoginAuthPresenter).registerWithRsaKey(
                            registerRequestParam, LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.HC
                        )
                    }
                    // Only HPC and OneHikId report this click; other register types log nothing
                    // here. The event is skipped only when validateForm failed.
                    if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.HPC) {
                        // The map from getAuthCodeInfoParams is extended with the registration
                        // type and the user type before logging.
                        val params = fragment.getAuthCodeInfoParams()
                        params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
                        params[LoginAnalysis.Key.USER_TYPE.key] = run {
                            // Any identity type other than SERVICE_PROVIDER, including a null one,
                            // is reported as an end user.
                            when (LoginNavigationHelper.defaultIdentityType) {
                                IdentityType.SERVICE_PROVIDER -> LoginAnalysis.Value.SERVICEPROVIDER.value
                                else -> LoginAnalysis.Value.ENDUSER.value
                            }
                        }
                        FlurryReporter.logEventChecked(
                            LoginAnalysis.EventId.ADMIN_LOGIN_REGIST_CLICK.eventId, params
                        )
                    } else if (LoginV3ImproveCompanyInfoFragment.registerType == RegisterType.OneHikId) {
                        // This event matches the HPC one and differs only in the type value,
                        // HIKID.
                        val params = fragment.getAuthCodeInfoParams()
                        params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HIKID.value
                        params[LoginAnalysis.Key.USER_TYPE.key] = run {
                            when (LoginNavigationHelper.defaultIdentityType) {
                                IdentityType.SERVICE_PROVIDER -> LoginAnalysis.Value.SERVICEPROVIDER.value
                                else -> LoginAnalysis.Value.ENDUSER.value
                            }
                        }
                        FlurryReporter.logEventChecked(
                            LoginAnalysis.EventId.ADMIN_LOGIN_REGIST_CLICK.eventId, params
                        )
                    }
                }
            }
            else -> {
                // The new state is the opposite of the checkbox's current selection. It is stored
                // on the fragment first, then pushed to the view through fragment.binding. If that
                // binding is null, only the stored flag changes.
                fragment.agreementChecked = !binding.agreeServiceAgreement.isSelected
                fragment.binding?.agreeServiceAgreement?.isSelected = fragment.agreementChecked
            }
        }
    }
}
