package hik.business.os.convergence.feature.account.login

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.callback5.ListenerDispatcher
import app.callback6.AccountPrefs
import app.log.Logger2
import app.login2.LoginGuideCallback
import app.login2.LoginNavigationHelper
import app.login2.StatusBarColorTransitionListener
import app.torvarex.AppHelper
import com.lxj.xpopup.XPopup
import ezpm.aichat2.DispatchingFunction1
import ezpm.extdev.MultiCallback2
import ezpm.login3.RegisterLoginView
import ezpm.startup.TaskRunnable
import ezpm.subsystem.ActionInvoker
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.LoginRegisterGuideActivityBinding
import hik.business.os.convergence.feature.account.login.adapter.NewFeatureBannerAdapter
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.model.NewFeatureEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.onehikid.LoginModePop
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdLoginTipDialog
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity
import hik.business.os.convergence.model.bean.eventbus.OneHikIdLoginTipEvent
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.param.AzureEmployeeRegisterParam
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screen that a logged-out user lands on: a banner of the app's features with a login and a
 * register button. Both buttons first let the presenter fetch the region's open list, upgrade
 * strategies and gray list (loginWithChecks); the presenter then calls back into this screen to
 * pick the login type or to start the registration.
 *
 * Extras: with_scene_animation (opened from the splash with shared elements "bg" and "logo"),
 * select_identity (go straight to registration), go_to_re_login (go straight to login) and
 * login_pop_up (show the login types at once, after the area was changed).
 */
class RegisterLoginGuideActivity : BaseMvpActivity<LoginAuthPresenter>(), RegisterLoginView,
    View.OnClickListener {

    lateinit var binding: LoginRegisterGuideActivityBinding

    /** 0 while the login button is the current one, 1 for the register button. */
    var selectedTab = 0

    /**
     * Set by the presenter (setGuideClickListeners): true while the selected area requires the
     * account upgrade, in which case a finished check does not open a login type by itself.
     */
    var isLoading = false

    /** Whether the selected area supports One Hik ID; set by the presenter after the checks. */
    var oneHikIdSupported = false

    /** The step for which the company form was last delivered. */
    var guideMode = 0

    /** The company form of the selected area, as last delivered by the presenter. */
    var companyFormList: List<CompanyFormInfoBean> = emptyList()

    /** The account and token of the last Azure AD / Google web login. */
    private var webLoginParam: AzureEmployeeRegisterParam? = null

    override fun getLayoutId(): Int = R.layout.login_register_guide_activity

    override fun initView() {
        binding = LoginRegisterGuideActivityBinding.bind(rootView)
        mPresenter = LoginAuthPresenter()
        mPresenter.attachView(this)

        binding.loginButton.setOnClickListener(this)
        binding.registerButton.setOnClickListener(this)
        mPresenter.setGuideClickListeners()

        // 功能轮播及指示器
        val features = NewFeatureEnum.values().toList()
        val indicators = MutableList(features.size) { View(this) }
        indicators.forEachIndexed { index, view -> binding.indicator.addView(view, index) }
        binding.banner.setAdapter(NewFeatureBannerAdapter(MultiCallback2(this, 0)))
        binding.banner.setDatas(features)
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.viewPager2.registerOnPageChangeCallback(IndicatorPageCallback(indicators, binding))

        if (intent.getBooleanExtra("with_scene_animation", false)) {
            // The login status bar colour is applied once the shared elements have arrived.
            window.sharedElementEnterTransition?.addListener(StatusBarColorTransitionListener(this))
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.login_status_bar_color)
        }

        showTab(selectedTab)
        updateLoginState()
        showTip(null)
        EventBus.getDefault().register(this)
        handleEntryExtras(intent)
    }

    /** The root's insets are handed to the top views instead (see ListenerDispatcher). */
    override fun edgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, ListenerDispatcher(this, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleEntryExtras(intent)
    }

    private fun handleEntryExtras(intent: Intent) {
        when {
            intent.getBooleanExtra("select_identity", false) -> rootView.post(TaskRunnable(this, 3))
            intent.getBooleanExtra("go_to_re_login", false) -> onLoginClick()
            intent.getBooleanExtra("login_pop_up", false) -> chooseLoginType()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.loginButton -> onLoginClick()
            binding.registerButton -> onRegisterClick(v, null)
        }
    }

    /** Runs the region checks, then the presenter opens the login (onLoginSuccess, login branch). */
    fun onLoginClick() {
        selectedTab = 0
        showTab(selectedTab)
        binding.loginButton.startLoading()
        mPresenter.loginWithChecks(
            RegionalDataManager.getEpartnerOpenInfo(),
            RegionalDataManager.getAllCountryUpgradeStrategyInfo(),
            RegionalDataManager.getAccountGrayList(AccountPrefs.getInstance().getAreaId2().toString()),
            false, true, false, null, false
        )
    }

    /**
     * Runs the region checks for a registration; the presenter then opens the One Hik ID register
     * page or asks for the identity first (selectIdentityThenRegister). extra, when given, is the
     * register page to continue with.
     */
    fun onRegisterClick(view: View?, extra: Intent?) {
        selectedTab = 1
        showTab(selectedTab)
        binding.registerButton.startLoading()
        val registerIntent = extra ?: Intent(this, LoginV2Activity::class.java).putExtra("IS_REGISTER", true)
        lifecycleScope.launch {
            fetchAzureGrayListBeforeRegister()
            mPresenter.loginWithChecks(
                RegionalDataManager.getEpartnerOpenInfo(),
                RegionalDataManager.getAllCountryUpgradeStrategyInfo(),
                RegionalDataManager.getAccountGrayList(AccountPrefs.getInstance().getAreaId2().toString()),
                false, false, false, registerIntent, null
            )
        }
    }

    fun showTab(index: Int) {
        binding.loginButton.isSelected = index == 0
        binding.registerButton.isSelected = index != 0
    }

    fun updateLoginState() {
        oneHikIdSupported = LoginServer.getInstance().selectedCountryIsSupportOneHikId()
    }

    fun showTip(tip: String?) {
        binding.tip.text = tip
        binding.tip.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun resetButtons() {
        binding.loginButton.stopLoading()
        binding.registerButton.stopLoading()
    }

    fun dismissProgress() {
        resetButtons()
        uiView?.dismissLoading()
    }

    fun resetLoadingUi() {
        setDisableAllClick(false)
        uiView?.dismissLoading()
    }

    fun updateCompanyForm(mode: Int, formInformation: List<CompanyFormInfoBean>) {
        guideMode = mode
        companyFormList = formInformation
    }

    fun chooseLoginType() {
        showLoginModePop(false)
    }

    /** guideOneHikId highlights the One Hik ID entry (after the One Hik ID login tip). */
    fun showLoginModePop(guideOneHikId: Boolean) {
        val pop = LoginModePop(this)
        pop.guideOneHikId = guideOneHikId
        pop.clickCallback = LoginGuideCallback(0, this)
        XPopup.Builder(this).asCustom(pop).show()
    }

    fun loginByType(type: LogInByType) {
        when (type) {
            LogInByType.OneHikId -> OneHikIdActivity.start(this, "", "")
            LogInByType.Syscom -> openSyscomLogin()
            LogInByType.AzureAD -> {
                // The password page hands the Azure AD login URL back here (request code 203).
                LoginV2Activity.mStartCallback = LoginGuideCallback(2, this)
                openLoginPage(type)
            }
            LogInByType.Google -> {
                LoginV2Activity.mStartCallback = LoginGuideCallback(1, this)
                openLoginPage(type)
            }
            LogInByType.Hpc -> openLoginPage(type)
        }
    }

    private fun openLoginPage(type: LogInByType) {
        val intent = Intent(this, LoginV2Activity::class.java)
        intent.putExtra("login_by_type", type)
        intent.putExtra("IS_RE_LOGIN", getIntent().getBooleanExtra("go_to_re_login", false))
        startActivity(intent)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    /** Opens the selected area's third-party (authType 1) login page; its token comes back as 200. */
    fun openSyscomLogin() {
        val areaId = AccountPrefs.getInstance().getAreaId2()
        val loginType = LoginServer.getInstance().getLoginTypes(areaId).firstOrNull { it.authType == 1 }
        val url = loginType?.authUrl
        if (url.isNullOrEmpty()) {
            openLoginPage(LogInByType.Hpc)
            return
        }
        val intent = Intent(this, SyscomLoginWebActivity::class.java)
        intent.putExtra("url", url)
        startActivityForResult(intent, 200)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    fun selectIdentityThenRegister(intent: Intent?) {
        val registerIntent = intent ?: Intent(this, LoginV2Activity::class.java).putExtra("IS_REGISTER", true)
        val dialog = SelectIdentityDialog()
        dialog.selectCallback = { identity: Int -> DispatchingFunction1(13, this, registerIntent).invoke(identity) }
        dialog.show(supportFragmentManager, SelectIdentityDialog::class.java.name)
    }

    fun continueWithIntent(intent: Intent) {
        startActivity(intent)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    /** The password page was closed for One Hik ID (LAP002029): point the user to it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOneHikIdLoginTip(event: OneHikIdLoginTipEvent) {
        val dialog = OneHikIdLoginTipDialog(this)
        dialog.onClick = { ActionInvoker(this, 3).invoke() }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 203 || requestCode == 204) {
            lifecycleScope.launch { fetchAzureGrayListOnActivityResult() }
        }
        if (resultCode != RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            200 -> {
                val authToken = data.getStringExtra("authToken")
                if (!authToken.isNullOrEmpty()) {
                    mPresenter.loginByThirdParty(LoginMode.ThirdPartyLogin, authToken)
                }
            }
            203, 204 -> onWebLoginResult(requestCode == 204, data)
        }
    }

    /**
     * An unverified account (verified "0") completes its personal information first; a Google
     * account must also have agreed to the terms. A verified one logs in with the token.
     */
    private fun onWebLoginResult(isGoogle: Boolean, data: Intent) {
        val authToken = data.getStringExtra("authToken")
        if (authToken.isNullOrEmpty()) {
            val errorCode = data.getStringExtra("errorCode")
            Logger2.w(TAG, "web login returned no token, errorCode=$errorCode")
            showTip(errorCode)
            return
        }
        val account = data.getStringExtra("AzureLoginAccount") ?: ""
        val param = AzureEmployeeRegisterParam(account = account, token = authToken,
            companyId = data.getStringExtra("companyId"))
        webLoginParam = param
        if (data.getStringExtra("verified") == "0") {
            if (isGoogle && !data.getBooleanExtra("agreeTerms", false)) {
                return
            }
            val intent = Intent(this, LoginV2Activity::class.java)
            intent.putExtra("AZURE_IMPROVE_INFOMATION", true)
            intent.putExtra("AZURE_PARAM", param)
            intent.putExtra("IS_GOOGLE", isGoogle)
            continueWithIntent(intent)
            return
        }
        if (isGoogle) {
            mPresenter.loginWithAuthCodeForAccount(LoginMode.GoogleLogin, authToken, account)
        } else {
            mPresenter.loginWithAuthCodeAndAccount(LoginMode.AzureADLogin, authToken, account)
        }
    }

    override fun registerAzureEmployeeSuccess(result: Any?) {
        val param = webLoginParam ?: return
        mPresenter.loginWithAuthCodeAndAccount(LoginMode.AzureADLogin, param.token ?: "", param.account ?: "")
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        LoginNavigationHelper.navigateAfterLogin(this, bean)
    }

    companion object {
        private const val TAG = "RegisterLoginGuideActivity"

        /**
         * Records caller, top activity and call chain first. CLEAR_TOP lets an existing guide
         * screen in the task come forward with the activities above it finished.
         */
        @JvmStatic
        fun logoutToReLogin(context: Context) {
            val caller = context.javaClass.simpleName
            val top = AppHelper.getInstance().currentActivity?.javaClass?.simpleName
            val stack = getCallChain()
            Logger2.w(TAG, "trace logout2ReLogin caller=" + caller + " top=" + top + " stack=" + stack)
            AppHelper.getInstance().prepareReLogin()
            val regIntet = Intent(context, RegisterLoginGuideActivity::class.java)
            regIntet.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            regIntet.putExtra("go_to_re_login", true)

            context.startActivity(regIntet)
        }

        @JvmStatic
        fun start(context: Context) {
            val caller = context.javaClass.simpleName
            val top = AppHelper.getInstance().currentActivity?.javaClass?.simpleName
            val stack = getCallChain()
            Logger2.w(TAG, "trace registerGuide.start caller=" + caller + " top=" + top + " stack=" + stack)
            AppHelper.getInstance().prepareRegisterGuide()
            val regIntet = Intent(context, RegisterLoginGuideActivity::class.java)
            context.startActivity(regIntet)
        }

        private fun getCallChain(): String {
            val frames = Throwable().stackTrace
            return frames.drop(2).take(8).joinToString(" <- ", transform = { frame -> frame.toString() })
        }
    }
}
