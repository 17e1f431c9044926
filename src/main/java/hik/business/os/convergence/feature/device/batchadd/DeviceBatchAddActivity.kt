/*
 * Hosts a batch-add web page in a RemoteConfigWebView and connects it to a BatchAddPresenter
 * through one WebJsBridge exposed under several JavaScript names. initView sets up the presenter,
 * web view and EventBus subscription only when the intent carries a non-empty json_string, and the
 * other methods rely on that setup. Firmware-update events from EventBus are turned into
 * upgradeCallback JSON and passed to the presenter. Device selection opens a Flutter page and
 * waits for a local broadcast. The site is then resolved, and the activity closes after either
 * returning a result to the manual-add screen or opening the site detail route.
 */
package hik.business.os.convergence.feature.device.batchadd

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.torvarex.AppHelper
import ezpm.batchadd.BatchAddPresenter
import app.batchadd.web.BatchAddCallback
import app.batchadd.web.WebJsBridge
import app.ui.manualadd.MultiCallback
import app.navigation.EntryProvider
import org.greenrobot.eventbus.EventBus
import ezpm.scopedview.ScopedView
import app.strings.logFourParts
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import ezpm.util6.WakeLockHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.remoteconfig.RemoteConfigWebView
import hik.business.os.remoteconfig.model.ViewType
import hik.pm.business.hppfoundation.error.ErrorInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DeviceBatchAddActivity : BaseMvpActivity<BatchAddPresenter>(), ScopedView {

    companion object {

        /**
         * Posts the result onto the main thread, so callers on other threads can still hand
         * results to the presenter.
         */
        fun callJsOnUiThread(mActivity: DeviceBatchAddActivity, action: String, value: String) {
            mActivity.runOnUiThread { notifySadpResult(mActivity, action, value) }
        }

        fun notifySadpResult(mActivity: DeviceBatchAddActivity, action: String, value: String) {
            logFourParts(" sadp ", action, " = ", value, "DeviceBatchAddActivity")
            // If no presenter is attached yet, the result is dropped.
            mActivity.mPresenter?.dispatchMethod(action, value, true)
        }

        @JvmField
        var sHost: MultiCallback? = null
    }

    internal lateinit var webView: RemoteConfigWebView
    /**
     * Holds the whole extra, or only the "data" member when the page is opened from local add.
     */
    internal lateinit var initJsonStr: String

    private lateinit var loadUrl: String
    /**
     * Set by openDeviceSelector so that the broadcast receiver can resolve the same site later. If
     * it is still empty, resolveSite closes the Flutter stack instead.
     */
    private var siteId: String = ""
    internal var fromLocalAdd: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_device_remote_config_ipc
    }

    public override fun initView() {

        intent?.run {
            getStringExtra("json_string")?.run {
                if (!this.isNullOrEmpty()) {// jsonStr不为空才会解析
                    CommonUtils2.setTranslucentStatusBar(this@DeviceBatchAddActivity)
                    initJsonStr = getStringExtra("json_string")!!
                    fromLocalAdd = getBooleanExtra("from_local_add", false)
                    loadUrl = ""
                    // Only the local-add path reads the route from the JSON. Otherwise loadUrl
                    // stays empty and becomes just the language query.
                    if (fromLocalAdd) {
                        val jsonObject = JSONObject(initJsonStr)
                        loadUrl = jsonObject.optJSONObject("data")?.getString("route").toString()
                        initJsonStr = jsonObject.getString("data")
                    }

                    var path = loadUrl

                    var lan = SystemUtils.getServerLanguage()
                    // A server language of "zh" is sent to the page as "en".
                    if ("zh" == lan) {
                        lan = "en"
                    }
                    // Both '?' and '=' must be present for the language to be appended with '&'.
                    // For example, with lan "de", "/batch?x=1" becomes "/batch?x=1&lan=de" and
                    // "/batch" becomes "/batch?lan=de".
                    if (path.contains("?") && path.contains("=")) {
                        loadUrl = path + "&lan=" + lan
                    } else {
                        loadUrl = path + "?lan=" + lan
                    }

                    mPresenter = BatchAddPresenter()
                    mPresenter.attachView(this@DeviceBatchAddActivity)
                    setBehind()

                    webView = findViewById(R.id.web_view)

                    // Registering one bridge object under each of these names sends page scripts
                    // to the same instance, whichever global they use.
                    val bridge = WebJsBridge(this@DeviceBatchAddActivity)
                    webView.addJavascriptInterface(bridge, "sadp")
                    webView.addJavascriptInterface(bridge, "app")
                    webView.addJavascriptInterface(bridge, "hcnetsdk")
                    webView.addJavascriptInterface(bridge, "batchconfig")
                    webView.addJavascriptInterface(bridge, "batchadd")
                    webView.addJavascriptInterface(bridge, "statistics")
                    webView.addJavascriptInterface(bridge, "onJsBackPressed")
                    webView.addJavascriptInterface(bridge, "deviceupdate")
                    webView.addJavascriptInterface(bridge, "startSadp")
                    // The safe call skips the load listener when the client is null. A separate
                    // BatchAddCallback instance is used as the page listener.
                    webView.webViewClient?.loadListener = BatchAddCallback(this@DeviceBatchAddActivity)
                    webView.setBatchConfig(true)
                    webView.setPageListener(BatchAddCallback(this@DeviceBatchAddActivity))
                    webView.loadPage(ViewType.BatchAdd, loadUrl)
                    // Paired with EventBus.getDefault().unregister(this) in onDestroy.
                    EventBus.getDefault().register(this@DeviceBatchAddActivity)
                }
            }
        }
    }

    fun callJsMethod(jsonStr: String, method: String) {
        // evaluateJavascript is run on the UI thread, and jsonStr is inserted unquoted as the
        // argument. For example, method "upgradeCallback" with {"a":1} runs
        // upgradeCallback({"a":1}).
        this.runOnUiThread { webView.evaluateJavascript("$method($jsonStr)", null) }
    }

    fun openDeviceSelector(siteId: String, devices: ArrayList<*>) {
        this@DeviceBatchAddActivity.siteId = siteId
        val filter = IntentFilter("ACTION_DEV_OPS_FINISH")

        val map = HashMap<String, Any>()
        map["deviceSerialList"] = devices

        // Unregistering before registering keeps repeated calls from leaving the receiver
        // registered twice.
        LocalBroadcastManager.getInstance(this@DeviceBatchAddActivity).unregisterReceiver(devOpsReceiver)
        LocalBroadcastManager.getInstance(this@DeviceBatchAddActivity).registerReceiver(devOpsReceiver, filter)
        // The Flutter page "select_device" receives the devices under "deviceSerialList". Its
        // completion is signalled by the ACTION_DEV_OPS_FINISH broadcast handled by
        // devOpsReceiver.
        EntryProvider.getFrameEntry().openFlutterPage(this@DeviceBatchAddActivity, "select_device", map)
    }

    fun exitPage() {
        // The web view is released before the activity finishes.
        webView.release()
        finish()
    }

    override fun onBackPressed() {
        // When the web history has nowhere to go back to, the page is released and closed.
        // Otherwise the page navigates back.
        if (!::webView.isInitialized) {
            // The web view was never set up because initView found no json_string, so the default
            // back handling applies.
            super.onBackPressed()
        } else if (!webView.canGoBack()) {
            exitPage()
        } else {
            webView.goBack()
        }
    }

    override fun onDestroy() {
        // Guarded because webView is assigned only when initView found a json_string.
        if (::webView.isInitialized) {
            webView.release()
        }
        EventBus.getDefault().unregister(this)
        WakeLockHelper.releaseWakeLock(this)
        // Any exception from unregistering is swallowed, so super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(devOpsReceiver)
        } catch (e: java.lang.Exception) {
        }
        super.onDestroy()
    }

    override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
    }

    /**
     * Delivered on the main thread, since the result goes on to the presenter and the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefresh(ralmeNoStatusChange: RalmeNoStatusChange?) {
        if (ralmeNoStatusChange != null && mPresenter != null) {
            val sequenceBySerial = mPresenter.sequenceBySerialNo
            val progress = ralmeNoStatusChange.singleProgress
            val status = ralmeNoStatusChange.status
            // Stays -1 for states not listed below, and then nothing is sent. For example,
            // Downloaded and Uncompressing both map to 3, and any of the four failure states maps
            // to 7.
            var modelstatus = -1

            if (status == LanDeviceUpdateState.Downloading.value) {
                modelstatus = 2
            } else if (status == LanDeviceUpdateState.Downloaded.value || status == LanDeviceUpdateState.Uncompressing.value) {
                modelstatus = 3
            } else if (status == LanDeviceUpdateState.Uncompressed.value || status == LanDeviceUpdateState.Upgrading.value) {
                modelstatus = 4
            } else if (status == LanDeviceUpdateState.Upgraded.value) {
                modelstatus = 5
            } else if (status == LanDeviceUpdateState.RebootSucc.value) {
                modelstatus = 6
            } else if (status == LanDeviceUpdateState.DownloadFailed.value ||
                    status == LanDeviceUpdateState.UncompressFailed.value || status == LanDeviceUpdateState.UpgradeFail.value ||
                    status == LanDeviceUpdateState.RebootFail.value
            ) {
                modelstatus = 7
            }

            if (modelstatus > -1) {
                val jsonObject = JSONObject()
                // The sequence number is added only for serials that the presenter has recorded.
                if (sequenceBySerial.containsKey(ralmeNoStatusChange.deviceSerial)) {
                    jsonObject.put("sequence", sequenceBySerial.get(ralmeNoStatusChange.deviceSerial))
                }
                jsonObject.put("errorCode", ralmeNoStatusChange.originalErrorCode)
                jsonObject.put("errorMode", 3)
                jsonObject.put("updateStatus", modelstatus)
                jsonObject.put("updateProgress", progress)
                // The value tracked for this serial is sent as packageUrl, and only when it is
                // non-empty.
                val packageOrderedMap = mPresenter.trackingKeys.get(ralmeNoStatusChange.deviceSerial)
                if (!TextUtils.isEmpty(packageOrderedMap)) {
                    jsonObject.put("packageUrl", packageOrderedMap)
                }
                mPresenter.sendObjectResult(jsonObject, "upgradeCallback")
            }
        }
    }

    /**
     * A cached site finishes the page straight away. An unknown site id asks the presenter to
     * fetch the site's devices instead.
     */
    fun resolveSite(siteId: String?) {
        if (siteId.isNullOrEmpty()) {
            AppHelper.getInstance().finishMainFlutterStack()
            return
        }
        val site = RepositoryManager.getInstance().getSiteDataById(siteId)
        if (site == null) {
            mPresenter?.fetchSiteDevices(siteId)
        } else {
            finishWithSite(site)
        }
    }

    /**
     * Registered by openDeviceSelector and unregistered in onDestroy.
     */
    private val devOpsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 只更新当前站点信息
            resolveSite(this@DeviceBatchAddActivity.siteId)
        }
    }

    /**
     * From local add, the site id is returned through the manual-add screen's static result
     * callback. Otherwise the site detail route opens with the site serialized by Gson. Either
     * way, exitPage then closes this page.
     */
    fun finishWithSite(site: SiteModel) {
        if (fromLocalAdd) {
            val data = Intent()
            data.putExtra("siteId", site.id)
            sHost?.run { // run, not apply: MultiCallback has a member apply(o1) that a lambda would call
                // Expects the target to be a LocalDeviceAddFragment and its activityCallback to be
                // a ManualAddDeviceActivity. If they are not, the casts throw.
                val fragment: LocalDeviceAddFragment = this.target as LocalDeviceAddFragment
                fragment.activityCallback?.run {
                    val activity: ManualAddDeviceActivity = this as ManualAddDeviceActivity
                    ManualAddDeviceActivity.resultCallback?.apply {
                        onActivityResult2(ManualAddDeviceActivity.entryType, Activity.RESULT_OK, data)
                        // Cleared after one call so the callback fires only once. The manual-add
                        // activity is finished even when no callback was set.
                        ManualAddDeviceActivity.resultCallback = null
                        activity.setResult(Activity.RESULT_OK)
                    }
                    activity.finish()
                }
            }
        } else {
            var params = HashMap<String, Any>()
            params["siteModel"] = GsonUtils.GSON.toJson(site)
            EntryProvider.getFrameEntry().openRoute("site_detail_page", params)
        }

        exitPage()
    }
}
