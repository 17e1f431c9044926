/*
 * Lets a user finish the company details of a registration, accept the agreements and submit it
 * again. initView builds the form from the shared companion state: the company name shows only
 * when the stored error response has no company, and address, city and province follow the first
 * form definition's show and required flags. If no field is visible, the sheet switches to an
 * exit/agree layout; otherwise a register button calls submitRegister. submitRegister validates
 * the form, builds a RegisterRequestParam from the form and the stored response, passes it to
 * LoginAuthPresenter and logs an analytics event. The presenter reports back through partLoading
 * and onLoginSuccess, and onCityClick and showProvincePicker open the area pickers.
 */
package hik.business.os.convergence.feature.account.register

import android.annotation.SuppressLint
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import ezpm.bias.CameraSortComparator as MultiTypeCallback
import ezpm.login2.LoginUnbindListener
import app.login2.LoginNavigationHelper
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import ezpm.register.ClearEditTextClickListener
import ezpm.register.CompanyAreaPickerListener
import ezpm.register.CompanyV4PrivacySpan
import ezpm.register.CompanyV4TermsSpan
import ezpm.register.LoginV4ClickListener
import ezpm.register.LoginV4FragmentClickListener
import ezpm.register.LoginV4SuffixRunnable
import ezpm.register.ToggleIconClickListener
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import app.webjs.WebJsHelper
import app.common.AppHelpers
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGMvpBottomSheetDialog
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.me.company.viewmodel.CompanyFormKey
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.CityListInfo
import hik.business.os.convergence.model.bean.ProvinceInfo
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean

/**
 * 用户完善公司信息
 */
class LoginV4ImproveCompanyInfoFragment : OSCVGMvpBottomSheetDialog(), LoginUnbindListener {
    /**
     * Set in initView, so it is null before that and every later use goes through a safe call.
     */
    var binding: FragmentLoginV4ImproveCompanyBinding? = null
    /**
     * Both pickers are created on first use and then reused, with updateItems replacing their rows
     * on each later open.
     */
    var provincePicker: WheelBottomDialogFragment? = null
    var cityPicker: WheelBottomDialogFragment? = null
    var presenter: LoginAuthPresenter? = null

    /**
     * Rows for the pickers; this class reads these lists but never fills them, so an empty
     * provinceList makes showProvincePicker do nothing.
     */
    var provinceList = mutableListOf<ProvinceInfo>()
    var cityList = mutableListOf<CityListInfo>()
    val fieldValues = LinkedHashMap<Int, String?>()
    val cityMap = LinkedHashMap<String, MutableList<CityListInfo>>()

    /**
     * Overwritten in onCityClick with the trimmed text of the province field.
     */
    var province = ""
    var city = ""
    // The privacy-statement and terms pages that the two spans open (CompanyV4PrivacySpan /
    // CompanyV4TermsSpan), built as the V3 page's PRIVACY_TYPE / TERM_URL_TYPE are.
    val countryCode = AppHelpers.buildStatementUrl(1)
    val defaultText = AppHelpers.getAboutUrl()
    /**
     * The localized province label from the form definition, used to name the missing field in the
     * onCityClick toast; it stays empty until a non-empty label is applied.
     */
    var provinceLabel = ""

    /**
     * Shared state that outlives any single dialog; this class only reads these values and never
     * assigns them, so they must hold data before initView runs.
     */
    companion object {
        var registerErrorData: RegisterErrorDataResponse? = null
        val companyFormInfos = ArrayList<CompanyFormInfoBean>()
        /**
         * Defaults to -1; submitRegister sends it as a string country and also passes it to
         * getRemindType.
         */
        var selectedCountry = -1
    }

    override fun initParam() {
        // Makes the sheet size itself to its content.
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login_v4_improve_company
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun initView() {
        // The presenter is attached here, before any view setup, so its callbacks can already
        // reach this dialog.
        this.binding = FragmentLoginV4ImproveCompanyBinding.bind(dialogView)
        presenter = LoginAuthPresenter()
        presenter?.attachView(this)
        val binding = this.binding ?: return
        with(binding) {
            // A null or empty stored company shows the name field; otherwise the field stays
            // hidden and submitRegister reuses the stored company.
            companyName.visibility = if (registerErrorData?.company.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The three address fields start hidden, and only the form-definition loop below can
            // show them again.
            companyAddress.visibility = View.GONE
            companyCity.visibility = View.GONE
            companyProvince.visibility = View.GONE
            subscribeMarketing.visibility = View.VISIBLE
        }

        val serviceAgreement = getString(R.string.kOSCVGServiceAgreement)
        val statement = getString(R.string.kOSCVGPrivacyStatement)
        val agreementLinkTips = getString(R.string.kOSCVGAgreementLinkTips)
        val privacyContent = String.format(agreementLinkTips, serviceAgreement, statement)
        // If the agreement text is not found, the span falls back to position 0 over the same
        // length. For example, in "Read Terms and Privacy", "Terms" gives 5..10 and "Privacy"
        // gives 15..22.
        var start = privacyContent.indexOf(serviceAgreement)
        if (start < 0) {
            start = 0
        }
        val end = start + serviceAgreement.length
        // If the privacy text is missing, its span starts where the first link ends.
        val secondStart = privacyContent.indexOf(statement).let {
            if (it < 0) end else it
        }
        val secondEnd = secondStart + statement.length
        val spannableString = SpannableString(privacyContent)
        // Each link range gets two spans, a clickable one and a colour one, over the same start
        // and end.
        spannableString.setSpan(
            CompanyV4TermsSpan(this),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            CompanyV4PrivacySpan(this),
            secondStart,
            secondEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.oscvg_color_click)),
            secondStart,
            secondEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreementLinkTips.text = spannableString
        // Without LinkMovementMethod the clickable spans would not receive taps.
        binding.agreementLinkTips.movementMethod = LinkMovementMethod.getInstance()
        binding.closeIv.setOnClickListener(LoginV4ClickListener(this@LoginV4ImproveCompanyInfoFragment, 0))
        // Both toggles use the same listener class, and the index tells it which icon to flip.
        binding.subscribeMarketing.setOnClickListener(ToggleIconClickListener(binding, 0))
        binding.agreeServiceAgreement.setOnClickListener(ToggleIconClickListener(binding, 1))

        // Only the first form definition is read, and keys other than the three handled below are
        // ignored.
        companyFormInfos.let {
            if (it.isNotEmpty()) {
                val fields = it.first().fields
                fields.orEmpty().forEach { fieldInfo ->
                    val standardLabel = fieldInfo.label ?: ""
                    val minorLabel = fieldInfo.minorLanguageLabel ?: ""
                    when (fieldInfo.key) {
                        CompanyFormKey.COMPANY_ADDRESS_1.key -> {
                            // An English locale uses the standard label and any other locale uses
                            // the minor-language label; if the chosen label is empty, the layout's
                            // own hint stays. A null show or required flag counts as false.
                            if (SystemUtils.isEnglish() && standardLabel.isNotEmpty()) {
                                binding.companyAddress.hint = standardLabel
                            } else if (!SystemUtils.isEnglish() && minorLabel.isNotEmpty()) {
                                binding.companyAddress.hint = minorLabel
                            }

                            binding.companyAddress.visibility =
                                if (fieldInfo.show == true) View.VISIBLE else View.GONE
                            binding.companyAddress.required = fieldInfo.required == true
                        }

                        CompanyFormKey.COMPANY_CITY.key -> {
                            if (SystemUtils.isEnglish() && standardLabel.isNotEmpty()) {
                                binding.companyCity.hint = standardLabel
                            } else if (!SystemUtils.isEnglish() && minorLabel.isNotEmpty()) {
                                binding.companyCity.hint = minorLabel
                            }
                            binding.companyCity.visibility =
                                if (fieldInfo.show == true) View.VISIBLE else View.GONE
                            binding.companyCity.required = fieldInfo.required == true
                        }

                        CompanyFormKey.COMPANY_PROVINCE.key -> {
                            if (SystemUtils.isEnglish() && standardLabel.isNotEmpty()) {
                                binding.companyProvince.hint = standardLabel
                                // The label is recorded only when the hint is actually replaced,
                                // so onCityClick can fall back to a default string.
                                provinceLabel = standardLabel
                            } else if (!SystemUtils.isEnglish() && minorLabel.isNotEmpty()) {
                                binding.companyProvince.hint = minorLabel
                                provinceLabel = minorLabel
                            }
                            binding.companyProvince.visibility =
                                if (fieldInfo.show == true) View.VISIBLE else View.GONE
                            binding.companyProvince.required = fieldInfo.required == true
                        }
                    }
                }
            }
        }

        // With none of the four fields visible there is nothing to fill in, so the sheet offers
        // only exit and agree actions.
        if (binding.companyAddress.visibility != View.VISIBLE && binding.companyCity.visibility != View.VISIBLE && binding.companyProvince.visibility != View.VISIBLE && binding.companyName.visibility != View.VISIBLE) {
            binding.informationTitle.text = getString(R.string.hpp_join_us_name)
            binding.placeholderView.visibility = View.VISIBLE
            binding.registerSignInBtn.visibility = View.GONE
            binding.exitAgreeLayout.visibility = View.VISIBLE
            binding.exitBtn.setOnClickListener(LoginV4ClickListener(this@LoginV4ImproveCompanyInfoFragment, 4))
            binding.agreeBtn.setOnClickListener(LoginV4FragmentClickListener(1, binding, this@LoginV4ImproveCompanyInfoFragment))
        } else {
            binding.informationTitle.text = getString(R.string.kOSCVGCompleteInfo)
            binding.placeholderView.visibility = View.GONE
            binding.registerSignInBtn.visibility = View.VISIBLE
            binding.exitAgreeLayout.visibility = View.GONE
            // At least one field is visible, so the register button performs the submission
            // instead.
            binding.registerSignInBtn.setOnClickListener(LoginV4FragmentClickListener(0, binding, this@LoginV4ImproveCompanyInfoFragment))
            if (binding.companyProvince.visibility == View.VISIBLE) {
                // The suffix setup runs 300 ms later and only for the province and city fields
                // that are visible.
                dialogView.postDelayed(LoginV4SuffixRunnable(0, binding, this@LoginV4ImproveCompanyInfoFragment), 300L)
            }
            if (binding.companyCity.visibility == View.VISIBLE) {
                dialogView.postDelayed(LoginV4SuffixRunnable(1, binding, this@LoginV4ImproveCompanyInfoFragment), 300L)
            }
        }
    }

    fun onCityClick() {
        // The province must be filled before a city can be chosen; if it is empty, a toast names
        // the province label and the city field stops taking focus.
        province = binding?.companyProvince?.editText?.text.toString().trim()
        if (province.isEmpty()) {
            val hint = binding?.companyProvince?.editText?.hint.toString()
            if (provinceLabel.isEmpty()) {
                provinceLabel = getString(R.string.kOSCVGSiteState)
            }
            val message = getString(R.string.hpp_please_select_some_first_msg, provinceLabel)
            CommonUtils2.showToast(context!!, message)
            binding?.companyCity?.editText?.isFocusable = false
            SystemUtils.hideKeyboardInActivity(requireActivity())
            return
        }
        // While city is empty, the city field becomes a plain text input with a clear icon and no
        // picker opens.
        if (city.isNullOrEmpty()) {
            binding?.companyCity?.editText?.requestFocus()
            binding?.companyCity?.editText?.inputType = InputType.TYPE_CLASS_TEXT
            binding?.companyCity?.apply {
                setEndIconOnClickListener(ClearEditTextClickListener(this, 2))
                setupCleanIcon()
            }
            return
        }
        // With no city entries, the user types the city, and the clear icon is set up with a
        // different mode.
        if (cityList.isEmpty()) {
            binding?.companyCity?.editText?.requestFocus()
            binding?.companyCity?.apply {
                setEndIconOnClickListener(ClearEditTextClickListener(this, 3))
                setupCleanIcon()
            }
            return
        }

        // Rows follow the order of cityList, so a picker index maps directly to the matching
        // entry.
        val cityData = arrayListOf<String?>()
        cityList.forEach {
            cityData.add(it.cityDesc)
        }
        if (cityPicker == null) {
            cityPicker = WheelBottomDialogFragment(0, cityData)
        } else {
            cityPicker?.updateItems(cityData)
        }
        val picker = cityPicker
        picker?.cancelOutside = false
        // The callback is replaced on every open so that it refers to the current row list.
        picker?.callback = MultiTypeCallback(16, cityData, this)
        // The picker is shown only if it is not already added, because FragmentManager rejects
        // adding the same fragment twice.
        if (picker?.isAdded != true) {
            activity?.supportFragmentManager?.let {
                cityPicker?.show(it)
            }
        }
    }

    fun showProvincePicker() {
        // Rows are built from areaDesc in list order, with the same create-or-update and show-once
        // handling as the city picker.
        if (provinceList.isNotEmpty()) {
            val provinceData = arrayListOf<String?>()
            provinceList.forEach { provinceData.add(it.areaDesc) }
            if (provincePicker == null) {
                provincePicker = WheelBottomDialogFragment(0, provinceData)
            } else {
                provincePicker?.updateItems(provinceData)
            }
            val picker = provincePicker
            picker?.cancelOutside = false
            picker?.callback = CompanyAreaPickerListener(provinceData, this)
            if (picker?.isAdded != true) {
                activity?.supportFragmentManager?.let {
                    provincePicker?.show(it)
                }
            }
        }
    }

    fun submitRegister(binding: FragmentLoginV4ImproveCompanyBinding) {
        // The keyboard is hidden first so it does not cover the error toast or the scroll.
        SystemUtils.hideKeyboardInActivity(requireActivity())
        val companyName = binding.companyName
        val companyAddress = binding.companyAddress
        val companyCity = binding.companyCity
        val companyProvince = binding.companyProvince
        // A field that fails validation blocks the registration
        val isRequiredRight = if ((companyName.visibility == View.VISIBLE && companyName.validate())
            || (companyAddress.required && companyAddress.validate())
            || (companyCity.required && companyCity.validate())
            || (companyProvince.required && companyProvince.validate())
        ) {
            false
        } else {
            // Validation passed, so the result now depends only on the agreement toggle; if it is
            // unselected, the view scrolls to the bottom and a toast asks for agreement.
            if (!binding.agreeServiceAgreement.isSelected) {
                binding.scrollView.smoothScrollTo(0, binding.scrollView.height)
                context?.let { CommonUtils2.showToast(it, getString(R.string.kOSCVGAgreementFirst)) }
            }
            binding.agreeServiceAgreement.isSelected
        }

        if (isRequiredRight) {
            // Every text value is trimmed of characters at or below a space, which removes both
            // whitespace and control characters.
            val requestParam = RegisterRequestParam().apply {
                this@LoginV4ImproveCompanyInfoFragment.binding?.run {
                    val name = this.companyName
                    this@apply.companyStreet = this.companyAddress.editText?.text.toString().trim { it <= ' ' }
                    this@apply.companyCity = this.companyCity.editText?.text.toString().trim { it <= ' ' }
                    this@apply.companyState = this.companyProvince.editText?.text.toString().trim { it <= ' ' }
                    this@apply.companyName = if (name.visibility == View.VISIBLE) {
                        name.editText?.text.toString().trim { it <= ' ' }
                    } else {
                        registerErrorData?.company
                    }
                }

                this@apply.email = registerErrorData?.email
                // A country that was never set is sent as "-1".
                this@apply.country = selectedCountry.toString()
                this@apply.firstName = registerErrorData?.firstName
                this@apply.lastName = registerErrorData?.lastName
                this@apply.isSubscribeStatus =
                    this@LoginV4ImproveCompanyInfoFragment.binding?.subscribeMarketing?.isSelected == true

                this@apply.loginClient = 0
                this@apply.ticket = registerErrorData?.ticket
                this@apply.serverHost = OneHikIdActivity.publicBoardUrl
                this@apply.doVerify = 1
                this@apply.formType = "2"
                // A phone number is sent only when the stored one is non-empty, and it is
                // formatted with the country value set just above.
                if (!registerErrorData?.phone.isNullOrEmpty()) {
                    this@apply.phone = WebJsHelper.formatPhoneWithArea(country, registerErrorData?.phone)
                }
                this@apply.registerToken = registerErrorData?.registerToken
            }
            // The outcome comes back through partLoading and onLoginSuccess; analytics below are
            // logged right after the request is issued, whatever its result.
            presenter?.registerOneHikId(requestParam)

            val params = HashMap<String, String>()
            // Remind types 0, 1 and 2 are logged as auth-code-optional, and every other value,
            // including the -1 default, is logged as on-need.
            val authenticationCode = SupportUpgradeManager.getRemindType(selectedCountry)
            if (authenticationCode == 0
                || authenticationCode == 1
                || authenticationCode == 2
            ) {
                params[LoginAnalysis.Key.INFO.key] = LoginAnalysis.Value.AUTH_CODE_OPTIONAL.value
            } else {
                params[LoginAnalysis.Key.INFO.key] = LoginAnalysis.Value.AUTH_CODE_ON_NEED.value
            }
            params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HIKID.value
            // The user type comes from the default identity: service provider or end user.
            params[LoginAnalysis.Key.USER_TYPE.key] =
                if (LoginNavigationHelper.defaultIdentityType == IdentityType.SERVICE_PROVIDER) {
                    LoginAnalysis.Value.SERVICEPROVIDER.value
                } else {
                    LoginAnalysis.Value.ENDUSER.value
                }

            FlurryReporter.logEventChecked(LoginAnalysis.EventId.ADMIN_LOGIN_REGIST_CLICK.eventId, params)
        }
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        activity?.apply {
            // If the fragment is already detached, activity is null and no navigation happens.
            LoginNavigationHelper.navigateAfterLogin(this, bean, false, "")
        }
    }

    /**
     * The spinner goes on whichever button is showing, with the register button checked first; the
     * loading type is not used.
     */
    override fun partLoading(loading: Boolean, type: PartLoadingType) {
        binding?.let {
            val agreementBtn = it.agreeBtn
            val registerSignInBtn = it.registerSignInBtn
            if (loading) {
                if (registerSignInBtn.visibility == View.VISIBLE) {
                    registerSignInBtn.startLoading()
                } else if (agreementBtn.visibility == View.VISIBLE) {
                    agreementBtn.startLoading()
                }
            } else {
                if (registerSignInBtn.visibility == View.VISIBLE) {
                    registerSignInBtn.stopLoading()
                } else if (agreementBtn.visibility == View.VISIBLE) {
                    agreementBtn.stopLoading()
                }
            }
        }
    }
}
