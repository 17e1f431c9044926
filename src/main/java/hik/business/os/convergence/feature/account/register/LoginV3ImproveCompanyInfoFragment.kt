/*
 * Collects the remaining personal and company details for an account registration in one of three
 * modes: HPC email, HC third-party account, or OneHikId, where OneHikId has a sub-mode that shows
 * enterprise-auth-synced company data read-only. initView reads the static registerType and
 * epAuthSync and the fragment arguments, prefills and locks fields, and attaches check rules and
 * click listeners. It also asks LoginAuthPresenter for the area and security-code policies. The
 * presenter reports back through methods such as onVerifyCodeSent, onRegisterSuccess and
 * showCountryErrorDialog. The static mode flags must hold their values before the view is created.
 * pendingAreaCheck gates both validateForm and openCompanyAddress.
 */
package hik.business.os.convergence.feature.account.register

import app.common.AppHelpers
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import hik.business.os.convergence.feature.account.login.InvitationManager
import ezpm.analytics.AnalyticsTracker
import ezpm.analytics.AnalyticsFacade
import ezpm.analytics.LoginAnalytics
import ezpm.checkrule.NameCheckRuler
import ezpm.accountui.ActionClickListener
import ezpm.util6.CommonUtils2
import ezpm.util6.KeyboardListener as KeyboardStateListener
import ezpm.util6.SystemUtils
import ezpm.util6.StringUtils
import ezpm.register.RegisterClickListener2 as CompanyInfoButtonListener
import ezpm.register.HikConnectLaunchAction as CompanyInfoCallback
import ezpm.register.RegisterClickListener as CompanyInfoClickListener
import ezpm.register.RegisterCallbacks as CompanyInfoTextViewListener
import ezpm.register.ImproveCompanyInfoCallback as CompanyInfoViewListener
import ezpm.register.MultiDispatchListener as CountryDialogListener
import ezpm.register.PasswordValidator as PasswordCheckRuler
import ezpm.register.CompanyPrivacySpan as PrivacyStatementSpan
import ezpm.register.CompanyTermsSpan as ServiceAgreementSpan
import app.wrappers.VatNumberValidator
import ezpm.login3.AuthCallbackBase
import app.timer.CountDownTimer2 as CodeCountDownTimer
import hik.business.os.convergence.feature.account.login.CountryHelper
import app.login2.LoginNavigationHelper
import ezpm.dialog10.DialogBuilder as CommonDialogBuilder
import app.callback2.CallbackDispatcher
import ezpm.consumers.ChimeSuccessConsumer as KeyboardWatcher
import ezpm.login3.LoginV2Callback
import ezpm.login3.LoginCallback
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import app.callback6.AccountPrefs
import ezpm.presenterobserver.PresenterSingleObserver
import io.reactivex.Observable
import ezpm.function.FunctionAdapter
import ezpm.rxutil.RxSchedulers
import ezpm.securitycode.ResponseMapper
import ezpm.securitycode.SecurityCodePolicy
import ezpm.session.SessionIds
import ezpm.textwatch.BindingTextWatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.FragmentLoginV3ImproveCompanyInfoBinding
import hik.business.os.convergence.feature.account.login.IdentityType
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment
import hik.business.os.convergence.feature.account.loginauth.model.EPAuthCompanyInfoModel
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.register.model.CompanyAddressBean
import hik.business.os.convergence.feature.account.register.model.NoLoginRuleStaircaseBean
import hik.business.os.convergence.feature.account.register.model.NoLoginRuleStaircaseParam
import hik.business.os.convergence.feature.account.register.model.UserNameModel
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.ProvinceInfo
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.ArrayList
import java.util.HashMap

/**
 * 填写更完善的公司信息的Fragment
 *
 */
class LoginV3ImproveCompanyInfoFragment : BaseMvpFragment<LoginAuthPresenter>(), AuthCallbackBase,
    KeyboardStateListener {
    companion object {
        /**
         * Static, so every instance shares it. initView, updateSecurityCodeLayout,
         * onVerifyCodeSent, validateForm and onRegisterSuccess all branch on it. In initView, any
         * value other than HC or OneHikId takes the default branch, which reads the HPC email and
         * verify-code arguments.
         */
        @JvmField
        var registerType: RegisterType = RegisterType.HPC

        /**
         * 是否使用五新认证同步的信息注册
         */
        @JvmField
        var epAuthSync: Boolean = false

        @JvmField
        val LOG_TAG = SessionIds.generate(1)

        /**
         * Evaluated once, when the companion object is first loaded, not once per fragment.
         */
        @JvmField
        val sessionId = SessionIds.current()

        /**
         * The agreement line's links: the privacy statement and the terms page.
         */
        @JvmField
        val PRIVACY_TYPE = AppHelpers.buildStatementUrl(1)

        @JvmField
        val TERM_URL_TYPE = AppHelpers.getAboutUrl()
    }

    /**
     * 绑定View容器
     */
    var binding: FragmentLoginV3ImproveCompanyInfoBinding? = null

    /**
     * 选择的国家地区
     */
    var selectedCountry: Country? = null

    /**
     * 手机号选中的地区
     */
    var phoneCountry: Country? = null

    /**
     * HPC注册传入的验证码
     */
    var verifyCode: String? = null

    /**
     * 保存用户名
     */
    var userNameModel: UserNameModel? = null

    /**
     * 保存住所
     */
    var companyAddressInfo: CompanyAddressBean? = null

    /**
     * 注册邮箱
     */
    var email: String? = null

    /**
     * 国家Index
     */
    var countryIndex = -1
        /**
         * Only this class assigns it. setCountryIndex ignores -1, so once a real index is stored,
         * -1 cannot overwrite it through that method.
         */
        private set

    /**
     * 国家Code
     */
    var countryCode: String? = null

    /**
     * 公司名称
     */
    var companyName: String? = null

    /**
     * OneHikId注册票据
     */
    var ticket: String? = null

    /**
     * OneHikId注册的response
     */
    var registerResponse: RegisterErrorDataResponse? = null

    /**
     * HC用户的手机号
     */
    var hcPhoneNumber: String? = null

    /**
     * HC账号的token
     */
    var accountToken: String? = null

    /**
     * 宿主Activity的登录回调
     */
    var loginCallback: LoginCallback? = null

    /**
     * 是否订阅营销信息
     */
    var subscribeMarketing: Boolean = false

    /**
     * 是否勾选服务协议
     */
    var agreementChecked = false

    var loadingFlag = false

    /**
     * 是否需要重新获取国家区域的策略
     */
    var pendingAreaCheck = false
    /**
     * 验证码是否必填
     */
    var verifyCodeRequired = true

    /**
     * 五新认证信息已填充时为1
     */
    var companyState = 0

    /**
     * 公司类型
     */
    var companyType = 0

    val tempList = ArrayList<Any>()

    val selectionList = ArrayList<ProvinceInfo>()

    /**
     * 街道
     */
    var companyStreet: String = ""

    /**
     * 州/省/地区
     */
    var companyStateText: String = ""

    /**
     * 城市
     */
    var companyCity: String = ""

    /**
     * 账号ID
     */
    var accountIdText: String = ""

    /**
     * 服务商ID
     */
    var ownerIdText: String = ""

    /**
     * 电子邮箱
     */
    var companyEmail: String = ""

    /**
     * 增值税号
     */
    var vatNumber: String = ""

    /**
     * 公司网址
     */
    var websiteUrl: String = ""

    /**
     * 邮政编码
     */
    var zipCode: String = ""

    /**
     * 公司住所
     */
    var companyAddressText: String = ""

    /**
     * 公司电话
     */
    var companyPhone: String = ""

    /**
     * 公司信息表单的数据
     */
    val companyFormList = ArrayList<CompanyFormInfoBean>()
    /**
     * These three are copied from the OneHikId registration response in initView and stay null in
     * the other modes.
     */
    var registerPhone: String? = null
    var registerTypeCode: Int? = null
    var registerToken: String? = null

    /**
     * 公司电话是否必填
     */
    var companyPhoneRequired: Boolean = false

    /**
     * The layout whose generated binding initView attaches to the already created view.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_v3_improve_company_info
    }

    override fun initView(view: View) {
        // 初始化View容器
        binding = FragmentLoginV3ImproveCompanyInfoBinding.bind(requireView())
        // The presenter is created and attached before any presenter call further down, so its
        // results reach this fragment's callback methods.
        presenter = LoginAuthPresenter()
        presenter.attachView(this)
        // 映射绑定一些回调
        try {
            // If the host is not a LoginCallback, loginCallback stays null and the unbind
            // callbacks are dropped.
            loginCallback = activity as LoginCallback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        // 设置带有下载页面超链接样式的文本
        val originalText = getString(R.string.kOSCVGCompanyReigsterTip)
        val downLoadHint = getString(R.string.kOSCVGDownload)
        // The download word is appended after a space so that setHighlightedText can find it,
        // together with the service-provider name, inside one combined tip.
        val text = originalText + " " + downLoadHint
        val hppName = getString(R.string.kOSCVGHikServiceProvider)
        binding?.let { binding ->
            CommonUtils2.setHighlightedText(text, hppName, downLoadHint, binding.tvNotice, CompanyInfoCallback(this, 0))
        }
        /**
         * 把国家index默认为App上次选中的
         */
        countryIndex = AccountPrefs.getInstance().getAreaId2()
        // -1 means no area was saved. In that case phoneCountry stays null and no phone prefix is
        // set here.
        if (countryIndex != -1) {
            phoneCountry = CountryHelper.findByIndexAndCode(countryIndex, false)
            phoneCountry?.let {
                binding?.registerPhoneNum?.setPhoneNumberPrefix(it.value, "")
            }
        }
        // This runs even when the index is -1: setCountryIndex then keeps the current index and
        // looks it up, so selectedCountry can end up null.
        setCountryIndex(countryIndex)
        // Each mode fills a different set of fields from the fragment arguments, before the shared
        // prefill below reads email and userNameModel.
        when (registerType) {
            RegisterType.HC -> {
                // 1.更换文案
                loadingHelper?.showMessageToast(getString(R.string.kOSCVGThirdAccountAuthSuccess))
                // 保存数据并显示
                email = arguments?.getString("KEY_HC_EMAIL")
                hcPhoneNumber = arguments?.getString("KEY_HC_PHONE")
                accountToken = arguments?.getString("KEY_ACCOUNT_TOKEN")
                val areaCode = arguments?.getString("KEY_HC_AREA")
                val locPhone = hcPhoneNumber
                // HC mode needs KEY_HC_AREA as a numeric string. A missing value stops at !! and a
                // non-numeric one at toInt. An area that is found also overrides the country
                // chosen above and locks the country field.
                val locCountry = CountryHelper.findByIndexAndCode(areaCode!!.toInt(), true)
                locCountry?.let { item ->
                    countryIndex = item.index
                    selectedCountry = item
                    binding?.registerCountryRegion?.editText?.run {
                        setText(item.country)
                        isEnabled = false
                        isCursorVisible = false
                    }
                }
                // 判断HC用户是否有手机号
                if (locPhone != null && locPhone.isNotEmpty()) {
                    // 展示手机号
                    setPhoneNumber(locPhone)
                } else if (locCountry != null) {
                    // With no HC phone, only the prefix of the HC area's country is shown, with an
                    // empty number.
                    phoneCountry = locCountry
                    binding?.registerPhoneNum?.setPhoneNumberPrefix(locCountry.value, "")
                }
            }
            RegisterType.OneHikId -> {
                arguments?.let { bundle ->
                    registerResponse =
                        bundle.getParcelable<Parcelable>("TICKET") as? RegisterErrorDataResponse
                    // epAuthSync decides which key is read. The as? casts give null for a missing
                    // key or a wrong type, and a null registerData matches neither branch below,
                    // so nothing is prefilled.
                    val registerData: Any? = if (epAuthSync)
                        bundle.getParcelable<Parcelable>("EP_AUTH_SYNC_INFO_OF_REGISTER") as? EpAuthSyncOfRegisterModel
                    else
                        bundle.getParcelable<Parcelable>("KEY_ONE_HIKID_REGISTER_DATA") as? RegisterErrorDataResponse
                    if (registerData is EpAuthSyncOfRegisterModel) {//使用五新认证注册
                        // The sync path shows the read-only company block and hides the editable
                        // company part and the security-code layout.
                        presenter.loadEpAuthSyncInfo()
                        binding?.let { binding ->
                            binding.epAuthSyncPart.visibility = View.VISIBLE
                            binding.hpcCompleteInfoPart.visibility = View.GONE
                            binding.registerSecurityCodeLayout.visibility = View.GONE
                        }
                        val companyInfo = registerData.companyInfo
                        if (companyInfo != null) {
                            // The synced company data fills the read-only views and the company
                            // fields that registration sends.
                            setDataFromCompanySourcingAuth(companyInfo)
                        } else {
                            // 没有五新认证的公司信息时按普通OneHikId注册处理
                            epAuthSync = false
                            binding?.let { binding ->
                                binding.epAuthSyncPart.visibility = View.GONE
                                binding.hpcCompleteInfoPart.visibility = View.VISIBLE
                                binding.registerSecurityCodeLayout.visibility = View.VISIBLE
                            }
                            registerResponse?.let { res ->
                                email = res.email
                                userNameModel = UserNameModel(res.firstName, res.lastName)
                                companyName = res.company
                                countryCode = res.country
                                ticket = res.ticket
                                // applyCountryCode reads companyName, countryCode and
                                // hcPhoneNumber, so these have to be assigned before it runs.
                                applyCountryCode()
                            }
                        }
                    } else if (registerData is RegisterErrorDataResponse) {
                        binding?.let { binding ->
                            binding.epAuthSyncPart.visibility = View.GONE
                            binding.hpcCompleteInfoPart.visibility = View.VISIBLE
                            binding.registerSecurityCodeLayout.visibility = View.VISIBLE
                        }
                        // Read before applyCountryCode so that a phone passed with the arguments
                        // is shown instead of a bare prefix.
                        hcPhoneNumber = bundle.getString("KEY_HC_PHONE")
                        registerData.let { res ->
                            email = res.email
                            userNameModel =
                                UserNameModel(res.firstName, res.lastName)
                            companyName = res.company
                            countryCode = res.country
                            ticket = res.ticket
                            registerPhone = res.phone
                            registerTypeCode = res.registerType
                            registerToken = res.registerToken
                            applyCountryCode()
                        }
                    }
                }
            }
            else -> {
                // In HPC mode the email and code come from the previous step. A non-empty email
                // locks the email field below.
                email = arguments?.getString("KEY_HPC_EMAIL")
                verifyCode = arguments?.getString("KEY_VERIFY_CODE")
            }
        }

        // Data Binding
        binding?.let { binding ->
            val verifyCodeLayout = binding.registerVerifyCode
            val emailLayout = binding.registerEmailTw
            // In OneHikId mode a known email is locked. Otherwise the field stays editable, and
            // the prefilled first and last names are written into their inputs.
            if (registerType == RegisterType.OneHikId) {
                // OneHikId注册
                emailLayout.editText?.run {
                    if (email?.isNotEmpty() == true) {
                        setText(email)
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isCursorVisible = false
                        isEnabled = false
                    } else {
                        isEnabled = true
                    }
                }
                // 姓名
                userNameModel?.let { name ->
                    userNameModel = name
                    // 自动展示
                    this.binding?.let { nameBinding ->
                        nameBinding.firstname.editText?.setText(name.firstName)
                        nameBinding.lastname.editText?.setText(name.lastName)
                    }
                }
            } else {
                // In HC and HPC modes a present email is locked. Only HC with no email shows the
                // verify-code row and wires its send suffix.
                if (email?.isNotEmpty() == true) {
                    emailLayout.editText?.run {
                        setText(email)
                        isFocusable = false
                        isFocusableInTouchMode = false
                        isCursorVisible = false
                        isEnabled = false
                    }
                } else {
                    if (registerType == RegisterType.HC) {
                        emailLayout.setDefaultWarningMessage(
                            getString(R.string.kOSCVGHcAccountRegisterTips)
                        )
                        verifyCodeLayout.visibility = View.VISIBLE
                        verifyCodeLayout.setSuffixTextViewListener(CompanyInfoViewListener(binding, this))
                    }
                    emailLayout.editText?.isEnabled = true
                }
            }
            // Restores the selected state of both check boxes from the fields, which default to
            // false.
            binding.subscribeMarketing.isSelected = subscribeMarketing
            binding.agreeServiceAgreement.isSelected = agreementChecked
        }
        // The area policy is requested for the starting index. handlePendingAreaCheck repeats this
        // request later when pendingAreaCheck is set.
        presenter.checkAreaPolicy(countryIndex)
        // When policies are already cached, the layout is updated at once with hasVerifyCode set
        // to true, which also logs the page-visit event. Otherwise they are fetched.
        if (SecurityCodePolicy.policies.isNotEmpty()) {
            updateSecurityCodeLayout(true)
        } else {
            presenter?.fetchSecurityCodePolicy(false)
        }
        // 获取非登录规则阶梯，触发验证码校验
        val pointTypes = listOf(403)
        // The staircase request is sent only while the presenter's view is attached, and its
        // single result goes to a PresenterSingleObserver bound to that presenter.
        presenter?.let { presenter ->
            val areaId = countryIndex.toString()
            if (presenter.isViewAttached()) {
                val param = NoLoginRuleStaircaseParam(areaId, pointTypes)
                val staircaseObservable: Observable<BaseObjectBean<NoLoginRuleStaircaseBean>> =
                    CloudRetrofitClient.getInstance().api.fetchNoLoginRuleStaircase(param)
                // The raw response is flatMapped before switching threads. singleOrError then
                // fails the stream if it emits no item or more than one.
                val mappedObservable = staircaseObservable.flatMap(FunctionAdapter(ResponseMapper(13), 27) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                RxSchedulers.ioToMain(mappedObservable).singleOrError()
                    .subscribe(PresenterSingleObserver(presenter, 5))
            }
        }

        binding?.let { binding ->
            setPhoneLabel(binding, fill = false, remove = false)
            val inviteCodeLayout = binding.registerInviteCode
            val addressLayout = binding.companyAddress
            val passwordLayout = binding.passwordTw
            // The index is compared as a string against each country's index turned into a string.
            val country: String = countryIndex.toString()
            val companyCompanyTaxLayout = binding.registerCompanyTax
            var taxIdTitle: String = App.instance.getString(R.string.kOSCVGVatNumber)//注册号/VAT
            // For Mexico the tax field is titled "RFC" when the system language is Spanish and
            // "RFC Number" otherwise. Australia gets "ABN", and every other country keeps the VAT
            // title.
            if (country == PHONE_CODE_INDEX.PHONE_CODE_kMexico.index.toString()) {
                taxIdTitle =
                    if ("es".equals(SystemUtils.getLanguage2(), ignoreCase = true)) "RFC" else "RFC Number"
            } else if (country == PHONE_CODE_INDEX.PHONE_CODE_kAustralia.index.toString()) {
                taxIdTitle = "ABN"
            }
            companyCompanyTaxLayout.hint = taxIdTitle
            //选择厄瓜多尔时使用对应的税号校验规则
            if (PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() == country) {
                // The Ecuador tax-ID rule (app.wrappers.VatNumberValidator); validateForm never checks
                // this field, so it is optional: only a non-empty number is checked.
                companyCompanyTaxLayout.setCheckRuler(VatNumberValidator(country, false))
            }
            binding.subscribeMarketingLl.visibility = View.VISIBLE
            binding.registerSecurityCode.setSuffixTextViewListener(CompanyInfoTextViewListener(this))
            // The company-name check rule. validateForm relies on these rules through validate(),
            // which is true when a field has an error.
            binding.perfectCompanyName.setCheckRuler(NameCheckRuler)//公司
            // The password rule gets the fragment and the binding so it can reach other views.
            passwordLayout.setCheckRuler(PasswordCheckRuler(this, binding))
            binding.registerPhoneNum.setPrefixViewListener(CompanyInfoTextViewListener(this))
            addressLayout.setSuffixText(" ")
            addressLayout.setupSelectMode()
            binding.companySoldProductType.setupSelectMode()
            // Only HC and HPC show a password, since onRegisterSuccess logs OneHikId in with a
            // ticket rather than a password.
            if (registerType != RegisterType.OneHikId) {
                passwordLayout.visibility = View.VISIBLE
                passwordLayout.setDefaultWarningMessage(getString(R.string.hpp_user_password_rule_msg))
            } else {
                passwordLayout.visibility = View.GONE
            }
            val loginInfo = InvitationManager.instance
            // A stored invite code is prefilled only while InvitationManager marks it as valid.
            val inviteCode = if (loginInfo.inviteCodeValid) loginInfo.inviteCode else null
            if (inviteCode != null) {
                inviteCodeLayout.editText?.setText(inviteCode)
            }
            inviteCodeLayout.editText?.addTextChangedListener(BindingTextWatcher(binding, 7))
        }
        // 服务协议以及隐私声明的链接文本
        val serviceAgreement = getString(R.string.kOSCVGServiceAgreement)
        val privacyStatement = getString(R.string.kOSCVGPrivacyStatement)
        // Both phrases are placed by searching the formatted tip, so each link covers the first
        // occurrence of its phrase. For example, the tip "Agree to X and Y" puts X at [9, 10).
        val agreementTips = String.format(getString(R.string.kOSCVGAgreementLinkTips), serviceAgreement, privacyStatement)
        val serviceStart = agreementTips.indexOf(serviceAgreement)
        val serviceEnd = serviceAgreement.length + serviceStart
        val privacyStart = agreementTips.indexOf(privacyStatement)
        val privacyEnd = privacyStatement.length + privacyStart
        val agreementText = SpannableString(agreementTips)
        // Each phrase gets a clickable span and a colour span over the same range. The clickable
        // one opens the matching page.
        agreementText.setSpan(ServiceAgreementSpan(this), serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickColor = R.color.oscvg_color_click
        agreementText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), clickColor)),
            serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        agreementText.setSpan(PrivacyStatementSpan(this), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), clickColor)),
            privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.agreementLinkTips?.let { tipsView ->
            tipsView.text = agreementText
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            tipsView.movementMethod = LinkMovementMethod.getInstance()
        }
        binding?.let { binding ->
            val addressLayout = binding.companyAddress
            // The address field and its end icon both open the address picker, through listener
            // codes 0 and 1.
            addressLayout.editText?.setOnClickListener(CompanyInfoClickListener(this, 0))//地址
            addressLayout.setEndIconOnClickListener(CompanyInfoClickListener(this, 1))
            binding.registerPhoneNum.setOnCustomFocusChangeListener(CompanyInfoViewListener(this, binding))//公司电话
            // The sign-in button runs validation and registration through this listener. The
            // agreement box toggles agreementChecked through code 1.
            binding.registerSignInBtn.setOnClickListener(CompanyInfoButtonListener(this, binding, 0))
            binding.subscribeMarketing.setOnClickListener(CompanyInfoClickListener(this, 2))//同意订阅
            binding.agreeServiceAgreement.setOnClickListener(CompanyInfoButtonListener(this, binding, 1))//同意服务以及隐私协议
        }
        // Points the cloud client at the selected country's server, but only when a country was
        // found.
        selectedCountry?.let { CloudRetrofitClient.getInstance().setServerArea(it.belongServer) }
        /**
         * 注册键盘显示/隐藏的监听
         */
        KeyboardWatcher.register(requireActivity(), this)
    }

    /**
     * Clears the analytics client's callback under that client's lock. runCatching keeps any
     * failure from stopping super.onDestroyView.
     */
    override fun onDestroyView() {
        runCatching {
            val client = AnalyticsTracker.getClient()
            synchronized(client) {
                client.callback = null
            }
        }
        super.onDestroyView()
    }

    /**
     * 五新认证根据用户录入的信息自动填充
     */
    private fun setDataFromCompanySourcingAuth(companyInfo: EPAuthCompanyInfoModel) {
        // Null synced values become empty strings, so the blank checks below can trim them
        // directly.
        companyStreet = companyInfo.companyStreet ?: ""
        companyStateText = companyInfo.companyState ?: ""
        companyCity = companyInfo.companyCity ?: ""
        // 1 marks that synced company information has been filled in.
        companyState = 1
        accountIdText = companyInfo.accountId.toString()
        ownerIdText = companyInfo.ownerId.toString()
        companyEmail = companyInfo.companyEmail ?: ""
        // The ticket for the later ticket login comes from the OneHikId response, not from the
        // company data.
        ticket = registerResponse?.ticket
        companyType = companyInfo.companyType
        vatNumber = companyInfo.vatNumber ?: ""
        websiteUrl = companyInfo.websiteUrl ?: ""
        zipCode = companyInfo.zipCode ?: ""
        companyAddressText = companyInfo.companyAddress ?: ""
        companyPhone = companyInfo.companyPhone ?: ""
        binding?.let { binding ->
            binding.epAuthSyncEmailTv.text = registerResponse?.email
            binding.epAuthSyncCompanyNameTv.text = companyInfo.companyName
            // 电话格式: 区号-号码
            val phoneParts = (companyInfo.companyPhone ?: "").split("-")
            // The phone is split on "-" and the last two parts are used. For example, "+86-12345"
            // shows as "+86 12345" and "1-44-555" as "+44 555". A number with no dash is shown as
            // it is, and an empty one shows "--".
            binding.epAuthSyncCompanyPhoneTv.text = if (phoneParts.size >= 2) {
                "+" + phoneParts[phoneParts.size - 2].replace("+", "") + " " + phoneParts[phoneParts.size - 1]
            } else if (phoneParts.size == 1 && phoneParts[0].isNotEmpty()) {
                phoneParts[phoneParts.size - 1]
            } else {
                "--"
            }
            // Non-blank parts are joined with commas in the order street, address, city, state,
            // zip. removePrefix drops the leading comma left when the street is blank, so a blank
            // street with "Paris" and "75001" gives "Paris,75001".
            val addressBuilder = StringBuilder()
            if (companyStreet.trim().isNotEmpty()) {
                addressBuilder.append(companyStreet)
            }
            if (companyAddressText.trim().isNotEmpty()) {
                addressBuilder.append(",")
                addressBuilder.append(companyAddressText)
            }
            if (companyCity.trim().isNotEmpty()) {
                addressBuilder.append(",")
                addressBuilder.append(companyCity)
            }
            if (companyStateText.trim().isNotEmpty()) {
                addressBuilder.append(",")
                addressBuilder.append(companyStateText)
            }
            if (zipCode.trim().isNotEmpty()) {
                addressBuilder.append(",")
                addressBuilder.append(zipCode)
            }
            val fullAddress = addressBuilder.toString().removePrefix(",")
            // "--" stands in when every part is blank.
            if (fullAddress.trim().isEmpty()) {
                binding.epAuthSyncCompanyAddressTv.text = "--"
            } else {
                binding.epAuthSyncCompanyAddressTv.text = fullAddress
            }
            // The names come from the OneHikId response, so validateForm's name checks see them
            // already filled.
            binding.firstname.editText?.setText(registerResponse?.firstName)
            binding.lastname.editText?.setText(registerResponse?.lastName)
        }
    }

    /**
     * 更新国家区域选项
     */
    fun setCountryIndex(countryIndex: Int) {
        // -1 keeps the current index, so the lookup below then reuses the stored one.
        if (countryIndex != -1) {
            this.countryIndex = countryIndex
        }
        // A failed lookup still sets selectedCountry to null but leaves the country text and the
        // security-code layout as they were.
        val country = CountryHelper.findByIndexAndCode(this.countryIndex, true)
        selectedCountry = country
        if (country != null) {
            binding?.registerCountryRegion?.editText?.setText(country.country)
            // Passing false re-applies the code policy for the new country without logging the
            // page-visit event again.
            updateSecurityCodeLayout(false)
        }
    }

    /**
     * 键盘弹出时隐藏注册按钮
     */
    override fun onKeyboardShown() {
        // The context check skips the work once the fragment is detached. The host's left-bottom
        // icon is toggled opposite to the sign-in button.
        if (context != null) {
            binding?.registerSignInBtn?.visibility = View.GONE
            if (activity is LoginV2Callback) {
                (activity as LoginV2Callback).setLeftBottomIconVisible(true)
            }
        }
    }

    /**
     * Both unbind results are forwarded to the host, and are dropped when the host is not a
     * LoginCallback.
     */
    override fun onUnbindSuccess(bean: LoginUnbindBean?) {
        loginCallback?.onUnbindSuccess(bean)
    }

    override fun onUnbindError(bean: LoginUnbindBean?) {
        loginCallback?.onUnbindError(bean)
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        // After a login succeeds, the host activity navigates onward. Nothing happens when the
        // fragment is detached.
        activity?.let {
            LoginNavigationHelper.navigateAfterLogin(it, bean, false, "")
        }
    }

    /**
     * Mirrors the presenter's partial loading state on the sign-in button's spinner.
     */
    override fun partLoading(isLoading: Boolean, partLoadingType: PartLoadingType?) {
        super.partLoading(isLoading, partLoadingType)
        if (isLoading) {
            binding?.registerSignInBtn?.startLoading()
        } else {
            binding?.registerSignInBtn?.stopLoading()
        }
    }

    /**
     * 键盘收起时显示注册按钮
     */
    override fun onKeyboardHidden() {
        // Slides the sign-in button back in when the keyboard closes, and hides the host icon
        // again.
        context?.let { context ->
            binding?.registerSignInBtn?.let { button ->
                button.startAnimation(AnimationUtils.loadAnimation(context, R.anim.login_v2_fragment_up_in))
                button.visibility = View.VISIBLE
            }
            if (activity is LoginV2Callback) {
                (activity as LoginV2Callback).setLeftBottomIconVisible(false)
            }
        }
    }

    /**
     * For countries with an optional code, type 0 shows the field without its suffix, types 1 and
     * 2 show both, and any other type hides the whole layout. The code is then not required and an
     * empty value is ignored. Otherwise the code is required, shown, and has its suffix.
     */
    fun updateSecurityCodeLayout(hasVerifyCode: Boolean) {
        binding?.let { binding ->
            val securityCodeLayout = binding.registerSecurityCodeLayout
            val securityCode = binding.registerSecurityCode
            // 根据策略更新验证码
            if (SecurityCodePolicy.isCodeOptional(countryIndex)) {
                verifyCodeRequired = false
                when (SecurityCodePolicy.getCodeType(countryIndex)) {
                    0 -> {
                        securityCodeLayout.visibility = View.VISIBLE
                        //是否显示获取验证码按钮
                        securityCode.setSuffixTextViewVisibility(View.GONE)
                    }
                    1 -> {
                        securityCodeLayout.visibility = View.VISIBLE
                        securityCode.setSuffixTextViewVisibility(View.VISIBLE)
                    }
                    2 -> {
                        securityCodeLayout.visibility = View.VISIBLE
                        securityCode.setSuffixTextViewVisibility(View.VISIBLE)
                    }
                    else -> {
                        // A hidden layout also means onRegisterSuccess reports no auth code and
                        // validateForm skips the code.
                        securityCodeLayout.visibility = View.GONE
                        securityCode.setSuffixTextViewVisibility(View.VISIBLE)
                    }
                }
                // 设置非必填
                securityCode.ignoreEmpty = true
                securityCode.setRequired(false)
            } else {
                verifyCodeRequired = true
                securityCodeLayout.visibility = View.VISIBLE
                securityCode.setRequired(true)
                securityCode.setSuffixTextViewVisibility(View.VISIBLE)
            }
            // In the shown code only initView passes true, when the policies are cached. It wires
            // the masking views and logs the page visit.
            if (hasVerifyCode) {
                binding.maskingClick.setOnClickListener(ActionClickListener(17))
                // HPC and OneHikId each log one visit event with their type and the user type. HC
                // logs none.
                if (registerType === RegisterType.HPC) {
                    val params = getAuthCodeInfoParams()
                    params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
                    params[LoginAnalysis.Key.USER_TYPE.key] =
                        (if (LoginNavigationHelper.defaultIdentityType === IdentityType.SERVICE_PROVIDER) LoginAnalysis.Value.SERVICEPROVIDER else LoginAnalysis.Value.ENDUSER).value
                    FlurryReporter.logEvent(LoginAnalysis.EventId.LOGIN_REGIST_PAGE_VISIT.eventId, params)
                } else if (registerType === RegisterType.OneHikId) {
                    val params = getAuthCodeInfoParams()
                    params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HIKID.value
                    params[LoginAnalysis.Key.USER_TYPE.key] =
                        (if (LoginNavigationHelper.defaultIdentityType === IdentityType.SERVICE_PROVIDER) LoginAnalysis.Value.SERVICEPROVIDER else LoginAnalysis.Value.ENDUSER).value
                    FlurryReporter.logEvent(LoginAnalysis.EventId.LOGIN_REGIST_PAGE_VISIT.eventId, params)
                }
                val emailEditText = binding.registerEmailTw.editText
                // The email masking click is wired only when the email field was locked by a
                // prefill.
                if (emailEditText != null && !emailEditText.isEnabled) {
                    binding.emailMaskingClick.setOnClickListener(ActionClickListener(18))
                }
            }
        }
    }

    /**
     * 验证码统计用的参数
     */
    fun getAuthCodeInfoParams(): HashMap<String, String> {
        // verifyCodeRequired reflects the last updateSecurityCodeLayout run and starts as true. A
        // required code gives MUST whatever its type. An optional code gives OPTIONAL for types 0
        // to 2 and ON_NEED for any other type, for example 3.
        val params = HashMap<String, String>()
        val codeType = SecurityCodePolicy.getCodeType(countryIndex)
        if (verifyCodeRequired) {
            params[LoginAnalysis.Key.INFO.key] = LoginAnalysis.Value.AUTH_CODE_MUST.value
            return params
        }
        if (codeType != 0 && codeType != 1 && codeType != 2) {
            params[LoginAnalysis.Key.INFO.key] = LoginAnalysis.Value.AUTH_CODE_ON_NEED.value
            return params
        }
        params[LoginAnalysis.Key.INFO.key] = LoginAnalysis.Value.AUTH_CODE_OPTIONAL.value
        return params
    }

    fun onVerifyCodeSent(verifyCodeTimeDuration: Int) {
        // Each step gets a unique id from nanoTime. The channel is "onehikid_email" for OneHikId
        // and "hpp_email" for every other mode.
        AnalyticsFacade.recordStep(
            "verify_code_send",
            "verify-code-send-" + System.nanoTime(),
            "success",
            null,
            "email",
            if (registerType === RegisterType.OneHikId) "onehikid_email" else "hpp_email"
        )
        binding?.let {
            val verifyCodeLayout = it.registerVerifyCode
            // Any running countdown is cancelled before a new one starts, so repeated sends never
            // run two timers.
            verifyCodeLayout.cancelCountDown()
            val suffixView = verifyCodeLayout.suffixTextView
            if (suffixView != null) {
                suffixView.visibility = View.VISIBLE
                // 开始倒计时
                CodeCountDownTimer(verifyCodeLayout, verifyCodeTimeDuration * 1000L, 9)
                    .also { timer -> verifyCodeLayout.countDownTimer = timer }
                    .start()
            }
        }
    }

    fun onVerifyCodeFail(errorInfo: ErrorInfo) {
        AnalyticsFacade.recordStep(
            "verify_code_send",
            "verify-code-send-" + System.nanoTime(),
            "fail",
            errorInfo.errorCodeString,
            "email",
            if (registerType === RegisterType.OneHikId) "onehikid_email" else "hpp_email"
        )
        // Lets the user request a code again, then shows the server error.
        binding?.registerVerifyCode?.showRequestAgain()
        showError(errorInfo)
    }

    fun openEmailInput() {
        activity?.let { activity ->
            val inputEmail = email ?: ""
            // Replaces this page with the email-input page and passes the current email, or an
            // empty string when there is none.
            CommonUtils2.replaceFragmentWithAnimations(
                R.id.content_fragment_container,
                LoginV2InputEmailFragment().also {
                    val bundle = Bundle()
                    bundle.putString("email_address", inputEmail)
                    it.arguments = bundle
                },
                activity,
                R.anim.login_v2_fragment_left_to_right_in,
                R.anim.login_v2_fragment_left_to_right_out,
                R.anim.login_v2_fragment_left_to_right_in,
                R.anim.login_v2_fragment_left_to_right_out
            )
        }
    }

    fun onRegisterSuccess(response: CompanyRegisterBean?) {
        if (registerType == RegisterType.HPC) {
            // HPC records a funnel step and, below, a result event with the shared base
            // parameters. HC logs its own success event, and OneHikId uses the HikID report.
            AnalyticsFacade.recordStep(
                "hpp_register",
                "hpp-register-" + System.nanoTime(),
                "success",
                null,
                null,
                "hpp_email"
            )
        }
        if (registerType === RegisterType.HC) {
            FlurryReporter.logEvent(
                LoginAnalysis.EventId.LOGIN_EVENT_4.eventId,
                mapOf(
                    LoginAnalysis.Key.REGISTER_RESULT.key to LoginAnalysis.Value.REGISTER_RESULT_SUCCESS.value
                )
            )
        }
        if (registerType == RegisterType.HPC) {
            val params = LoginAnalytics.baseRegisterParams()
            params[LoginAnalysis.Key.REGISTER_RESULT.key] = LoginAnalysis.Value.REGISTER_RESULT_SUCCESS.value
            params[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
            FlurryReporter.logEvent(LoginAnalysis.EventId.LOGIN_REGISTER_RESULT.eventId, params)
        }
        if (registerType === RegisterType.OneHikId) {
            LoginAnalytics.reportHikIdRegisterSuccess()
        }

        val authCode: String? =
            if (binding?.registerSecurityCodeLayout?.visibility == View.VISIBLE) {
                // The code is read only while its layout is visible. trim with it <= ' ' strips
                // spaces and control characters at both ends.
                binding?.registerSecurityCode?.editText?.text.toString().trim { it <= ' ' }
            } else {
                null
            }

        // Whether the registration carried an auth code is logged only when one was entered.
        if (!authCode.isNullOrEmpty()) {
            FlurryReporter.logSingleEntry(
                FlurryAnalysisEnum.REGISTER_AUTHCODE_VERIFICATION_RESULT,
                FlurryAnalysisEnum.INFO,
                FlurryAnalysisEnum.YES
            )
        }
        if (registerType !== RegisterType.OneHikId) { //hc & hpp
            // HC and HPC log in with the email and password typed into the form, trimmed the same
            // way as the code.
            val account = binding?.registerEmailTw?.editText?.text.toString().trim { it <= ' ' }
            val password = binding?.passwordTw?.editText?.text.toString().trim { it <= ' ' }
            presenter?.loginByEmailPassword(
                account,
                password,
                "",
                false
            )
        } else {
            // OneHikId logs in with the stored ticket, or "" when there is none, plus the token
            // and installer id from the register response. The login flag below then uses the
            // stored email, or the typed one when none is stored.
            presenter?.loginByTicket(
                OneHikIdActivity.getRedirectUrl(),
                ticket ?: "",
                false,
                response?.token,
                response?.installerId,
                hppTicket = registerResponse?.hppTicket ?: ""
            )
        }
        // The account's login flag, as the V4 page sets it after the same login (LoginAuthPresenter).
        LoginServer.getInstance().putLoginFlag(
            if (email.isNullOrEmpty()) binding?.registerEmailTw?.editText?.text.toString().trim { it <= ' ' } else email,
            true
        )
    }

    /**
     * 更新公司地址，并回显到UI
     */
    fun showCompanyAddress(companyAddress: CompanyAddressBean) {
        // The bean is kept so that openCompanyAddress can hand it back to the address page.
        companyAddressInfo = companyAddress
        val apartment = if (TextUtils.isEmpty(companyAddress.address2)) "" else "${companyAddress.address2},"
        val streetName = companyAddress.address1
        val cityName = companyAddress.city
        val stateName = companyAddress.provice
        val postalCode = if (companyAddress.postcalCode != null) ",${companyAddress.postcalCode}" else ""
        // Example: street "1 Main St", an empty address2, "Springfield", "IL" and "62701" give "1
        // Main St,Springfield,IL,62701". A non-empty address2 is inserted after the street with
        // its own comma, and a null postcode drops the last part.
        val fullAddress =
            "$streetName,$apartment$cityName,$stateName$postalCode"
        binding?.companyAddress?.editText?.setText(fullAddress)
    }

    /**
     * 打开公司地址填写页面
     */
    fun openCompanyAddress() {
        // The keyboard is hidden first. When an area re-check is pending, this tap only triggers
        // the re-check and the page does not open.
        if (activity is LoginV2Callback) {
            (activity as LoginV2Callback).hideKeyboard()
        }
        if (handlePendingAreaCheck()) {
            activity?.let { fragmentActivity ->
                val addressCallback = CompanyInfoCallback(this, 1)
                // The address page reads these static fields, so they are filled before the
                // fragment is added. The form cache is cleared first so it holds only this page's
                // companyFormList.
                LoginV3CompanyAddressFragment.savedAddress = companyAddressInfo
                LoginV3CompanyAddressFragment.selectedIndex = countryIndex
                LoginV3CompanyAddressFragment.cachedFormFields.clear()
                LoginV3CompanyAddressFragment.cachedFormFields.addAll(companyFormList)
                LoginV3CompanyAddressFragment.onSavedCallback = addressCallback
                CommonUtils2.addFragmentWithAnimation(
                    R.id.content_fragment_container,
                    LoginV3CompanyAddressFragment(),
                    LoginV3CompanyAddressFragment::class.simpleName,
                    fragmentActivity
                )
            }
        }
    }

    /**
     * 校验注册信息
     */
    fun validateForm(): Boolean {
        // Returns true only when every check passes and the agreement box is ticked. validate()
        // is true when the field has an error, and the order of the checks decides which field
        // gets focus.
        if (handlePendingAreaCheck()) {
            // The sync path needs the HC verify code when HC has no email, a valid password for
            // any mode other than OneHikId, and valid first and last names. Failing any of these
            // falls through to false without moving focus.
            if (epAuthSync) {//五新认证
                binding?.let { binding ->
                    if (registerType === RegisterType.HC && email.isNullOrEmpty() && binding.registerVerifyCode.validate()) {
                        return false
                    }
                    if ((registerType === RegisterType.OneHikId || !binding.passwordTw.validate()) &&
                        !binding.firstname.validate() && !binding.lastname.validate()
                    ) {
                        if (!agreementChecked) {
                            showOSCVGToast(getString(R.string.kOSCVGAgreementFirst))
                        }
                        return agreementChecked
                    }
                }
            } else {
                binding?.let { binding ->
                    val phoneLayout = binding.registerPhoneNum
                    val companyNameLayout = binding.perfectCompanyName
                    val passwordLayout = binding.passwordTw
                    val lastNameLayout = binding.lastname
                    val firstNameLayout = binding.firstname
                    // The full path checks, in this order, email, the HC verify code, password,
                    // company name, address, phone, first name, last name, the security code and
                    // the agreement. Only some failures move focus, and an invalid email or
                    // address simply falls through to false.
                    if (!binding.registerEmailTw.validate()) {
                        if (registerType === RegisterType.HC && email.isNullOrEmpty() && binding.registerVerifyCode.validate()) {
                            return false
                        }
                        if (registerType !== RegisterType.OneHikId && passwordLayout.validate()) {
                            passwordLayout.requestFocus()
                            return false
                        }
                        if (companyNameLayout.validate()) {
                            companyNameLayout.requestFocus()
                            return false
                        }
                        /**
                         * 检验地址
                         */
                        if (!binding.companyAddress.validate()) {
                            // The phone is checked only when its layout is visible and
                            // companyPhoneRequired is set.
                            if (binding.companyPhoneLayout.visibility == View.VISIBLE && companyPhoneRequired && phoneLayout.validate()) {
                                phoneLayout.requestFocus()
                                return false
                            }
                            // The first name must pass its rule and must not be blank. Otherwise
                            // it gets focus and the method ends with false.
                            if (!firstNameLayout.validate() && !firstNameLayout.checkBlankInput()) {
                                if (lastNameLayout.validate() || lastNameLayout.checkBlankInput()) {
                                    lastNameLayout.requestFocus()
                                    return false
                                }
                                // The code is checked only when the country does not make it
                                // optional and the layout is visible. An invalid code ends in
                                // false without a toast.
                                val securityCodeInvalid = if (!SecurityCodePolicy.isCodeOptional(countryIndex)) {
                                    if (binding.registerSecurityCodeLayout.visibility == View.VISIBLE) {
                                        binding.registerSecurityCode.validate()
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                                if (!securityCodeInvalid) {
                                    if (!agreementChecked) {
                                        // Scrolls to the bottom, where the agreement box is,
                                        // before the toast asks the user to accept.
                                        val svMain = binding.scrollView
                                        svMain.smoothScrollTo(0, svMain.height)
                                        showOSCVGToast(getString(R.string.kOSCVGAgreementFirst))
                                    }
                                    return agreementChecked
                                }
                            } else {
                                firstNameLayout.requestFocus()
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever an earlier return was not hit, including a pending area re-check and a
        // null binding.
        return false
    }

    /**
     * 根据OneHikId返回的信息回显公司名称、国家和手机号
     */
    fun applyCountryCode() {
        // Always writes the company name. An unknown or null countryCode leaves the country and
        // phone fields untouched. A known one locks the country field and sets phoneCountry to the
        // same country.
        binding?.let { binding ->
            binding.perfectCompanyName.editText?.setText(companyName)
            countryCode?.let { code ->
                CountryHelper.findByCode(code)?.let { itCountry ->
                    countryIndex = itCountry.index
                    selectedCountry = itCountry
                    binding.registerCountryRegion.editText?.run {
                        setText(itCountry.country)
                        isEnabled = false
                        isCursorVisible = false
                    }
                    phoneCountry = itCountry
                    val locPhone = hcPhoneNumber ?: ""
                    // 判断用户是否有手机号
                    if (locPhone.isEmpty()) {
                        // With no phone, only the country's prefix is shown, with an empty number.
                        this.binding?.registerPhoneNum?.setPhoneNumberPrefix(
                            itCountry.value,
                            locPhone
                        )
                    } else {
                        setPhoneNumber(locPhone)
                    }
                }
            }
        }
    }

    /**
     * A one-shot gate. A pending flag is cleared, the policy is requested again, and the caller is
     * told to stop. For example, with the flag set, the first tap returns false and the next
     * returns true unless the flag was set again in between.
     */
    fun handlePendingAreaCheck(): Boolean {
        if (pendingAreaCheck) {
            pendingAreaCheck = false
            presenter.checkAreaPolicy(countryIndex)
            return false
        } else {
            return true
        }
    }

    fun showCountryErrorDialog(response: CompanyRegisterBean?) {
        // The response must not be null. A country field made only of digits becomes the server
        // index, and anything else becomes -1. A failed lookup leaves the name as "".
        val countryCode: String? = response!!.country
        val serverIndex = if (!TextUtils.isEmpty(countryCode) && TextUtils.isDigitsOnly(countryCode)) {
            countryCode!!.toInt()
        } else {
            -1
        }
        val countryName = CountryHelper.findByIndexAndCode(serverIndex, true)?.country ?: ""
        val targetCountry = selectedCountry?.country
        var message: String = getString(R.string.kOSCVGErrorLAP004026)
        try {
            // The placeholders take the selected country once and the server's country twice. If
            // formatting throws, the unformatted message is shown.
            message = StringUtils.formatPlaceholders(message, targetCountry, countryName, countryName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity?.supportFragmentManager?.let { fm ->
            // The builder's mode / variant / hint / button / positiveListener / cancelable were
            // written as iconType / buttonStyle / desc / btnRight / onRightClick / autoDismiss.
            CommonDialogBuilder().apply {
                mode = 0
                variant = 3
                hint = message
                button = getString(R.string.kOSCVGOK)
                // The OK listener receives the server index.
                positiveListener = CountryDialogListener(this@LoginV3ImproveCompanyInfoFragment, serverIndex, 0)
                cancelable = true
            }.buildCommonDialog().show(fm, "")
        }
    }

    fun showEmailExistsDialog(authCodeReg: CompanyRegisterBean?) {
        // A null response or email formats the message with an empty string. A failed format keeps
        // the raw message.
        val userEmail: String = authCodeReg?.email ?: ""
        var message: String = getString(R.string.kOSCVGErrorLAP004036)
        try {
            message = String.format(message, userEmail)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity?.supportFragmentManager?.let { fm ->
            CommonDialogBuilder().apply {
                mode = 0
                variant = 3
                hint = message
                button = getString(R.string.kOSCVGOK)
                positiveListener = CallbackDispatcher(27)
                cancelable = true
            }.buildCommonDialog().show(fm, "")
        }
    }

    fun setPhoneNumber(phone: String?) {
        var phone = phone
        var countryAreaCode = ""
        if (phone != null && !phone.isEmpty()) {
            // "a-b-c" sets phoneCountry from index a when a is all digits, uses b as the prefix,
            // for example "44", and c as the number. "b-c" takes the country from the saved area
            // and uses "+b" as the prefix. Any other dash count clears the number and keeps the
            // prefix empty.
            if (phone.contains("-")) {
                val phoneParts =
                    phone.split("-".toRegex()).toTypedArray()
                if (phoneParts.size == 3) {
                    if (TextUtils.isDigitsOnly(phoneParts[0])) {
                        phoneCountry = CountryHelper.findByIndex(phoneParts[0].toInt())
                        countryAreaCode = phoneParts[1]
                    }
                    phone = phoneParts[2]
                } else if (phoneParts.size == 2) {
                    phoneCountry = CountryHelper.findByIndex(AccountPrefs.getInstance().getAreaId2())
                    countryAreaCode = "+" + phoneParts[0]
                    phone = phoneParts[1]
                } else {
                    phone = ""
                }
            } else {
                // A number with no dash takes the selected country's phone code as its prefix, or
                // an empty one.
                selectedCountry?.areaPhoneCode?.let {
                    countryAreaCode = it
                }
            }
            // Reached only for a non-empty phone. A null or empty one leaves the field as it is.
            binding?.registerPhoneNum?.setPhoneNumberPrefix(
                countryAreaCode,
                phone
            )
        }
    }

    /**
     * 设置手机号标题文本
     */
    fun setPhoneLabel(
        binding: FragmentLoginV3ImproveCompanyInfoBinding,
        fill: Boolean,
        remove: Boolean
    ) {
        // remove prepends "*". The red span covers the whole text, and the second span, set later,
        // starts at 1 when the asterisk is present, so only the asterisk stays red. fill picks the
        // hint colour, and otherwise black_a40 is used.
        var text = getString(R.string.kOSCVGMobilePhoneNo)
        if (remove) {
            text = "*${text}"
        }
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff0000")),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (fill) {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.color_edit_hint_color)),
                if (remove) 1 else 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.black_a40)),
                if (remove) 1 else 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvPhoneTitle.text = spannableString
    }
}
