/*
 * Gates a two-way bind authorization screen on the login types that LoginServer reports for its
 * current country. If no entry has authType 2 and a bindType equal to TwoWayBindManager's flags,
 * it shows an error toast and closes. Otherwise it fills the logo, name and tip from the first
 * matching entry, then attaches an OtherLoginModel presenter. Every exit path, whether the close
 * icon, back, or a presenter error, ends in closeActivity. The back path first records -1 through
 * LoginServer and calls launchTwoWayBind.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui

import android.view.View

import ezpm.dialog3.ThirdPartyLauncher as TwoWayBindManager
import dialog.manager.DialogTaskManager
import ezpm.login.OtherLoginModel
import app.ui.BaseView2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityEpartherAuthBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.param.TwoWayBindLaunchParam
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * 登录授权界面
 */
class ThirdPartyAuthorizationActivity :BaseMvpActivity<OtherLoginModel>(),BaseView2 {
    lateinit var binding : ActivityEpartherAuthBinding
    companion object {
        const val DEFAULT_VALUE = 0


        /**
         * 执行双向绑定
         * */
        @JvmStatic
        fun launchTwoWayBind(countryCode: String?, authToken: String?) {
            // Builds the launch parameters with method "authCallBack", no access key and no
            // callback URL. It copies the current flags into bindType so they match the filter
            // used in initView.
            val param = TwoWayBindLaunchParam()
            param.method = "authCallBack"
            param.accessKey = null
            param.authToken = authToken
            param.countryCode = countryCode
            param.setNeedCallbackURL(false)
            param.bindType = TwoWayBindManager.getInstance().flags
            // The installer entity must be non-null, and its country must be a numeric string.
            // Otherwise `!!` or toInt() throws before launchThirdPartyApp runs.
            val installerEntity = LoginServer.getInstance().getInstallerEntity()
            TwoWayBindManager.getInstance()
                    .launchThirdPartyApp(param, installerEntity!!.country.toInt())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_eparther_auth
    }
    override fun initView() {
        // An empty list and a list with no two-way entry both lead to the same toast and close.
        val loginTypes = LoginServer.getInstance().getLoginTypes(LoginServer.getInstance().country)
        if(loginTypes.isEmpty()){
            showOSCVGToast(getString(R.string.kOSCVGErrorLAP011023))
            closeActivity()
            return
        }
        var hasTwoWay = false
        for (loginType in loginTypes) {
            // The loop stops at the first entry that matches both authType 2 and the current
            // bindType.
            if (loginType.authType == 2 && loginType.bindType == TwoWayBindManager.getInstance().flags ){
                hasTwoWay = true
                break
            }
        }

        if(!hasTwoWay){
            showOSCVGToast(getString(R.string.kOSCVGErrorLAP011023))
            closeActivity()
            return
        }

        // The binding is assigned only after both checks pass, so the early-return paths never
        // touch the lateinit field.
        binding = ActivityEpartherAuthBinding.bind(getRootView())

        // This uses the same predicate as the check above, so it always finds an entry, and the
        // first match supplies the logo and names.
        for (loginType in loginTypes) {
            if (loginType.authType == 2 && loginType.bindType == TwoWayBindManager.getInstance().flags ){
                // Caching is off, and one failure drawable covers the loading, empty-URL and
                // failed states.
                HccImageLoader.getInstance().loadImage(loginType.logoUrl,binding.companyLogo, HccImageOptions.Builder().centerCrop().centerInside().cacheOnDisk(false).cacheInMemory(false).showImageOnFail(R.drawable.ic_empty_load_failed).showImageForEmptyUri(R.drawable.ic_empty_load_failed).showImageOnLoading(R.drawable.ic_empty_load_failed).build())
                binding.companyTv.text = loginType.systemName
                binding.authorizeTip.text = String.format(getString(R.string.kOSCVGAuthUpdateInfoTips),loginType.systemName)
                break
            }
        }
        mPresenter = OtherLoginModel()
        mPresenter.attachView(this)

        val postTitle = binding.titleBar
        postTitle.titleText.text = getString(R.string.kOSCVGAuthorize)
        postTitle.leftImage.visibility = View.GONE
        postTitle.centerRightImage.visibility = View.VISIBLE
        postTitle.centerRightImage.setImageResource(R.drawable.icon_nav_close_n)
        postTitle.centerRightImage.setOnClickListener {
            onBackPressed()
        }

        if(!mPresenter.isViewAttached()) return
        TwoWayBindManager.getInstance()
    }

    /**
     * Finishes the activity and then calls DialogTaskManager.dismissTask. All exit paths share
     * this method.
     */
    fun closeActivity(){
        finish()
        DialogTaskManager.dismissTask("")
    }

    override fun onBackPressed() {
        // Records -1 and launches the bind with empty country code and token before closing.
        LoginServer.getInstance().updateEpartnerAuthorization(-1)
        launchTwoWayBind("", "")
        closeActivity()
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
        closeActivity()
    }
}
