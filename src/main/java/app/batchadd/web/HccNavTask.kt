/*
 * Runnable that the JS bridge posts to the UI thread. Action 0 only relays the "upgrade" call back
 * through DeviceBatchAddActivity.callJsOnUiThread. Any other action reads workId, systemId and
 * msgId from the JSON "data" object, opens PreDeliverToHccDeviceListActivity with them from the
 * topmost activity, and then closes the batch-add page.
 */
package app.batchadd.web

import android.content.Intent
import app.torvarex.AppHelper as ActivityStackManager
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import hik.business.os.convergence.feature.device.hcc.ui.PreDeliverToHccDeviceListActivity
import org.json.JSONObject

class HccNavTask(
    val activity: DeviceBatchAddActivity,
    val jsonStr: String,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            0 -> DeviceBatchAddActivity.callJsOnUiThread(activity, "upgrade", jsonStr)
            else -> {
                try {
                    // A malformed string makes the JSONObject constructor throw, which is caught
                    // below. A missing or non-object "data" gives null and skips navigation.
                    val dataObj = JSONObject(jsonStr).optJSONObject("data")
                    if (dataObj != null) {
                        // optString gives an empty string for absent keys, so the ids passed on
                        // can be empty.
                        val workId = dataObj.optString("workId")
                        val systemId = dataObj.optString("systemId")
                        val msgId = dataObj.optString("msgId")
                        val deviceInfo = AddToHccParamInfo()
                        deviceInfo.workId = workId
                        deviceInfo.hccSystemId = systemId
                        deviceInfo.msgId = msgId
                        // This local shadows the constructor's activity; if the stack reports no
                        // current activity, nothing is started.
                        val activity = ActivityStackManager.getInstance().getCurrentActivity()
                        if (activity != null) {
                            val intent = Intent(
                                activity,
                                PreDeliverToHccDeviceListActivity::class.java
                            )
                            intent.putExtra(
                                "add_to_hcc_device_info",
                                deviceInfo
                            )
                            activity.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after the catch, so the page closes even when parsing failed or no screen
                // was opened.
                activity.exitPage()
            }
        }
    }
}
