/*
 * Hands sign-in or account binding to an external app through a custom-scheme URI and waits for
 * its answer. It then finishes the login through LoginPresenter, using a random identityKey
 * created for this instance. Which launcher and URI are used depends on the "KEY_HC_BIND"
 * argument. Each launcher reads the external app's result extras and either asks the presenter to
 * log in or shows an auth-failure toast and finishes. The presenter reports back through the
 * LoginView methods below, which set this activity's result or open the device list, then finish.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import android.content.DialogInterface
import app.device.DeviceCallback
import ezpm.extras.provideActivityArg
import ezpm.loginview.LoginView
import ezpm.login.LoginPresenter
import app.navigation.EntryProvider
import dynamite.DialogTaskState
import app.log.StringFormatter

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.business.os.convergence.model.bean.HCLoginData
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.UUID

class HCLoginActivity : BaseMvpActivity<LoginPresenter>(), LoginView, DeviceCallback {

    /**
     * The presenter is created with the activity, attached in initView and detached in onDestroy,
     * so its callbacks only reach this view in between.
     */
    val presenter: LoginPresenter = LoginPresenter()

    // 登录回调的identityKey, 用于约束后续流程
    val identityKey: String = UUID.randomUUID().toString()

    var hcUserId: String? = null
    var hcBound: Boolean = false

    /**
     * These arguments are read lazily from the launching intent through provideActivityArg, and
     * hcType falls back to 0 when absent.
     */
    val needAuthCode by provideActivityArg<Boolean>("needAuthCode")
    val isAfterAddDeviceFail by provideActivityArg<Boolean>("ADD_DEVICE_FAIL_REASON")

    val scheme by provideActivityArg<String>("HC_SCHEME")
    val hcType by provideActivityArg("HC_TYPE", 0)

    val hcBind by provideActivityArg<Boolean>("KEY_HC_BIND")

    /**
     * Handles the result of the "bind" URI launched in initView. The "login" and "bind" extras
     * both default to 0. With login=1 it logs in by identityKey and, if bind=1, also updates the
     * bound account. With login=0 and bind=1 it only updates the account and finishes. When both
     * are 0, it shows the failure toast, increments bindAuthFailCount and finishes.
     */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // finish() does not leave the lambda, so any returned data is still processed below.
            if (it.resultCode != RESULT_OK) {
                finish()
            }
            val data = it.data ?: return@registerForActivityResult
            val equipLogin = data.getIntExtra("login", 0)
            val bind = data.getIntExtra("bind", 0)
            data.getStringExtra("authCode")
            if (equipLogin == 1) {
                presenter.loginWithIdentityKey(identityKey)
                if (bind == 1) {
                    EntryProvider.getNativeToFlutterEntry().updateHcBindAccount()
                }
            } else if (bind == 1) {
                EntryProvider.getNativeToFlutterEntry().updateHcBindAccount()
                finish()
            } else {
                uiView?.showErrorToast(getString(R.string.kOSCVGAuthFailTips))
                DialogTaskState.bindAuthFailCount++
                finish()
            }
        }

    /**
     * Handles the result of the "login" URI launched in initView. hcBound and hcUserId are stored
     * before branching, so the later finish methods can include them in HCLoginData. With status=1
     * it logs in with the authCode when one is returned, and otherwise by identityKey. Any other
     * status counts as an auth failure.
     */
    val bindLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) {
                // 未返回成功结果时结束当前页面
                finish()
            }
            val data = it.data ?: return@registerForActivityResult
            val status = data.getIntExtra("status", 0)
            data.getStringExtra("identityKey")
            val authCode = data.getStringExtra("authCode")
            val bind = data.getIntExtra("bind", 0)
            val hcUserId = data.getStringExtra("hc_userId")
            this.hcBound = bind == 1
            this.hcUserId = hcUserId
            if (status == 1) {
                authCode?.apply {
                    // 使用authCode登录EZPM
                    presenter.loginWithAuthCode(this@HCLoginActivity.identityKey, authCode)
                } ?: presenter.loginWithIdentityKey(this@HCLoginActivity.identityKey)
            } else {
                // 授权失败时弹出提示, 并结束当前页面
                DialogTaskState.loginAuthFailCount++
                uiView?.showErrorToast(getString(R.string.kOSCVGAuthFailTips))
                finish()
            }
        }

    override fun getLayoutId() = R.layout.activity_hclogin

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flags are added before super.onCreate. With FLAG_NOT_TOUCHABLE, this window receives
        // no touch events and touches go to windows behind it.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        )
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        presenter.attachView(this)
        // This host value is passed to the external app as the "host" query parameter in both
        // URIs.
        val currentCloudHost = CloudRetrofitClient.getInstance().urlAreaShot
        if (hcBind) {
            // 触发绑定流程
            val installerId = LoginServer.getInstance().getInstallerEntity()?.getInstallerId() ?: ""
            val uri = Uri.parse("${scheme}://bind?identityKey=$identityKey&needAuthCode=$needAuthCode&" +
                    "installerId=$installerId&host=$currentCloudHost")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            loginLauncher.launch(intent)
        } else {
            // 触发登录流程
            val uri = Uri.parse("${scheme}://login?identityKey=$identityKey&needAuthCode=$needAuthCode&" +
                    "from=hik-proconnect&host=$currentCloudHost")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            bindLauncher.launch(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Returns RESULT_OK with the email, the login type and HCLoginData. On the bind path hcUserId
     * stays null and hcBound stays false, because only bindLauncher sets them.
     */
    override fun finishWithLoginResult(
        type: Int,
        email: String,
        phone: String?,
        userName: String?,
    ) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("email", email)
            putExtra("KEY_HC_LOGIN_TYPE", type)
            putExtra(
                "KEY_HC_LOGIN_DATA", HCLoginData(hcUserId, hcBound, phone, email, userName)
            )
        })
        finish()
    }

    /**
     * RESULT_FIRST_USER lets the caller tell this outcome apart from finishWithLoginResult's RESULT_OK. It also
     * carries the account token and area.
     */
    override fun finishWithAccountInfo(
        email: String,
        phone: String,
        token: String,
        areaId: String,
        userName: String?,
    ) {
        val data = Intent().apply {
            putExtra("KEY_HC_EMAIL", email)
            putExtra("KEY_HC_PHONE", phone)
            putExtra("KEY_ACCOUNT_TOKEN", token)
            putExtra("KEY_HC_AREA", areaId)
            putExtra("KEY_HC_LOGIN_DATA", HCLoginData(hcUserId, hcBound, phone, email, userName))
        }
        setResult(RESULT_FIRST_USER, data)
        finish()
    }

    /**
     * ADD_DEVICE_FAIL_REASON is forwarded only when it was true, and hcType always is. Because no
     * result is set here, the caller receives the default RESULT_CANCELED.
     */
    override fun openDeviceList() {
        Intent(this, DeviceListActivity::class.java).apply {
            if (isAfterAddDeviceFail) {
                putExtra("ADD_DEVICE_FAIL_REASON", true)
            }
            putExtra("hcType", hcType)
        }.also { startActivity(it) }
        finish()
    }

    /**
     * The only button's listener closes this activity, so confirming the different-region message
     * ends the login attempt.
     */
    override fun showDiffRegionDialog() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.ERROR,
                null,
                StringFormatter.format(
                    this,
                    R.string.hpp_hclogin_error_diffregion_msg,
                    getString(R.string.kOSCVGHikConnect)
                ),
                listOf(getString(R.string.kOSCVGOK)),
                listOf(DialogInterface.OnClickListener { _, _ -> finish() })
            ).setCancelable(true, false).build()
            .show(supportFragmentManager)
    }

    /**
     * Any error reported by the presenter is shown through the base class and then closes this
     * activity.
     */
    override fun showError(errorInfo: ErrorInfo) {
        super.showError(errorInfo)
        finish()
    }

}
