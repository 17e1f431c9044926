/*
 * Hosts the login flow on one screen by swapping fragments into two containers:
 * content_fragment_container holds the email, password, profile-completion and full-screen web
 * pages, and root_fragment_container holds the half-height web page. initView reads the intent
 * extras, loads the login types for the saved area, shows the default page and fills the
 * other-login adapter. It may then go straight to a profile-completion or verify-code page, or
 * replay a forwarded activity result. Presenter and fragment callbacks come back through the
 * interface methods to swap pages or show loading and errors. An area change reported through
 * EventObserver reloads the login types and can hand off to OneHikIdActivity or account
 * registration.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import app.callback6.AccountPrefs
import app.device.DeviceCallback
import ezpm.event.EventObserver
import app.login2.LoginNavigationHelper
import app.log.Logger2
import ezpm.login3.LoginCallback
import ezpm.login3.LoginV2Callback
import app.ui.DialogHelper
import ezpm.app.AppState
import ezpm.util6.CommonUtils2
import ezpm.util6.CommonUtils2.replaceFragmentWithAnimation
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.LoginV2RootFragmentBinding
import hik.business.os.convergence.feature.account.login.adapter.ThirdPartyAdapter
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.UpgradeStrategy
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterType
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * Serves as the view for LoginAuthPresenter, which initView creates and attaches, so every
 * mPresenter call below depends on initView having run first.
 */
class LoginV2Activity : BaseMvpActivity<LoginAuthPresenter>(), LoginCallback, DeviceCallback, LoginV2Callback, View.OnClickListener {
    internal lateinit var binding: LoginV2RootFragmentBinding

    /**
     * Each field holds the most recent web fragment of its kind. showAuthWebFragment replaces them
     * with new instances, and partLoading checks whether they are visible, so loading state goes
     * to whichever one is on screen.
     */
    internal var fullScreenFragment = LoginV2FullScreenFragment()
    private var halfScreenFragment = LoginV2HalfScreenFragment()
    /**
     * Set from IS_RE_LOGIN and cleared by the first showInputEmailFragment call, so only the first
     * email page shown afterwards takes the re-login path.
     */
    private var isReLogin = false
    private var isRegister = false
    private var isImproveInfo = false
    private var isAzureImproveInfo = false
    /**
     * Derived in initView: it is true only when EP sync data arrived and no register error data
     * came with it.
     */
    private var isEpAuthRegister = false
    /**
     * Taken from the employee flag of the register error data, and false when that data is absent.
     * It picks the personal-info page over the company-info page.
     */
    private var isEmployee = false
    private lateinit var loginAdapter: ThirdPartyAdapter
    /**
     * Assigned in initView before the default page or the adapter reads it, and reloaded by
     * refreshLoginTypes for the new area.
     */
    internal lateinit var loginList: List<RequestThirdOpenBean.LoginTypesBean>
    private var errorDataResponse: RegisterErrorDataResponse? = null
    private var epAuthSyncModel: EpAuthSyncOfRegisterModel? = null
    private var userNotFoundErrorData: RegisterErrorDataResponse? = null
    private var azureParam: AzureEmployeeRegisterParam? = null

    // 从 Intent 传入，需要转交给 onActivityResult 的参数
    private var requestCode: Int = 0
    /**
     * Defaults to -2 when the extra is missing. That matches neither RESULT_OK (-1) nor 1, so a
     * forwarded replay without a result code does nothing.
     */
    private var resultCode: Int = 0
    private var resultData: Intent? = null
    private var hcPhone: String? = null

    /**
     * Google and AzureAD values make showDefaultLoginFragment open the password page directly
     * instead of the email page.
     */
    private var loginByType: LogInByType? = null
    private var loginEmail: String? = null
    /**
     * When true, initView opens the verify-code page with the duplicate-email error data, unless
     * an earlier when branch matches first.
     */
    private var verifyRegisteredEmail = false

    private var isGoogle = false

    /**
     * Posted with a delay by setLeftBottomIconVisible, and removed again on every call of that
     * method, so only the latest request takes effect.
     */
    private val showLeftBottomIconRunnable = Runnable {
        binding.leftBottomIcon.visibility = View.VISIBLE
    }

    /**
     * Captured once from the saved area. refreshLoginTypes compares it with the current saved area
     * to detect a change, then overwrites it.
     */
    internal var countryCode: Int = AccountPrefs.getInstance().getAreaId2()

    /**
     * A val initialised here, so it is always HPCLogin in this class. It drives the when in
     * showDefaultLoginFragment and the re-login check in showInputEmailFragment.
     */
    private val loginMode = LoginMode.HPCLogin

    // 点击监听
    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_tv -> {
                closeLoginPage()
            }
            R.id.content_fragment_container_black_space -> {
                requestInputFocus()
            }
        }
    }

    // 请求输入焦点
    override fun requestInputFocus() {
        SystemUtils.hideKeyboardInActivity(this)

        // The blank area is made focusable first because requestFocus on a view that cannot take
        // focus does nothing. Moving focus here takes it away from any input field.
        binding.contentFragmentContainerBlackSpace.focusable = View.FOCUSABLE
        binding.contentFragmentContainerBlackSpace.isFocusableInTouchMode = true
        binding.contentFragmentContainerBlackSpace.requestFocus()
    }

    // The sub-pages replace the login page in the container, so going back shows it again.
    override fun backToLogin() {
        // Re-runs the same choice as initView (login type, single main entry, then mode), so
        // "back" can land on a web page rather than the email page.
        showDefaultLoginFragment()
    }

    override fun hideKeyboard() {
        SystemUtils.hideKeyboardInActivity(this)
    }

    // 关闭登录页面
    fun closeLoginPage() {
        // The auto-login marker is cleared before finishing, so it does not carry over past this
        // closed page.
        // DeviceSelection.lazyHolder holds the app-wide state (TaggedFactory 5 reads it as
        // ezpm.app.AppState), so the marker is read through AppState.getInstance().
        if (AppState.getInstance().isLatestAutoLoginTime) {
            AppState.getInstance().let {
                it.isLatestAutoLoginTime = false
            }
        }

        // The keyboard is hidden while the activity still has its window, before finish starts the
        // exit transition.
        SystemUtils.hideKeyboardInActivity(this)
        finish()
    }

    // 初始化 Views
    override fun initView() {
        mPresenter = LoginAuthPresenter()
        // Attached before anything else so that callbacks triggered by the page setup below
        // already have a view.
        mPresenter?.attachView(this)

        val rootView = rootView
        binding = LoginV2RootFragmentBinding.bind(rootView)

        binding.closeTv.setOnClickListener(this@LoginV2Activity)
        binding.contentFragmentContainerBlackSpace.setOnClickListener(this@LoginV2Activity)

        // 获取 Intent
        val intentData: Intent = intent

        isReLogin = intentData.getBooleanExtra("IS_RE_LOGIN", false)

        // Cast to a nullable type, so a missing extra leaves loginByType null and the default
        // login page is chosen from loginList.
        loginByType = intentData.getSerializableExtra("login_by_type") as LogInByType?
        isRegister = intentData.getBooleanExtra("IS_REGISTER", false)
        isImproveInfo = intentData.getBooleanExtra("IMPROVE_INFOMARION", false)
        isAzureImproveInfo = intentData.getBooleanExtra("AZURE_IMPROVE_INFOMATION", false)

        // ticket
        userNotFoundErrorData =
            intentData.getParcelableExtra<Parcelable>("USER_NOT_FIND_ERROR_DATA") as? RegisterErrorDataResponse

        // azure
        azureParam = intentData.getParcelableExtra<Parcelable>("AZURE_PARAM") as? AzureEmployeeRegisterParam
        isGoogle = intentData.getBooleanExtra("IS_GOOGLE", false)
        hcPhone = intentData.getStringExtra("KEY_HC_PHONE")

        // 注册企业信息或个人信息
        errorDataResponse =
            intentData.getParcelableExtra<Parcelable>("KEY_ONE_HIKID_REGISTER_DATA") as? RegisterErrorDataResponse
        isEmployee = errorDataResponse?.employee ?: false
        // 判断是否需要注册ep认证信息
        epAuthSyncModel =
            intentData.getParcelableExtra<Parcelable>("EP_AUTH_SYNC_INFO_OF_REGISTER") as? EpAuthSyncOfRegisterModel
        // Example: EP sync data is present and KEY_ONE_HIKID_REGISTER_DATA is missing, so this is
        // true and an improve-info start opens the EP company page. If both are present, it is
        // false and the employee/company choice applies.
        isEpAuthRegister = epAuthSyncModel != null && errorDataResponse == null

        requestCode = intentData.getIntExtra("REQUEST_CODE", 0)
        resultCode = intentData.getIntExtra("RESULT_CODE", -2)
        resultData = intentData.getParcelableExtra<Intent>("DATA")
        loginEmail = intentData.getStringExtra("login_email")
        verifyRegisteredEmail = intentData.getBooleanExtra("verify_registered_email", false)

        // 不含 EP 的登录方式
        loginList = LoginServer.getInstance().getFilteredLoginTypes(countryCode)

        // 初始化 Adapter
        loginAdapter = ThirdPartyAdapter()
        // Clicking another login type opens the email page when the entry has no auth URL.
        // Otherwise it opens a full-screen web page, never the half-height one.
        loginAdapter.itemClickHandler = { bean ->
            val authUrl = bean.authUrl
            if (authUrl.isNullOrEmpty()) {
                showInputEmailFragment()
            } else {
                showAuthWebFragment(authUrl, bean.systemName, false)
            }
        }

        // 显示登录 Fragment
        showDefaultLoginFragment()
        // The default page is placed before the when below, so a profile-completion or verify-code
        // page chosen there replaces it in the same container.
        setupLoginAdapter()

        // 选择改善信息的 Fragment
        val eventRuleManageFragment: Fragment
        var fragmentTag: String = ""
        // Only the first matching branch runs: improve-info first, then Azure improve-info, then a
        // forwarded result, then registered-email verification. If none matches, the default page
        // stays.
        when {
            isImproveInfo -> {
                if (isEpAuthRegister) {
                    fragmentTag = LoginV3ImproveCompanyInfoFragment::class.simpleName ?: ""
                    // registerType is set through the class, not the instance, so it is set before
                    // the fragment is created and stays set for later instances too.
                    LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.OneHikId
                    eventRuleManageFragment = LoginV3ImproveCompanyInfoFragment()
                    val fragmentBundleId = Bundle()
                    LoginV3ImproveCompanyInfoFragment.epAuthSync = true
                    fragmentBundleId.putParcelable("EP_AUTH_SYNC_INFO_OF_REGISTER", epAuthSyncModel)
                    fragmentBundleId.putParcelable("TICKET", userNotFoundErrorData)
                    eventRuleManageFragment.arguments = fragmentBundleId
                } else if (isEmployee) {
                    fragmentTag = LoginV3ImprovePersonalInfoFragment::class.simpleName ?: ""
                    eventRuleManageFragment = LoginV3ImprovePersonalInfoFragment()
                    val fragmentBundleId = Bundle()
                    fragmentBundleId.putParcelable("errorDataResponse", errorDataResponse)
                    eventRuleManageFragment.arguments = fragmentBundleId
                } else {
                    fragmentTag = LoginV3ImproveCompanyInfoFragment::class.simpleName ?: ""
                    LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.OneHikId
                    eventRuleManageFragment = LoginV3ImproveCompanyInfoFragment()
                    val fragmentBundleId = Bundle()
                    fragmentBundleId.putParcelable("KEY_ONE_HIKID_REGISTER_DATA", errorDataResponse)
                    fragmentBundleId.putString("KEY_HC_PHONE", hcPhone)
                    eventRuleManageFragment.arguments = fragmentBundleId
                }
                replaceFragmentWithAnimation(
                    R.id.content_fragment_container,
                    eventRuleManageFragment,
                    fragmentTag,
                    this@LoginV2Activity
                )
            }
            isAzureImproveInfo -> {
                // Azure improve-info expects AZURE_PARAM in the intent. The param, together with
                // the Google flag, becomes the personal-info page arguments.
                val param = azureParam!!
                eventRuleManageFragment = LoginV3ImprovePersonalInfoFragment()
                val fragmentBundleId = Bundle()
                fragmentBundleId.putParcelable("azureParam", param)
                fragmentBundleId.putBoolean("isGoogle", isGoogle)
                eventRuleManageFragment.arguments = fragmentBundleId
                fragmentTag = LoginV3ImprovePersonalInfoFragment::class.simpleName ?: ""
                replaceFragmentWithAnimation(
                    R.id.content_fragment_container,
                    eventRuleManageFragment,
                    fragmentTag,
                    this@LoginV2Activity
                )
            }
            // Request codes 203 and 204 are excluded here. Any other positive code is replayed
            // through onActivityResult with RESULT_CODE and DATA, e.g. 200 with RESULT_OK and an
            // authToken starts third-party login.
            requestCode > 0 && (requestCode != 203 && requestCode != 204) -> {
                onActivityResult(requestCode, resultCode, resultData)
            }
            verifyRegisteredEmail -> {
                // 邮箱已注册，进入发送验证码页面
                LoginV2SendVerifyCodeFragment.email = errorDataResponse?.email ?: ""
                // The verify-code page takes its inputs from class-level fields, so they are
                // assigned before the fragment instance is created.
                LoginV2SendVerifyCodeFragment.registerErrorData = errorDataResponse
                LoginV2SendVerifyCodeFragment.errorType = "email_duplicate"
                eventRuleManageFragment = LoginV2SendVerifyCodeFragment()
                fragmentTag = LoginV2SendVerifyCodeFragment::class.simpleName ?: ""
                replaceFragmentWithAnimation(
                    R.id.content_fragment_container,
                    eventRuleManageFragment,
                    fragmentTag,
                    this@LoginV2Activity
                )
            }
        }

        // 监听变化后刷新登录方式
        EventObserver.observe(this) { refreshLoginTypes() }
    }

    // 显示企业信息完善页面
    override fun onUnbindSuccess(unbindData: LoginUnbindBean?) {
        // A null unbind result shows nothing. Otherwise the result is serialised into the
        // company-info page arguments, with registerType switched to EP first.
        unbindData?.let {
            LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.EP
            replaceFragmentWithAnimation(
                R.id.content_fragment_container,
                LoginV3ImproveCompanyInfoFragment().also { fragment ->
                    val bundle = Bundle()
                    bundle.putSerializable("KEY_EP_EXTRA", it)
                    fragment.arguments = bundle
                },
                LoginV3ImproveCompanyInfoFragment::class.java.simpleName,
                this@LoginV2Activity
            )
        }
    }

    // 第三方登录认证
    override fun onUnbindError(unbindData: LoginUnbindBean?) {
        // A null unbind result is ignored. Otherwise ThirdPartyAuthFragment receives it under
        // UNBIND_DATA.
        unbindData?.let {
            replaceFragmentWithAnimation(
                R.id.content_fragment_container,
                ThirdPartyAuthFragment().also { fragment ->
                    val bundle = Bundle()
                    bundle.putSerializable("UNBIND_DATA", it)
                    fragment.arguments = bundle
                },
                ThirdPartyAuthFragment::class.java.simpleName,
                this@LoginV2Activity
            )
        }
    }

    // 登录回调
    override fun onLoginResult(
        isNoDeviceInHPCAccount: Boolean,
        isAutoLogin: Boolean,
        isNoSiteInHPCAccount: Boolean,
        result: Bitmap?,
        loginType: LogInByType,
        lastSessionId: String
    ) {
    }

    override fun showTips(tips: String) {
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        // Navigation after login is delegated with a false flag and an empty string. Which screen
        // follows is decided by LoginNavigationHelper.
        LoginNavigationHelper.navigateAfterLogin(this, bean, false, "")
    }

    // 关闭时使用下滑动画
    override fun finish() {
        // The transition is set right after super.finish: login_v2_fragment_up_in for the screen
        // being revealed, login_v2_fragment_down_out for this one.
        super.finish()
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    // 已注册邮箱校验成功后登录
    fun handleRegisteredEmailSuccess(bean: CompanyRegisterBean?) {
        bean?.let {
            // An absent ticket becomes an empty string, so loginByTicket always receives a
            // non-null hppTicket.
            val hppTicketStr: String = AccountPrefs.getInstance().preferences.getString("hpp_ticket", "") ?: ""
            val hppTicketPresent: Boolean = hppTicketStr.length > 0
            val tokenPresent: Boolean = !(it.token == null || it.token.length == 0)
            val installerIdPresent: Boolean = !(it.installerId == null || it.installerId.length == 0)
            // Only presence flags are logged, never the ticket, token or installer id themselves.
            Logger2.debug("登录接口合并", "LoginV2Activity.checkRegisteredEmailSuccess读取hppTicket缓存 hppTicketPresent=$hppTicketPresent tokenPresent=$tokenPresent installerIdPresent=$installerIdPresent")

            // The first two arguments are passed empty and the flag false. The token and installer
            // id come from the register bean.
            mPresenter.loginByTicket("", "", false, it.token, it.installerId, hppTicket = hppTicketStr)
        }
    }

    // 显示输入邮箱 Fragment
    fun showInputEmailFragment() {
        // Posted so the container resize runs after the current layout pass, sizing the container
        // to full height for the email page.
        rootView.post { this.adjustLayoutHeight(false) }
        val email: String? = AccountPrefs.getInstance().autoLoginEmail

        val inputEmailFragment: Fragment
        // Login mode fills the address from loginEmail when the intent gave one, else from the
        // saved auto-login email. Register mode starts empty and sets
        // send_email_verifycode_to_this to false.
        if (!isRegister) {
            // 输入邮箱 Fragment
            if (loginEmail.isNullOrEmpty()) {
                inputEmailFragment = LoginV2InputEmailFragment().also {
                    val bundle = Bundle()
                    bundle.putString("email_address", email!!)
                    it.arguments = bundle
                }
            } else {
                inputEmailFragment = LoginV2InputEmailFragment().also {
                    val bundle = Bundle()
                    bundle.putString("email_address", loginEmail)
                    it.arguments = bundle
                }
            }
        } else {
            // 邮箱注册 Fragment
            inputEmailFragment = LoginV2InputEmailFragment().also {
                val bundle = Bundle()
                bundle.putBoolean("is_register", true)
                bundle.putString("email_address", "")
                bundle.putBoolean("send_email_verifycode_to_this", false)
                it.arguments = bundle
            }
        }

        // 重新登录时显示后清除标记
        if (isReLogin &&
            loginMode == LoginMode.HPCLogin) {
            // 显示输入邮箱界面
            CommonUtils2.replaceFragment(R.id.content_fragment_container, inputEmailFragment, this)
            isReLogin = false
            return
        }
        // 显示输入邮箱界面
        CommonUtils2.replaceFragment(R.id.content_fragment_container, inputEmailFragment, this)
    }

    // 显示默认登录 Fragment
    fun showDefaultLoginFragment() {
        //GOOGLE登录
        if (loginByType == LogInByType.Google) {
            // The Google and AzureAD paths skip loginList entirely and open the password page for
            // the saved auto-login email, tagged with that login type's value.
            rootView.post { this.adjustLayoutHeight(false) }
            val email: String = AccountPrefs.getInstance().autoLoginEmail!!
            CommonUtils2.replaceFragment(
                R.id.content_fragment_container,
                LoginV2InputPasswordFragment().also {
                    // Reads the companion mStartCallback, which is lateinit, so it must be
                    // assigned before a Google or AzureAD default page is shown.
                    LoginV2InputPasswordFragment.startCallback = mStartCallback
                    val bundle = Bundle()
                    bundle.putString("email_address", email)
                    bundle.putInt("LOGIN_TYPE", LogInByType.Google.value)
                    it.arguments = bundle
                },
                this
            )
            return
        }
        //AZURE登录
        if (loginByType == LogInByType.AzureAD) {
            rootView.post { this.adjustLayoutHeight(false) }
            val email: String = AccountPrefs.getInstance().autoLoginEmail!!
            CommonUtils2.replaceFragment(
                R.id.content_fragment_container,
                LoginV2InputPasswordFragment().also {
                    LoginV2InputPasswordFragment.startCallback = mStartCallback
                    val bundle = Bundle()
                    bundle.putString("email_address", email)
                    bundle.putInt("LOGIN_TYPE", LogInByType.AzureAD.value)
                    it.arguments = bundle
                },
                this
            )
        } else {
            // 获取 isMain 为 true 的 LoginTypesBean
            val mainLoginTypes = loginList.filter { it.isMain }

            // 如果只有一个主要登录类型，判断类型并执行相应操作
            if (mainLoginTypes.size == 1) {
                // Example: loginList has one main entry with authType 1. No authType-0 main entry
                // is found, so the first authType-1 entry's URL opens in the half-height page. If
                // the single main entry has authType 0, control falls through to the when below.
                val singleMainLogin = mainLoginTypes.firstOrNull {
                    it.authType == 0
                }

                if (singleMainLogin == null) {
                    // 处理第三方登录逻辑
                    val authUrl = loginList.find { it.authType == 1 }?.authUrl // 三方URL
                    val systemName = loginList.find { it.authType == 1 }?.systemName
                    if (authUrl.isNullOrEmpty()) {
                        showInputEmailFragment()
                    } else {
                        showAuthWebFragment(authUrl, systemName, true) // 打开三方登录页面
                    }
                    return
                }
            }

            // With several main entries, or none, the page depends only on loginMode.
            when (loginMode) {
                // 第三方默认登录方式时，跳转到第三方登录页面
                LoginMode.ThirdPartyLogin -> {
                    // authType 为 1 时跳转第三方登录页面
                    val authUrl = loginList.find { it.authType == 1 }?.authUrl // 三方URL
                    val systemName = loginList.find { it.authType == 1 }?.systemName
                    if (authUrl.isNullOrEmpty()) {
                        showInputEmailFragment()
                    } else {
                        showAuthWebFragment(authUrl, systemName, false) // 打开三方登录页面
                    }
                }
                else -> {
                    // 显示输入邮箱 Fragment
                    showInputEmailFragment()
                }
            }
        }
    }

    // 刷新登录选项
    fun setupLoginAdapter() {
        // Works on a copy, so reordering never changes loginList itself.
        val list = loginList.toMutableList()
        loginAdapter.items.clear()
        loginAdapter.items.addAll(list)
        // 有多个主登录方式时，把上次使用的登录方式移到首位
        synchronized(loginAdapter) {
            // Example: main entries A (authType 0) and B (authType 1) come before C, and the saved
            // last mode has authType 1. B is found at index 1 and moved to the front, giving [B,
            // A, C].
            if (list.filter { it.isMain }.size > 1) {
                val lastLoginMode = AccountPrefs.getInstance().getLoginMode()
                if (lastLoginMode != LoginMode.Reset) {
                    // The match is the first entry with that authType, main or not. Index 0 or not
                    // found leaves the order unchanged.
                    val index = list.indexOfFirst { it.authType == lastLoginMode.authType }
                    if (index != -1 && index != 0) {
                        val bean = list[index]
                        list.removeAt(index)
                        list.add(0, bean)
                    }
                }
            }
        }
        loginAdapter.items = list
        // 查找并移除主登录方式
        val mainLoginTypeBean = list.firstOrNull { it.isMain }
        loginAdapter.items.remove(mainLoginTypeBean)
        loginAdapter.selectedLoginType = mainLoginTypeBean // 更新选择的登录方式
        loginAdapter.notifyDataSetChanged()

        // 显示其他登录方式
        binding.otherLogin.setAdapter(loginAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only two result codes are handled: RESULT_OK and the custom code 1, each requiring
        // non-null data. Any other code, or null data, is ignored after the super call.
        when {
            // 成功
            resultCode == RESULT_OK && data != null -> {
                when (requestCode) {
                    // Code 200 carries the third-party authToken. An empty or missing token starts
                    // nothing.
                    200 -> {
                        // 三方登录返回 authToken
                        val authToken = data.getStringExtra("authToken")
                        if (!authToken.isNullOrEmpty()) {
                            mPresenter.loginByThirdParty(LoginMode.ThirdPartyLogin, authToken)
                        }
                    }
                    // Code 202 with RESULT_OK means the account already exists. The password page
                    // opens for that email and a registered-account tip is shown. A missing email
                    // shows nothing.
                    202 -> {
                        // 账号已注册，跳转输入密码
                        val registeredEmail = data.getStringExtra("email")
                        if (!registeredEmail.isNullOrEmpty()) {
                            CommonUtils2.replaceFragment(
                                R.id.content_fragment_container,
                                LoginV2InputPasswordFragment().also {
                                    val bundle = Bundle()
                                    bundle.putString("email_address", registeredEmail)
                                    it.arguments = bundle
                                },
                                this
                            )
                            uiView?.let {
                                it.showOkMessage(getString(R.string.kOSCVGHCAccountRegisteredTip))
                            }
                        }
                    }
                }
            }
            // 完成注册
            resultCode == 1 && data != null -> {
                when (requestCode) {
                    // Code 202 with result 1 means HC registration finished. The token, email,
                    // phone and area move into the company-info page with registerType set to HC
                    // before the page is created.
                    202 -> {
                        val token = data.getStringExtra("KEY_ACCOUNT_TOKEN")
                        val registeredEmail = data.getStringExtra("KEY_HC_EMAIL")
                        val phone = data.getStringExtra("KEY_HC_PHONE")
                        val area = data.getStringExtra("KEY_HC_AREA")

                        LoginV3ImproveCompanyInfoFragment.registerType = RegisterType.HC
                        replaceFragmentWithAnimation(
                            R.id.content_fragment_container,
                            LoginV3ImproveCompanyInfoFragment().also {
                                val bundle = Bundle()
                                bundle.putString("KEY_HC_EMAIL", registeredEmail)
                                bundle.putString("KEY_HC_PHONE", phone)
                                bundle.putString("KEY_ACCOUNT_TOKEN", token)
                                bundle.putString("KEY_HC_AREA", area)
                                it.arguments = bundle
                            },
                            LoginV3ImproveCompanyInfoFragment::class.java.simpleName,
                            this
                        )
                    }
                }
            }
        }
    }

    // 处理返回按键事件
    override fun onBackPressed() {
        // 查找属于本 Activity 的 fragment 的位置
        val resultList = supportFragmentManager.fragments
        var resultIndex = 0
        // Records the index of the first fragment attached to this activity. If none is found, the
        // index stays 0.
        resultList.find {
            if (it.activity is LoginV2Activity) {
                resultIndex = resultList.indexOf(it)
                return@find true
            }
            return@find false
        }
        // Index 0 or less closes the whole page through closeLoginPage, which also clears the
        // auto-login marker. A larger index only pops the back stack.
        if (resultIndex <= 0) {
            // 登录首页返回时关闭页面
            closeLoginPage()
        } else {
            // 否则只退出到上一级页面
            supportFragmentManager.popBackStack()
        }
    }

    // 显示Webview
    fun showAuthWebFragment(moduleUrl: String, systemName: String?, isShowNext: Boolean) {
        // 调整容器高度
        rootView.post { this.adjustLayoutHeight(isShowNext) }

        // The half-height page goes into root_fragment_container with half-screen height. The
        // full-screen page goes into content_fragment_container. Each call creates a new instance
        // and replaces the stored field.
        if (isShowNext) {
            halfScreenFragment = LoginV2HalfScreenFragment().also {
                val bundle = Bundle()
                bundle.putString("AUTH_URL", moduleUrl)
                bundle.putString("SYSTEM_NAME", systemName)
                it.arguments = bundle
            }
            CommonUtils2.replaceFragment(R.id.root_fragment_container, halfScreenFragment, this)
        } else {
            fullScreenFragment = LoginV2FullScreenFragment().also {
                val bundle = Bundle()
                bundle.putString("AUTH_URL", moduleUrl)
                bundle.putString("SYSTEM_NAME", systemName)
                it.arguments = bundle
            }
            CommonUtils2.replaceFragment(R.id.content_fragment_container, fullScreenFragment, this)
        }
    }

    fun adjustLayoutHeight(enableNext: Boolean) {
        val layoutParams = binding.rootFragmentContainer.layoutParams

        if (enableNext) {
            // Half of the real screen height, e.g. 2400 px gives 1200 px. The keyboard offset is
            // left unchanged in this case.
            layoutParams.height = SystemUtils.getRealScreenHeight() / 2
        } else {
            val screenHeight = SystemUtils.getRealScreenHeight()
            val navigationBarHeight = CommonUtils2.getNavigationBarHeight()
            val notchHeight = SystemUtils.getNotchHeight(this).toInt()
            // Example: 2400 screen, 120 navigation bar, no notch, and 42 dp equal to 126 px at
            // density 3 gives 2400 - 120 - 0 - 126 = 2154 px.
            val layoutHeight = screenHeight - navigationBarHeight - notchHeight - SystemUtils.dpToPx(
                this, 42f)
            layoutParams.height = layoutHeight

            // 更新 verticalOffset
            mKeyboardNotifier.verticalOffset = if (SystemUtils.getNotchHeight(this) > 0f) {
                notchHeight + SystemUtils.dpToPx(this, 42f)
            } else {
                navigationBarHeight + notchHeight + SystemUtils.dpToPx(this, 42f)
            }
        }

        // 更新布局高度
        binding.rootFragmentContainer.layoutParams = layoutParams
    }

    // isShow 为 true 时隐藏左下角图标，否则延迟显示
    override fun setLeftBottomIconVisible(isShow: Boolean) {
        // Removing the pending runnable first means a show requested just before a hide never
        // overrides it.
        binding.leftBottomIcon.removeCallbacks(showLeftBottomIconRunnable)
        if (isShow) {
            binding.leftBottomIcon.visibility = View.GONE
        } else {
            // A hide that arrives within 100ms of a show cancels the pending delayed show.
            binding.leftBottomIcon.postDelayed(showLeftBottomIconRunnable, 100L)
        }
    }

    // 国家/地区变化后刷新登录方式
    fun refreshLoginTypes() {
        // Compared before countryCode is overwritten below, so this reflects whether the saved
        // area differs from the one the page was built for.
        val isAreaChanged = countryCode != AccountPrefs.getInstance().getAreaId2()
        val areaId = countryCode
        val strategyList = LoginServer.getInstance().getCountryUpgradeStrategies()
        var upgradeStrategy = UpgradeStrategy.NOT_UPGRADE
        // Looks up the old area's strategy. The first matching country entry with a known strategy
        // value decides it, and NOT_UPGRADE stays when no entry matches.
        for (item in strategyList) {
            if (areaId.toString() == item.country) {
                val value = item.hikIdStrategy.strategy
                if (value == UpgradeStrategy.SUGGEST_UPGRADE.value) {
                    upgradeStrategy = UpgradeStrategy.SUGGEST_UPGRADE
                    break
                }
                if (value == UpgradeStrategy.FORCE_UPGRADE.value) {
                    upgradeStrategy = UpgradeStrategy.FORCE_UPGRADE
                    break
                }
                if (value == UpgradeStrategy.NOT_UPGRADE.value) {
                    upgradeStrategy = UpgradeStrategy.NOT_UPGRADE
                    break
                }
            }
        }

        countryCode = AccountPrefs.getInstance().getAreaId2()
        loginList = LoginServer.getInstance().getFilteredLoginTypes(countryCode)
        // The default page and adapter are rebuilt for the new list, even when the area did not
        // change.
        showDefaultLoginFragment()
        setupLoginAdapter()

        // When the old area had no upgrade but the current strategy suggests or forces one, the
        // page hands off to registration or OneHikIdActivity, depending on isRegister, and then
        // finishes.
        if (isAreaChanged && upgradeStrategy == UpgradeStrategy.NOT_UPGRADE) {
            val currentStrategy = LoginServer.getInstance().getUpgradeStrategy().second
            if (currentStrategy == UpgradeStrategy.SUGGEST_UPGRADE || currentStrategy == UpgradeStrategy.FORCE_UPGRADE) {
                if (isRegister) {
                    BusinessViewManager.openAccountRegister(this)
                } else {
                    OneHikIdActivity.start(this, "", "")
                }
                finish()
            }
        }
    }

    // 展示其他登录方式
    fun showOtherLoginAnimation(animRes: Int, isPlayAnimation: Boolean) {
        binding.otherLoginLayout.visibility = View.GONE

        if (binding.otherLoginLayout.visibility == View.VISIBLE && isPlayAnimation) {
            binding.otherLoginTips.visibility =
                if (loginList.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // 加载动画
            val animation = AnimationUtils.loadAnimation(this@LoginV2Activity, animRes)
            binding.otherLoginTips.startAnimation(animation)
        }
    }

    companion object {
        /**
         * Lateinit and shared by the class. Reading it before assignment throws, and the Google
         * and AzureAD default pages read it.
         */
        lateinit var mStartCallback: (url: String) -> Unit
    }

    override fun getLayoutId(): Int {
        return R.layout.login_v2_root_fragment
    }

    override fun onError(errorInfo: ErrorInfo) {
        // 未被统一处理的错误交给 uiView 显示
        if (!BusinessViewManager.showErrorDialogForCode(this@LoginV2Activity, errorInfo)) {
            uiView?.showErrorMessage(errorInfo)
        }
        // 清除 cookie
        CookieManager.getInstance().removeSessionCookies(null)
        CookieManager.getInstance().removeAllCookies(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 不需要适配軟鍵盤
        ignoreIme = true
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // 只有注册进来才需要动画显示
        if (isRegister) {
            // With isPlayAnimation false, this call only hides the other-login layout.
            showOtherLoginAnimation(0, false)
        }
    }

    override fun partLoading(startLoading: Boolean, type: PartLoadingType) {
        // 局部Loading：显示与隐藏
        when {
            // The full-screen page is checked first, then the half-height page. If neither is
            // visible, the generic uiView loading indicator is used. The type argument does not
            // affect the choice.
            fullScreenFragment.isVisible -> if (startLoading) {
                fullScreenFragment.enter.startLoading()
            } else {
                fullScreenFragment.enter.stopLoading()
            }
            halfScreenFragment.isVisible -> if (startLoading) {
                halfScreenFragment.enter.startLoading()
            } else {
                halfScreenFragment.enter.stopLoading()
            }
            else -> if (startLoading) {
                uiView?.showLoading()
            } else {
                uiView?.dismissLoading()
            }
        }
    }

}
