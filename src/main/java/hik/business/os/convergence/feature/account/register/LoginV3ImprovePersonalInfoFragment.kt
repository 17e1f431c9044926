/*
 * Collects the email, phone number, post and agreement consent needed to finish registering an
 * installer account, then sends them through the presenter. initView reads the fragment arguments
 * into companion fields, and those fields decide both which fields are required and which register
 * call onClick makes. When the companion holds an Azure or Google token, addInstallerAzure gets
 * the token-based parameters; otherwise registerInstaller gets parameters built from the stored
 * error response. startLogin uses the same companion state to pick a ticket login or an
 * authorization-code login. Presenter callbacks then drive the loading button, error display and
 * navigation after login.
 */
package hik.business.os.convergence.feature.account.register

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils

import androidx.core.content.ContextCompat

import app.common.AppHelpers
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import ezpm.consumers.ChimeSuccessConsumer
import app.login2.CountryLookup
import app.login2.LoginNavigationHelper
import ezpm.login3.LoginCallback
import ezpm.login3.LoginV2Callback
import ezpm.login2.LoginUnbindStatusListener
import app.callback6.AccountPrefs
import ezpm.register.PersonalPrivacySpan
import ezpm.register.PersonalTermsSpan
import ezpm.util6.CommonUtils2
import ezpm.util6.KeyboardListener
import ezpm.util6.StringUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.FragmentLoginV3ImprovePersonalInfoBinding
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.register.model.PostSelectItemModel
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.business.os.convergence.model.bean.param.EmployeeRegisterParam
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * Acts as the presenter's view, forwards unbind results to the host activity, reacts to its own
 * clicks, and hides or shows the sign-in button as the keyboard appears and disappears.
 */
class LoginV3ImprovePersonalInfoFragment : BaseMvpFragment<LoginAuthPresenter>(),
    LoginUnbindStatusListener, View.OnClickListener, KeyboardListener {
    /**
     * Assigned at the start of initView, so any click or callback that runs before it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mBinding: FragmentLoginV3ImprovePersonalInfoBinding
    /**
     * Stays null when no area id is stored or the lookup finds nothing; formatPhone reads it for
     * the phone prefix.
     */
    internal var country: Country? = null
    /**
     * Holds -1 when no area id is stored, and is sent as text in the register parameters, so a
     * missing area becomes "-1" there.
     */
    private var countryId = -1
    /**
     * Mirrors the selected state of the agreement control; submission goes ahead only when it is
     * true.
     */
    private var agreementChecked = false
    /**
     * Null when the host activity is not a LoginCallback, because the cast in initView fails and
     * is caught; the unbind callbacks then do nothing.
     */
    private var manualLoginView: LoginCallback? = null
    /**
     * Read in initView to prefill the post field and in onClick to fill jobTitle; its otherContent
     * wins over name whenever otherContent is non-empty.
     */
    var postSelectItem: PostSelectItemModel? = null

    // Builds "<index>-<dial code without leading char>-<number>"
    private fun formatPhone(text: String): String {
        // Drops the first character of the dial code. Index 3 and value "+44" with "12345" give
        // "3-44-12345". With no country both parts are left empty, and an empty value makes
        // substring throw.
        val end = country?.value?.substring(1) ?: ""
        return (country?.index?.toString() ?: "") + "-" + end + "-" + text
    }

    /**
     * Called first in each click branch; it runs only when the host activity implements
     * LoginV2Callback.
     */
    private fun notifyLoginCallback() {
        if (activity is LoginV2Callback) {
            (activity as LoginV2Callback).requestInputFocus()
        }
    }

    /**
     * Without an Azure parameter the title gets a leading "*". The first span paints the whole
     * text red, and the later span recolours it from startIndex on. So "*Mobile" keeps only the
     * "*" red, and the rest takes the hint colour when focused or black_a40 when not. With an
     * Azure parameter startIndex is 0, so the later span covers all of it and no red is left.
     */
    internal fun updatePhoneHint(binding: FragmentLoginV3ImprovePersonalInfoBinding, isFocus: Boolean) {
        val phoneStr = if (hasAzureParam()) getString(R.string.kOSCVGMobilePhoneNo) else "*${getString(R.string.kOSCVGMobilePhoneNo)}"
        val spannableStringBuilder = SpannableStringBuilder(phoneStr)
        val startIndex = if (hasAzureParam()) 0 else 1
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff0000")),
            0, spannableStringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (isFocus) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.color_edit_hint_color)
                ), startIndex, spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    resources.getColor(R.color.black_a40)
                ), startIndex, spannableStringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvPhoneTitle.text = spannableStringBuilder
    }

    /**
     * Without an Azure token it logs in by ticket, using the ticket and hppTicket from the stored
     * error response, or empty strings when there is none. With a token, isGoogle chooses between
     * the Google and the Azure AD authorization-code calls, and both receive the token and account
     * or empty strings.
     */
    fun startLogin() {
        if (azureParam?.token == null) {
            presenter?.loginByTicket(
                OneHikIdActivity.publicBoardUrl,
                errorDataResponse?.ticket ?: "",
                false,
                hppTicket = errorDataResponse?.hppTicket ?: ""
            )
        } else {
            if (isGoogle) {
                azureParam?.run {
                    presenter?.loginWithAuthCodeForAccount(
                        LoginMode.GoogleLogin,
                        token ?: "",
                        account = account ?: ""
                    )
                }
            } else {
                azureParam?.run {
                    presenter?.loginWithAuthCodeAndAccount(
                        LoginMode.AzureADLogin,
                        token ?: "",
                        account = account ?: ""
                    )
                }
            }
        }
    }

    /**
     * Passes the result on only when the activity implements LoginCallback.
     */
    override fun onUnbindSuccess(unbindBean: LoginUnbindBean?) {
        if (manualLoginView != null) {
            manualLoginView!!.onUnbindSuccess(unbindBean)
        }
    }

    override fun onUnbindError(unbindBean: LoginUnbindBean?) {
        if (manualLoginView != null) {
            manualLoginView!!.onUnbindError(unbindBean)
        }
    }

    /**
     * Skipped when the fragment is no longer attached, because activity is then null.
     */
    override fun onLoginSuccess(bean: InstallerEntity) {
        activity?.let { activity ->
            LoginNavigationHelper.navigateAfterLogin(
                activity,
                bean,
                false,
                ""
            )
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_v3_improve_personal_info
    }

    /**
     * Arguments must be copied into the companion fields before updatePhoneHint and the required
     * flags run, because hasAzureParam reads those fields.
     */
    override fun initView(view: View) {
        mBinding = FragmentLoginV3ImprovePersonalInfoBinding.bind(view)
        presenter = LoginAuthPresenter()
        presenter?.attachView(this)
        try {
            manualLoginView = activity as LoginCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        // Each new instance overwrites the shared companion values, with null when a key is
        // missing, but only when arguments exist at all.
        arguments?.let { errorDataResponse = it.getParcelable<Parcelable>("errorDataResponse") as? RegisterErrorDataResponse }
        arguments?.let { azureParam = it.getParcelable<Parcelable>("azureParam") as? AzureEmployeeRegisterParam }
        // getBoolean returns false for a missing key, so isGoogle is reset to false unless the
        // flag is passed.
        arguments?.getBoolean("isGoogle")?.let { isGoogle = it }
        // Starts in the unfocused colour; the focus listener set below recolours it later.
        updatePhoneHint(mBinding, false)
        mBinding.registerPhoneNum.setPrefixViewListener {
        }
        // The post is mandatory only when no Azure parameter is present, which matches the checks
        // in onClick.
        mBinding.personalPost.apply {
            this.suffixText = " "
            setupSelectMode()
            if(hasAzureParam()) {
                this.required = false
            } else {
                this.required = true
            }

            postSelectItem?.run {
                if (otherContent.isNotEmpty()) {
                    editText?.setText(otherContent)
                } else {
                    editText?.setText(name)
                }
            }
        }
        // An id of -1 skips the lookup, so country stays null and no dial-code prefix is shown.
        countryId = AccountPrefs.getInstance().getAreaId2()
        if (countryId != -1) {
            country = CountryLookup.lookupCountry(countryId, false)
            country?.let {
                mBinding.registerPhoneNum.setPhoneNumberPrefix(it.value, "")
            }
        }
        CountryLookup.lookupCountry(AccountPrefs.getInstance().getAreaId2(), true)
        // A token-based account, or otherwise the email from the error response, fills the email
        // field and locks it against editing. When that value is empty the field is left enabled.
        // When neither source exists the field is left as it is.
        if (azureParam?.token != null) {
            azureParam?.run {
                if (!account.isNullOrEmpty()) {
                    mBinding.registerEmailTw.editText?.run {
                        setText(azureParam?.account)
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isCursorVisible = false
                        isEnabled = false
                    }
                } else {
                    mBinding.registerEmailTw.editText?.apply {
                        isEnabled = true
                    }
                }
            }
        } else {
            errorDataResponse?.run {
                if (!email.isNullOrEmpty()) {
                    mBinding.registerEmailTw.editText?.run {
                        setText(errorDataResponse?.email)
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isCursorVisible = false
                        isEnabled = false
                    }
                } else {
                    mBinding.registerEmailTw.editText?.apply {
                        isEnabled = true
                    }
                }
            }
        }
        // indexOf finds the first occurrence of each term, so each term must appear in the
        // formatted text or setSpan gets a negative start. For example, "Agree %s and %s"
        // formatted with "Terms" and "Privacy" gives "Agree Terms and Privacy", with the ranges
        // 6–11 and 16–23.
        val serviceAgreement = getString(R.string.kOSCVGServiceAgreement)
        val privacyStatement = getString(R.string.kOSCVGPrivacyStatement)
        val fulltext = getString(R.string.kOSCVGAgreementLinkTips).format(
            serviceAgreement,
            privacyStatement
        )
        val startUser = fulltext.indexOf(serviceAgreement)
        val endIndexUser = startUser + serviceAgreement.length
        val startWeCha = fulltext.indexOf(privacyStatement)
        val length = privacyStatement.length
        val endIndexWeCha = startWeCha + length

        // Each term gets a click span and a colour span over the same range.
        val span = SpannableString(fulltext)
        span.setSpan(PersonalTermsSpan(this), startUser, endIndexUser, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            startUser, endIndexUser, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(PersonalPrivacySpan(this), startWeCha, endIndexWeCha, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            startWeCha, endIndexWeCha, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.agreementLinkTips.text = span
        // Without LinkMovementMethod the click spans would not receive taps.
        mBinding.agreementLinkTips.movementMethod = LinkMovementMethod.getInstance()
        mBinding.blankPlace.setOnClickListener(this)
        mBinding.registerSignInButton.setOnClickListener(this)
        mBinding.agreeServiceAgreement.setOnClickListener(this)
        mBinding.registerPhoneNum.setOnCustomFocusChangeListener { hasFocus ->
            this@LoginV3ImprovePersonalInfoFragment.updatePhoneHint(
                mBinding,
                hasFocus
            )
        }
        // The end icon opens the occupation picker and hands over the current selection only when
        // one exists. A previous selectedPost therefore survives, unlike the text-click path in
        // onClick, which also assigns null.
        mBinding.personalPost.apply {
            this.editText?.setOnClickListener(this@LoginV3ImprovePersonalInfoFragment)
            this.setEndIconOnClickListener {
                notifyLoginCallback()

                activity?.let {
                    val contentResId: Int = R.id.content_fragment_container
                    postSelectItem?.also { item ->
                        LoginV3OccupationFragment.selectedPost = item
                    }
                    CommonUtils2.addFragmentWithAnimation(
                        contentResId,
                        LoginV3OccupationFragment(),
                        LoginV3OccupationFragment::class.simpleName, it
                    )
                }
            }
        }
        ChimeSuccessConsumer.register(requireActivity(), this)
        // With an Azure parameter the phone field may be left empty, which matches the optional
        // phone in the Azure branch of onClick.
        if(hasAzureParam()){
            mBinding.registerPhoneNum.ignoreEmpty = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Dispatch compares view identity against the bound views.
     */
    override fun onClick(v: View?) {

        mBinding.apply {
            when (v) {
                this.blankPlace -> {
                    notifyLoginCallback()
                }
                this.registerSignInButton -> {
                    val phoneNumber = this.registerPhoneNum
                    // A true result from any of these checks stops submission. With an Azure
                    // parameter only the email is checked.
                    val validate = this.registerEmailTw.validate() || (!hasAzureParam() && this.registerPhoneNum.validate()) || (!hasAzureParam() && this.personalPost.validate())
                    // Submission goes ahead only when validate2 is false, which needs every check
                    // to be false and the agreement to be ticked; an unticked agreement also shows
                    // a toast.
                    val validate2 = if (!validate) {
                        if (!agreementChecked) {
                            showOSCVGToast(getString(R.string.kOSCVGAgreementFirst))
                        }
                        !agreementChecked
                    } else {
                        true
                    }
                    if (!validate2) {
                        // The predicate trims spaces and control characters from both ends.
                        val email =
                            this.registerEmailTw.editText?.text.toString().trim { it <= ' ' }
                        if (!StringUtils.isEmail(email)) {
                            showWarningToast(getString(R.string.kOSCVGInvalidEmail))
                            return
                        }
                        // On the Azure path jobTitle comes from the chosen post. The phone is
                        // formatted only when the user typed one, and then the parameters are
                        // sent.
                        if (azureParam?.token != null) {
                            if (azureParam == null) {
                                azureParam = AzureEmployeeRegisterParam()
                            }
                            azureParam!!.run {
                                postSelectItem?.let {
                                    var occupation = if (it.otherContent.isNotEmpty()) it.otherContent else it.name
                                    this.jobTitle = occupation
                                }
                                val phoneNumStr: String =
                                    phoneNumber.editText?.text.toString().trim { it <= ' ' }
                                if (phoneNumStr.isNotEmpty()) {
                                    this.phone = formatPhone(phoneNumStr)
                                }
                            }.also {
                                presenter.addInstallerAzure(azureParam!!)
                            }
                        } else if (errorDataResponse != null) {
                            val param = EmployeeRegisterParam()
                            errorDataResponse?.run {
                                param.recovery = true
                                param.token = token

                                postSelectItem?.run {
                                    var occupation = if (otherContent.isNotEmpty()) otherContent else name
                                    param.jobTitle = occupation
                                }

                                val phoneNumStr: String =
                                    phoneNumber.editText?.text.toString().trim { it <= ' ' }
                                param.phone = formatPhone(phoneNumStr)
                                param.firstName = firstName
                                param.lastName = lastName
                                param.country = countryId.toString()
                                param.loginClient = "ANDROID"
                            }
                            presenter.registerInstaller(param)
                        }
                    }
                }

                // Flips the stored flag and writes it back, keeping the view state and
                // agreementChecked equal.
                this.agreeServiceAgreement -> {
                    notifyLoginCallback()
                    this@LoginV3ImprovePersonalInfoFragment.agreementChecked =
                        this.agreeServiceAgreement.isSelected.not()
                    this.agreeServiceAgreement.isSelected = agreementChecked
                }
                // Both the field and its inner edit text open the picker; selectedPost is
                // overwritten even when no post is chosen.
                this.personalPost, this.personalPost.editText -> {
                    notifyLoginCallback()
                    activity?.let {
                        val contentResId: Int = R.id.content_fragment_container
                        LoginV3OccupationFragment.selectedPost = postSelectItem
                        CommonUtils2.addFragmentWithAnimation(
                            contentResId,
                            LoginV3OccupationFragment(),
                            LoginV3OccupationFragment::class.simpleName, it
                        )
                    }
                }
            }
        }
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
    }

    /**
     * Turns the presenter's loading state into a spinner on the sign-in button.
     */
    override fun partLoading(isStart: Boolean, type: PartLoadingType?) {
        super.partLoading(isStart, type)
        if (isStart) {
            mBinding.registerSignInButton.startLoading()
        } else {
            mBinding.registerSignInButton.stopLoading()
        }
    }

    /**
     * The context check skips the work once the fragment is detached, since the button and
     * activity are then unusable.
     */
    override fun onKeyboardShown() {
        if (this.context != null) {
            mBinding.registerSignInButton.visibility = View.GONE
            if (activity is LoginV2Callback) {
                (activity as LoginV2Callback).setLeftBottomIconVisible(true)
            }
        }
    }

    /**
     * Shows the button again with the slide-in animation and hides the bottom-left icon.
     */
    override fun onKeyboardHidden() {
        if (this.context != null) {
            mBinding.registerSignInButton.apply {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        this@LoginV3ImprovePersonalInfoFragment.context,
                        R.anim.login_v2_fragment_up_in
                    )
                )
                visibility = View.VISIBLE
            }
            if (activity is LoginV2Callback) {
                (activity as LoginV2Callback).setLeftBottomIconVisible(false)
            }
        }
    }

    /**
     * These values live at class level: they outlive the fragment and are shared by every
     * instance, so one instance's arguments affect hasAzureParam everywhere.
     */
    companion object {
        private var errorDataResponse: RegisterErrorDataResponse? = null
        private var azureParam: AzureEmployeeRegisterParam? = null

        fun hasAzureParam(): Boolean = azureParam != null

        private var isGoogle = false
        /**
         * Computed once, when the companion is first initialized.
         */
        val keyFirst = AppHelpers.buildStatementUrl(1)
        val keySecond = AppHelpers.getAboutUrl()

    }
}
