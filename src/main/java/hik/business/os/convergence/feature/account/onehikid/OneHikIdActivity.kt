package hik.business.os.convergence.feature.account.onehikid

import android.content.Context
import android.content.Intent
import ezpm.onehikid.OneHikIdWebClient
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.ActivityOneHikIdBinding
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * The One Hik ID web page (layout activity_one_hik_id): a WebView driven by OneHikIdWebClient,
 * which shows the error layout when the main frame fails to load (pendingFlag) and hands every
 * link to the companion's processOverrideUrl.
 *
 * The page is chosen by the static [pageType], which the starters set before startActivity
 * (SettingsActivity, HPCEntryImpl, CommonServiceImpl). While an instance is created and not yet
 * destroyed it stands in [activeInstance], where HPCEntryImpl hands it the ticket that the
 * Flutter side sends back. The One Hik ID addresses are in no file, so the operations that need
 * them fail (see the companion).
 */
class OneHikIdActivity : BaseActivity() {

    var binding: ActivityOneHikIdBinding? = null

    /** Set by OneHikIdWebClient when the main frame fails to load; the retry button clears it. */
    var pendingFlag = false

    /** Set by HPCEntryImpl before it logs in with a ticket that the Flutter side handed over. */
    var hpcLoginPending = false

    /** The data of the failed registration that the register page is filled from (CallbackBridge). */
    var registerErrorData: RegisterErrorDataResponse? = null

    override fun getLayoutId(): Int = R.layout.activity_one_hik_id

    override fun initView() {
        activeInstance = this
        val binding = ActivityOneHikIdBinding.bind(rootView)
        this.binding = binding
        // Put by startUpdateEmail / startChangeEmail, under the key the register pages use for it.
        registerErrorData = intent.getParcelableExtra(KEY_REGISTER_DATA)
        val webView = binding.onehikidWebview
        // Images load once a page has finished: OneHikIdWebClient.onPageFinished turns them on.
        webView.settings.loadsImagesAutomatically = false
        webView.webViewClient = OneHikIdWebClient(this, binding)
    }

    /**
     * Posts the reload event and ends the page (CallbackBridge, once the register page has
     * opened); written from its call site, in the order UserUpgradeActivity's close takes:
     * the event first, then finish.
     */
    fun finishWithReloadEvent() {
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(hik.business.os.convergence.model.bean.eventbus.OneHikIdReloadUrlEvent())
        finish()
    }

    /**
     * The login with the ticket that the Flutter side handed over (HPCEntryImpl.openHpcSetting, after
     * it set [hpcLoginPending]). The ticket goes to the One Hik ID service, whose address is in no
     * file (see the companion): the login fails here, the way a failed login request ends (the
     * pending flag cleared, the error shown), and never passes.
     */
    fun loginWithTicket(ticket: String, fromLogout: Boolean) {
        hpcLoginPending = false
        logDiagnostic("loginWithTicket failed: the One Hik ID service address is in no file")
        showError(ErrorMapper.toErrorInfo(IllegalStateException("One Hik ID service address unavailable")))
    }

    /**
     * The account upgrade with the ticket that the Flutter side handed over for the "login_upgrade"
     * page (HPCEntryImpl.openHpcSetting). It needs the same service address, which is in no file:
     * it fails the same way and never passes an upgrade or a login.
     */
    fun upgradeWithTicket(ticket: String) {
        logDiagnostic("upgradeWithTicket failed: the One Hik ID service address is in no file")
        showError(ErrorMapper.toErrorInfo(IllegalStateException("One Hik ID service address unavailable")))
    }

    override fun onDestroy() {
        if (activeInstance === this) {
            activeInstance = null
        }
        super.onDestroy()
    }

    companion object {
        /** The page to show; set by the starter before startActivity and kept until changed. */
        var pageType = OneHikIdPageType.LOGIN

        /** The instance between its creation and its destruction, else null. */
        var activeInstance: OneHikIdActivity? = null

        /** The last ticket that the Flutter side handed over for a login (HPCEntryImpl). */
        var pendingTicket = ""

        // The One Hik ID service address: its callers hand it over in one slot under several
        // names (loginByTicket's service: publicBoardUrl, getRedirectUrl, obtainLoginCode,
        // getLoginUrl, getDefaultService; the registration's serverHost: publicBoardUrl,
        // getServerHost; the login page's service parameter: getServiceUrl), so it is one
        // address. It is in no file: it is empty, so a request that sends it fails through its
        // caller's error branch (the login or register request's error consumer).

        /** The service address (RegisterClickListener2, the V3 / V4 register pages). */
        val publicBoardUrl: String = ""

        /**
         * The identity server the debug platform switch (dokit PlatformSwitchActivity) shows and
         * sets; its release address is in no file, so it starts empty (shown as release there).
         */
        @JvmStatic
        var identityUrl: String = ""

        /** The same address, for the Flutter side's register request (CommonServiceImpl). */
        @JvmStatic
        fun getServerHost(): String = publicBoardUrl

        /** The same address, as the login page's service parameter (OneHikIdForgotPasswordActivity). */
        @JvmStatic
        fun getServiceUrl(): String = publicBoardUrl

        /** The same address, for an upgraded account's login (UpgradeResultActivity). */
        @JvmStatic
        fun getLoginUrl(): String = publicBoardUrl

        /**
         * The same address, for the login after a V3 / V4 registration
         * (LoginV3ImproveCompanyInfoFragment, LoginAuthPresenter).
         */
        @JvmStatic
        fun getRedirectUrl(): String = publicBoardUrl

        /** The same address, for the login after a user upgrade (UserUpgradeActivity). */
        @JvmStatic
        fun obtainLoginCode(): String = publicBoardUrl

        /** The same address, for a ticket login whose map carries no service (HPCEntryImpl). */
        @JvmStatic
        fun getDefaultService(): String = publicBoardUrl

        /**
         * Whether the page takes over a link itself (OneHikIdWebClient.shouldOverrideUrlLoading):
         * which links carry the ticket back is in no file, so none is taken over and the WebView
         * loads every link.
         */
        @JvmStatic
        fun processOverrideUrl(activity: OneHikIdActivity, url: String): Boolean = false

        private const val KEY_REGISTER_DATA = "KEY_ONE_HIKID_REGISTER_DATA"
        private const val KEY_ACCOUNT = "account"
        private const val KEY_PHONE = "phone"

        // The starters below are written from their callers: each sets the page, as the other
        // starters do (SettingsActivity, CommonServiceImpl), and opens this activity.

        /** The login page (LoginV2Activity, RegisterLoginGuideActivity); [account] and [phone] go along. */
        @JvmStatic
        fun start(context: Context, account: String?, phone: String?) {
            startLoginWithAccount(context, account, phone)
        }

        /** The login page for a known account and phone (HPCEntryImpl, BiometricEntryActivity). */
        @JvmStatic
        fun startLoginWithAccount(context: Context, account: String?, phone: String?) {
            pageType = OneHikIdPageType.LOGIN
            val intent = Intent(context, OneHikIdActivity::class.java)
            intent.putExtra(KEY_ACCOUNT, account)
            intent.putExtra(KEY_PHONE, phone)
            context.startActivity(intent)
        }

        /**
         * The update-email page; [registerErrorData] is the failed registration it is filled from
         * (EmailModifySpan's duplicate email), null from the settings entry. [fromRegister] is true
         * from the register flow; what the page does with it is in no file.
         */
        @JvmStatic
        fun startUpdateEmail(context: Context, registerErrorData: RegisterErrorDataResponse?, fromRegister: Boolean) {
            pageType = OneHikIdPageType.UPDATE_EMAIL
            val intent = Intent(context, OneHikIdActivity::class.java)
            intent.putExtra(KEY_REGISTER_DATA, registerErrorData)
            context.startActivity(intent)
        }

        /** CommonServiceImpl's "change_onehikid_email": the same update-email page. */
        @JvmStatic
        fun startChangeEmail(context: Context, registerErrorData: RegisterErrorDataResponse?, fromRegister: Boolean) {
            startUpdateEmail(context, registerErrorData, fromRegister)
        }
    }
}
