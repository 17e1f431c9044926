/*
 * Hosts the HC account web login page and hands the outcome back to the calling screen as an
 * activity result. getUrl builds the page address from the HC base URL, a phone area code, the
 * language and this instance's random identityKey, and the page reaches native code through a
 * JavaScript interface registered as "app". initData attaches the LoginPresenter and, when the
 * screen was opened after a failed device add, stores the open time in
 * AddDeviceErrorTracker.pendingEvents. onDestroy removes that time and reports the elapsed
 * milliseconds, so a timing is only sent when both run in that order.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import app.callback6.AccountPrefs
import ezpm.analytics.AddDeviceErrorTracker
import app.login2.CountryLookup
import app.device.DeviceCallback
import app.listeners.ActionDialogClickListener as DiffRegionConfirmClickListener
import ezpm.extras.provideActivityArg
import ezpm.util6.SystemUtils
import app.login.HcLoginJsInterface
import ezpm.login.LoginPresenter
import ezpm.loginview.LoginView
import app.log.StringFormatter
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseWebActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.business.os.convergence.model.bean.HCLoginData
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.Collections
import java.util.UUID

class HCLoginWebActivity : BaseWebActivity(), LoginView, DeviceCallback {
    /**
     * Read from the launching intent and sent as "true" or "false" in the needAuthCode query
     * parameter.
     */
    val needAuthCode by provideActivityArg<Boolean>("needAuthCode")

    @JvmField
    internal val presenter = LoginPresenter()

    @JvmField
    internal val identityKey = UUID.randomUUID().toString()

    /**
     * Defaults to 0 when absent and is passed on to DeviceListActivity by openDeviceList.
     */
    val hcType: Int by provideActivityArg("HC_TYPE", 0)

    val isFromDeviceTransfer: Boolean by provideActivityArg("from_device_transfer")

    /**
     * Gates the page-timing work in initData and onDestroy, and is forwarded when opening the
     * device list.
     */
    private val isAfterAddDeviceFail: Boolean by provideActivityArg("ADD_DEVICE_FAIL_REASON")

    /**
     * When true, getUrl builds the bind variant of the URL, which adds installerId and
     * authType=bind.
     */
    private val hcBind: Boolean by provideActivityArg("KEY_HC_BIND")

    override fun initData() {
        presenter.attachView(this)
        if (isAfterAddDeviceFail) {
            AddDeviceErrorTracker.report(AddDeviceErrorAnalysis.Key.MIGRATE_EVENT, AddDeviceErrorAnalysis.Value.VIEW_HC_LOGIN_PAGE)
            AddDeviceErrorTracker.pendingEvents.run {
                // If a start time is already pending, the earlier one is kept, so the reported
                // duration runs from the first view.
                if (!containsKey(AddDeviceErrorAnalysis.Key.TIME_HC_LOGIN_PAGE)) {
                    put(AddDeviceErrorAnalysis.Key.TIME_HC_LOGIN_PAGE, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Uses RESULT_FIRST_USER rather than the RESULT_OK of finishWithLoginResult, so the caller can
     * tell the two outcomes apart; phone fills the HCLoginData slot that the other method fills
     * with userId.
     */
    override fun finishWithAccountInfo(email: String, phone: String, token: String, areaId: String, avatar: String?) {
        val intent = Intent()
        intent.putExtra("KEY_HC_EMAIL", email)
        intent.putExtra("KEY_HC_PHONE", phone)
        intent.putExtra("KEY_ACCOUNT_TOKEN", token)
        intent.putExtra("KEY_HC_AREA", areaId)
        intent.putExtra("KEY_HC_LOGIN_DATA", HCLoginData(null, false, phone, email, avatar))
        setResult(Activity.RESULT_FIRST_USER, intent)
        finish()
    }

    override fun finishWithLoginResult(loginType: Int, email: String, userId: String?, avatar: String?) {
        val intent = Intent()
        intent.putExtra("email", email)
        intent.putExtra("KEY_HC_LOGIN_TYPE", loginType)
        intent.putExtra("KEY_HC_LOGIN_DATA", HCLoginData(null, false, userId, email, avatar))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getUrl(): String {

        val hcBaseUrl = CloudRetrofitClient.getInstance().getHCUrl(false)

        // Joins base and path with exactly one slash, whether or not the base already ends in "/".
        val HCUrl = if (hcBaseUrl.endsWith("/")) {
            CloudRetrofitClient.getInstance().getHCUrl(false) + "views/mobile/index.html#/authLogin"
        } else {
            CloudRetrofitClient.getInstance().getHCUrl(false) + "/views/mobile/index.html#/authLogin"
        }
        val areaId = CloudRetrofitClient.getInstance().getHcPhoneCode()
        // When the HC phone code is "-1", the country is looked up from the stored area id
        // instead; area becomes null if no country is found.
        val area = if (areaId == "-1") {
            //获取ss地区Id
            val ssAreaId = AccountPrefs.getInstance().getAreaId2()

            val country = CountryLookup.findCountry(ssAreaId, false)
            country ?.value
        } else {
            areaId
        }
        // Drops the first character, for example "+44" gives "44".
        val areaCode = area?.substring(1)

        return if (hcBind) {
            val  mInstalleite = LoginServer.getInstance().installerEntity
            // Falls back to an empty installerId when there is no installer entity or it has no
            // id.
            val  mInstaller = mInstalleite?.installerId ?: ""
           HCUrl + "?identityKey=" + identityKey + "&needAuthCode=" + needAuthCode +
                    "&telephoneCode=" + areaCode + "&language=" + SystemUtils.getLanguageCode() +
                    "&installerId=" + mInstaller +  "&authType=bind"
        } else {
            HCUrl + "?identityKey=" + identityKey + "&needAuthCode=" + needAuthCode +
                    "&telephoneCode=" + areaCode + "&language=" + SystemUtils.getLanguageCode()
        }
    }

    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        // Subscriptions bound with this converter are disposed when the activity reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }

    override fun setupWebView(webview: WebView) {
        // The page's script reaches the interface as the global object "app".
        webview.addJavascriptInterface(HcLoginJsInterface(this), "app")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        if (isAfterAddDeviceFail) {
            // Removing the entry consumes it, so the timing is reported at most once; for example,
            // a start of 1000 and a current time of 4500 report "3500".
            val startTime = AddDeviceErrorTracker.pendingEvents.remove(AddDeviceErrorAnalysis.Key.TIME_HC_LOGIN_PAGE) as Long?
            if (startTime != null) {
                val cost = (System.currentTimeMillis() - startTime).toString()
                val event = AddDeviceErrorTracker.buildEventKey(AddDeviceErrorAnalysis.Key.TIME_HC_LOGIN_PAGE)
                FlurryReporter.logEventChecked("dev_function_analyze_event", Collections.singletonMap(event, cost))
            }
        }
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
    }

    override fun openDeviceList() {
        val intent = Intent(this, DeviceListActivity::class.java)
        if (isAfterAddDeviceFail) {
            intent.putExtra("ADD_DEVICE_FAIL_REASON", true)
        }
        intent.putExtra("hcType", hcType)
        startActivity(intent)
        // Finishing here removes the login page from the back stack once the device list opens.
        finish()
    }

    override fun showDiffRegionDialog() {
        val dialog = PromptDialog.Builder(this).showDialogWithType(DialogType.ERROR,
            null, StringFormatter.format(this,
                R.string.hpp_hclogin_error_diffregion_msg,
                getString(R.string.kOSCVGHikConnect)),
            listOf(getString(R.string.kOSCVGOK)),
            listOf(DiffRegionConfirmClickListener(this, 15)))
            .setCancelable(true, false)
            .build()
        dialog.show(supportFragmentManager)
    }
}
