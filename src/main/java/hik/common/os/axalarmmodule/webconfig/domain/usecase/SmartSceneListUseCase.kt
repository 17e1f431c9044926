/*
 * Fetches one device's automation, manual or schedule scene parameters by asking
 * PropListRequestHelper for a single AlarmSceneMgr property and turning its listener callback into
 * a suspending result. Each method builds its own helper and suspends in
 * suspendCancellableCoroutine until the success or error callback resumes it. It then keeps only
 * the items of the expected response type that sit under an entry with the matching property id.
 * No state is shared between calls, so the three lookups can run in any order or at the same time.
 */
package hik.common.os.axalarmmodule.webconfig.domain.usecase

import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.PropListItem
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class SmartSceneListUseCase {

    suspend fun getAutomationSceneList(deviceId: String): List<AutomationSceneParamResp> {
        // A new helper per call keeps concurrent lookups from sharing a listener or request state.
        val propListHelper = PropListRequestHelper()
        val propIds = mutableListOf<PropListItem>()
        propIds.add(PropListItem("AlarmSceneMgr",
            "AutomationSceneChangeSync"))
        // The coroutine resumes exactly once, from whichever callback fires. No cancellation
        // handler is registered here, so cancelling the caller only ends the wait.
        val resultList = suspendCancellableCoroutine<List<PropListItem>> { continuation ->
            propListHelper.startRequest(
                deviceId,
                propIds,
                object : PropListRequestHelper.PropListDataListener {
                    override fun onResultCallback(result: List<PropListItem>) {
                        continuation.resume(result)
                    }

                    // On failure the caller just gets an empty list
                    override fun onResultError() {
                        continuation.resume(mutableListOf<PropListItem>())
                    }
                },
            )
        }

        val list: MutableList<AutomationSceneParamResp> = mutableListOf()

        // An entry whose result is null adds nothing. An item of the right type under a different
        // propId is also dropped, because the type check and the id check must both pass.
        resultList.forEach { result ->
            result.result?.forEach {
                if (it is AutomationSceneParamResp && result.propId == "AutomationSceneChangeSync") {
                    list.add(it)
                }
            }
        }

        // The result is empty both after an error and when nothing matches, so callers cannot tell
        // the two apart.
        return list
    }

    /**
     * Follows the same request, wait and filter steps as the automation lookup, but for the
     * ManualSceneChangeSync property.
     */
    suspend fun getManualSceneList(deviceId: String): List<ManualSceneParamResp> {
        val propListHelper = PropListRequestHelper()
        val propIds = mutableListOf<PropListItem>()
        propIds.add(PropListItem("AlarmSceneMgr",
            "ManualSceneChangeSync"))
        val resultList =
            suspendCancellableCoroutine<List<PropListItem>> { continuation ->
                propListHelper.startRequest(
                    deviceId,
                    propIds,
                    object : PropListRequestHelper.PropListDataListener {
                        override fun onResultCallback(result: List<PropListItem>) {
                            continuation.resume(result)
                        }

                        override fun onResultError() {
                            continuation.resume(mutableListOf<PropListItem>())
                        }
                    },
                )
            }
        val list: MutableList<ManualSceneParamResp> = mutableListOf()
        resultList.forEach { result ->
            result.result?.forEach {
                // For example, a ManualSceneParamResp returned under another propId is ignored.
                if (it is ManualSceneParamResp && result.propId == "ManualSceneChangeSync") {
                    list.add(it)
                }
            }
        }
        return list
    }

    /**
     * Follows the same request, wait and filter steps as the other two lookups, but for the
     * ScheduleSceneChangeSync property.
     */
    suspend fun getScheduleSceneList(deviceId: String): List<ScheduleSceneParamResp> {
        val propListHelper = PropListRequestHelper()
        val propIds = mutableListOf<PropListItem>()
        propIds.add(PropListItem("AlarmSceneMgr",
            "ScheduleSceneChangeSync"))
        val resultList = suspendCancellableCoroutine<List<PropListItem>> { continuation ->
            propListHelper.startRequest(
                deviceId,
                propIds,
                object : PropListRequestHelper.PropListDataListener {
                    override fun onResultCallback(result: List<PropListItem>) {
                        continuation.resume(result)
                    }

                    override fun onResultError() {
                        continuation.resume(mutableListOf<PropListItem>())
                    }
                },
            )
        }
        val list: MutableList<ScheduleSceneParamResp> = mutableListOf()
        resultList.forEach { result ->
            result.result?.forEach {
                if (it is ScheduleSceneParamResp && result.propId == "ScheduleSceneChangeSync") {
                    list.add(it)
                }
            }
        }
        // The items keep the order in which the callback delivered them; nothing here sorts them.
        return list
    }

}
