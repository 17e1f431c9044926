/*
 * Resumes a suspended coroutine with a callback's result, behaving by kind. Kind 0 expects a
 * WebType, logs whether the web config entry is PC or Mobile, and resumes with true only for PC.
 * Any other kind resumes with the argument cast to a nullable Int, and a non-Int argument throws
 * ClassCastException.
 */
package ezpm.sitedetail2

import hik.business.os.convergence.component.flurry.DevFunctionAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.remoteconfig.WebType
import kotlin.coroutines.Continuation

class WebTypeHandler(
    val continuation: Continuation<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val webType = p1 as WebType
                val entry = when (webType) {
                    // Every web type other than PC is logged as Mobile.
                    WebType.PC -> DevFunctionAnalysis.WebConfigEntry.PC
                    else -> DevFunctionAnalysis.WebConfigEntry.Mobile
                }
                val paramMap = mapOf("device_web_config_entry" to entry.value)
                FlurryReporter.logEventChecked("dev_function_analyze_event", paramMap)
                continuation.resumeWith(Result.success(webType == WebType.PC))
            }
            else -> {
                continuation.resumeWith(Result.success(p1 as Int?))
            }
        }
    }
}
