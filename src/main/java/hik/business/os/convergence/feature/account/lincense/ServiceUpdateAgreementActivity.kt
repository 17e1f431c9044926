/*
 * Shows an agreement page in a WebView and turns the user's agree or quit choice into one of two
 * outcomes: saving acceptance into the cached login info, or logging out. Both buttons send the
 * choice to the presenter through submitAgreement. handleAgreementResult then acts on whichever
 * outcome it is given. Refusal, onAgreementRejected and the back key all run the same three steps:
 * presenter rejectAgreement, logoutToReLogin, then dismissing "PrivacyAgreementDialogTask". Every
 * handler uses mPresenter, so initView must run before any of them.
 */
package hik.business.os.convergence.feature.account.lincense

import android.os.Handler
import android.webkit.WebSettings

import ezpm.agreementcontract.PrivacyAgreementView
import app.privacy.presenter.PrivacyAgreementPresenter
import app.click.AgreementWebViewClient
import app.common.AppHelpers
import dialog.manager.DialogTaskManager
import ezpm.tasks.DeferredTask
import ezpm.webchrome.AgreementWebChromeClient

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityServiceUpdateAgreementBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.pm.business.hppfoundation.error.ErrorInfo

class ServiceUpdateAgreementActivity : BaseMvpActivity<PrivacyAgreementPresenter>(),
    PrivacyAgreementView {

    @JvmField
    var mAgreed = false
    override fun getLayoutId(): Int {
        return R.layout.activity_service_update_agreement
    }

    /**
     * The presenter is created and attached here, before the buttons are wired, so a click always
     * reaches an attached presenter.
     */
    override fun initView() {
        mPresenter = PrivacyAgreementPresenter()
        mPresenter.attachView(this)
        val binding = ActivityServiceUpdateAgreementBinding.bind(rootView)
        binding.agreeButton.setOnClickListener {
            mPresenter.submitAgreement(true)
        }
        binding.quitButton.setOnClickListener {
            mPresenter.submitAgreement(false)
        }

        val webSettings = binding.serviceUpdateWebview.settings
        // With caching off, the page is fetched again on each load, and the page script and DOM
        // storage are enabled.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = false
        webSettings.loadsImagesAutomatically = true

        binding.serviceUpdateWebview.webViewClient =
            AgreementWebViewClient(this, binding)

        binding.serviceUpdateWebview.webChromeClient = AgreementWebChromeClient(
            1,
            this,
            binding
        )
        binding.serviceUpdateWebview.loadUrl(AppHelpers.buildStatementUrl(0))
        // Hiding the title-bar back button leaves the system back key as the only way out, and
        // onBackPressed treats it as a refusal.
        binding.titleBar.backButtonVisible = false
    }

    fun handleAgreementResult(accepted: Boolean) {
        if (accepted) {
            val loginServer = LoginServer.getInstance()
            // The !! throws if no installer entity is cached, so acceptance needs an existing
            // login session.
            loginServer.getInstallerEntity()!!.setUserPrivacyAgreement(true)
            // The flag only persists once the cache is saved.
            loginServer.saveLoginInfoCache()
            finish()
            // The task is posted on the main looper 500 ms after finish(), so it runs after this
            // screen has begun closing.
            Handler(getMainLooper()).postDelayed(DeferredTask(19), 500)
            DialogTaskManager.dismissTask("PrivacyAgreementDialogTask")
        } else {
            mPresenter.rejectAgreement()
            RegisterLoginGuideActivity.logoutToReLogin(this@ServiceUpdateAgreementActivity)
            DialogTaskManager.dismissTask("PrivacyAgreementDialogTask")
        }
    }

    fun onAgreementRejected() {
        mPresenter.rejectAgreement()
        RegisterLoginGuideActivity.logoutToReLogin(this@ServiceUpdateAgreementActivity)
        DialogTaskManager.dismissTask("PrivacyAgreementDialogTask")
    }

    /**
     * Back counts as a refusal: logout is started before super closes the activity.
     */
    override fun onBackPressed() {
        mPresenter.rejectAgreement()
        RegisterLoginGuideActivity.logoutToReLogin(this@ServiceUpdateAgreementActivity)
        DialogTaskManager.dismissTask("PrivacyAgreementDialogTask")
        super.onBackPressed()
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
