/*
 * Sends site handover and device upgrade analytics through FlurryReporter. reportSiteHandover
 * sends four flat string attributes to its own event. reportDeviceUpgradeEntry goes through
 * reportFunctionEvent, which serializes a whole parameter map to JSON and sends it as the single
 * attribute of dev_function_analyze_event.
 */
package ezpm.analytics

import ezpm.util6.GsonUtils
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.SiteAnalysis.HandoverMode
import hik.business.os.convergence.component.flurry.SiteAnalysis.HandoverResult
import hik.business.os.convergence.component.flurry.SiteAnalysis.HandoverType
import hik.business.os.convergence.component.flurry.SiteAnalysis.Key

object SiteHandoverAnalytics {

    fun reportSiteHandover(mode: HandoverMode, isSuccess: Boolean, errorCode: String) {
        val result =
            if (isSuccess) HandoverResult.Success else HandoverResult.Fail
        // The handover type is always Input, so only mode, result and error code vary from call to
        // call.
        val type = HandoverType.Input
        val params = mutableMapOf<String, String>().apply {
            this[Key.HANDOVER_MODE.key] = mode.value
            this[Key.HANDOVER_TYPE.key] = type.value
            this[Key.HANDOVER_RESULT.key] = result.value
            this[Key.ERROR_CODE.key] = errorCode
        }
        FlurryReporter.logEventChecked("dev_site_handover_result", params)
    }


    fun reportDeviceUpgradeEntry(entry: Int,deviceSerial:String) {
        val params = mutableMapOf<String, Any?>().apply {
            this["deviceSerial"] = deviceSerial
            this["entry"] = entry
            this["password"] = null
        }
        // The attribute key becomes axpro_pin_code_analysis_deviceUpgradeEntryBefore.
        reportFunctionEvent("deviceUpgradeEntryBefore", params)
    }

    fun reportFunctionEvent(function:String,params:Map<String,Any?>) {
        val paramsGson = GsonUtils.GSON.toJson(params)
        FlurryReporter.logEventChecked("dev_function_analyze_event", mutableMapOf<String, String>().apply {
            // The function name is appended to a fixed prefix to form the event's only attribute
            // key.
            this["axpro_pin_code_analysis_$function"] = paramsGson
        })
    }


}
