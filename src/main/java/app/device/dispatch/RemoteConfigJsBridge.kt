/*
 * Exposes native actions to the web page shown in RemoteConfigActivity through WebView's
 * JavascriptInterface, and each method reads or drives the activity passed in at construction. The
 * page can report menu clicks for statistics, close the screen, step back, ask for a
 * template-creation prompt, and post JSON messages. sendMessageToNative routes messages by their
 * module and function fields. Two add-multimedia cases build a parameter map, either from the
 * local device fields or from the site device and its site's access info, and open the audio
 * upload screen with request code 1001. A third case opens http or https links in an external
 * browser.
 */
package app.device.dispatch

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import ezpm.dialog10.AlertBuilder
import ezpm.util6.SystemUtils
import ezpm.util6.DeviceTypeUtils
import app.device.callbacks.MultiCallback
import app.location.DismissListener
import app.navigation.EntryProvider
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.deviceconfigwebview.model.DeviceType
import hik.common.os.deviceconfigwebview.utils.EventStatisticsUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * WebView JS Bridge：暴露给 Web 页面调用的 Native 方法。
 * 通过 Activity 反向引用访问宿主字段。
 */
class RemoteConfigJsBridge(val activity: RemoteConfigActivity) {

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        return SystemUtils.getStatusBarHeightDp()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun onAppWebMenuClicked(menu: String) {
        // When the activity has no device type yet, the event is reported as DeviceType.OTHER
        // rather than skipped.
        EventStatisticsUtils.webMenuClickEvent(
            activity.mDeviceType ?: DeviceType.OTHER,
            menu,
            activity.isAgentDevice
        )
    }

    /**
     * 监听h5页面返回事件
     */
    @JavascriptInterface
    fun onBackHome() {
        // The page's own back-home action closes the whole screen, while onJsBackPressed below
        // lets the activity decide.
        activity.finish()
    }

    @JavascriptInterface
    fun onJsBackPressed() {
        activity.onJsBackPressed()
    }

    @JavascriptInterface
    fun rightNavigationClicked() {
        // The batch parameters are read once here, so the confirm callback gets the value the
        // activity held when the prompt was built.
        val batchParam = activity.mBatchParam
        AlertBuilder().apply {
            setType(2)
            title = activity.getString(R.string.kOSCVGCreateTemplateFromConfigPage)
            positiveText = activity.getString(R.string.kOSCVGOK)
            // Confirming hands the batch parameters and the activity to the callback, and
            // cancelling only dismisses the prompt.
            positiveListener = MultiCallback(
                1,
                batchParam,
                activity
            )
            negativeText = activity.getString(R.string.kOSCVGCancel)
            negativeListener = DismissListener(19)
            cancelable = true
        }.buildPrompt().show(activity.supportFragmentManager, "")
    }

    @JavascriptInterface
    fun sendMessageToNative(params: String) {
        // A message that is not valid JSON is dropped without any effect.
        val `object`: JSONObject? = try {
            JSONObject(params)
        } catch (e: Exception) {
            return
        }

        // Any exception in the routing below is swallowed, such as a null device model or null
        // site access info hit by a !! assertion, and nothing is opened.
        try {
            // Volume-related module: amplifier models get deviceType "2" and all others get "1".
            if (`object`!!.optString("module") == "R0303" && `object`.optString("function") == "addMultimedia") {
                val audioParams: MutableMap<String, Any?> = HashMap()
                // The local path addresses the device directly by IP, port and credentials, and
                // the remote path addresses it through its site, serial and access token.
                if (activity.mIsLocal) {
                    audioParams["type"] = 1
                    audioParams["ip"] = activity.mSadpDeviceModel!!.iPV4Address
                    audioParams["port"] = activity.mSadpDeviceModel!!.httpPort
                    audioParams["userName"] = activity.mDeviceName
                    audioParams["password"] = activity.mDevicePassword
                    audioParams["deviceType"] =
                        if (DeviceTypeUtils.isAmplifierModel(activity.mSadpDeviceModel!!.deviceType)) "2" else "1"
                } else {
                    audioParams["type"] = 0
                    audioParams["client"] = 0
                    audioParams["siteId"] = activity.mSiteDeviceModel!!.siteId
                    val siteDeviceModel = activity.mSiteDeviceModel!!
                    // When accessType is 2 the SDK serial identifies the device instead of the
                    // plain serial.
                    audioParams["deviceSerial"] =
                        if (siteDeviceModel.accessType == 2) siteDeviceModel.deviceSdkSerial else siteDeviceModel.deviceSerial
                    val oblatixInfo = RepositoryManager.getInstance()
                        .getOblatixInfoBySiteId(activity.mSiteDeviceModel!!.siteId)
                    audioParams["accessToken"] = oblatixInfo!!.getDecodeAccessToken()
                    audioParams["oblatixDomain"] = oblatixInfo!!.areaDomain
                    audioParams["deviceType"] =
                        if (DeviceTypeUtils.isAmplifierModel(activity.mSiteDeviceModel!!.deviceType)) "2" else "1"
                }
                EntryProvider.getFrameEntry().openActivityForResult(activity, 1001, "audio_upload", audioParams)
            } else if (`object`!!.optString("module") == "R0101" && `object`.optString("function") == "addMultimedia") {
                val audioParams: MutableMap<String, Any?> = HashMap()
                if (activity.mIsLocal) {
                    audioParams["type"] = 1
                    audioParams["ip"] = activity.mSadpDeviceModel!!.iPV4Address
                    audioParams["port"] = activity.mSadpDeviceModel!!.httpPort
                    audioParams["userName"] = activity.mDeviceName
                    audioParams["password"] = activity.mDevicePassword
                    audioParams["deviceType"] = "3"
                } else {
                    audioParams["type"] = 0
                    audioParams["client"] = 0
                    audioParams["siteId"] = activity.mSiteDeviceModel!!.siteId
                    val siteDeviceModel = activity.mSiteDeviceModel!!
                    audioParams["deviceSerial"] =
                        if (siteDeviceModel.accessType == 2) siteDeviceModel.deviceSdkSerial else siteDeviceModel.deviceSerial
                    val oblatixInfo = RepositoryManager.getInstance()
                        .getOblatixInfoBySiteId(activity.mSiteDeviceModel!!.siteId)
                    audioParams["accessToken"] = oblatixInfo!!.getDecodeAccessToken()
                    audioParams["oblatixDomain"] = oblatixInfo!!.areaDomain
                    audioParams["deviceType"] = "3"
                }
                EntryProvider.getFrameEntry().openActivityForResult(activity, 1001, "audio_upload", audioParams)
            } else if (`object`.optString("module") == "R0603" && `object`.optString("function") == "pushSystemWebView") {
                val pushObject = `object`.optJSONObject("param")
                if (pushObject != null) {
                    val urlParam = pushObject.optString("url")
                    val uri = Uri.parse(urlParam)
                    val scheme = uri.scheme
                    // A URL with no scheme, or any scheme other than http or https, is ignored,
                    // because equals on a null scheme returns false.
                    if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        activity.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
