/*
 * Starts the switch AR view from a JSON route payload. It waits for the asset module, loads the
 * port configuration on the IO dispatcher, and parses the basic infos, device encode-type map and
 * site id out of the payload. The encode-type map and site id are stored on ARPanelManager before
 * ARInfoDisplay is launched. Any exception is printed and reported with a toast on the current
 * activity.
 */
package hik.business.os.convergence.manager.arpanel

import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonElement
import com.google.gson.JsonObject

import app.torvarex.AppHelper
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.arpanel.BasicInfo
import hik.business.os.convergence.model.bean.arpanel.toSwitchBasicInfo
import hik.business.os.convergence.model.bean.arpanel.toSwitchPhySpec
import hik.common.os.arinfodisplay.ARInfoDisplay
import hik.common.os.arinfodisplay.switchboard.SwitchCapability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleRouteCoroutine(activity: FragmentActivity, paramsJson: String) {
    try {
        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl
        val version = SystemUtils.getAppVersionName()
        // The non-null assertions on baseUrl and version throw on null, which lands in the catch
        // below and shows the generic failure toast.
        val modulePath = ARPanelManager.awaitAssetDownload(activity, baseUrl!!, version!!, false)

        // Without a module path there is no AR to show, so the user is asked to retry.
        if (modulePath == null) {
            CommonUtils2.showToast(activity, activity.getString(R.string.kOSCVGNetErrorRetryAgain))
            return
        }
        val switchInfoMap =
            withContext(Dispatchers.IO) { loadSwitchInfo(activity) }
        // An empty map means the switch info could not be read or parsed, so AR is skipped without
        // a message.
        if (switchInfoMap.isEmpty()) return
        val portConfig = switchInfoMap.mapValues { it.value.toSwitchPhySpec() }
        val gson = GsonUtils.GSON
        val outer = gson.fromJson<Map<String, JsonElement>>(
            paramsJson,
            JsonElementMapTypeToken().type,
        ).orEmpty()
        // A missing or non-object basicInfos falls back to an empty JsonObject, which gives an
        // empty map instead of null.
        val basicMap = gson.fromJson<Map<String, BasicInfo>>(
            outer["basicInfos"] as? JsonObject ?: JsonObject(),
            BasicInfoMapTypeToken().type,
        ).mapValues { it.value.toSwitchBasicInfo() }
        ARPanelManager.vendor = gson.fromJson<Map<String, String>>(
            outer["deviceEncodeTypeMap"] as? JsonObject ?: JsonObject(),
            StringMapTypeToken().type,
        ).orEmpty()
        // A missing siteId leaves currentPage as an empty string.
        ARPanelManager.currentPage = (outer["siteId"] as? JsonElement)?.asString ?: ""
        ARInfoDisplay.startSwitchAR(
            activity,
            portConfig,
            basicMap,
            SwitchCapability(false, emptyList(), false, false),
            ARPanelManager,
        )
    } catch (e: Throwable) {
        println(e)
        AppHelper.getInstance().currentActivity?.let {
            CommonUtils2.showToast(it, "Failed to start AR, please try again later")
        }
    }
}
