/*
 * Maps message-center, VAMC, service-market and support-plan web calls onto the support and
 * message services for one activity. Many handlers read JSON fields inside try blocks that keep
 * defaults for anything unread, then call the service once. Several reply through
 * ResponseCallback, whose type picks the reply shape: 3 forwards a Map, while 2, 4 and 5 wrap a
 * Boolean as result.
 */
package app.jsbridge

import ezpm.callbacks.LambdaDispatcher2
import ezpm.service.ServiceLocator
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.hpc.webview.arouter.MessageService
import hik.hpc.webview.arouter.SupportService
import hik.hpc.webview.common.BaseActivity
import org.json.JSONObject

class ServiceJsBridge(val activity: BaseActivity) {

    /**
     * Both services are looked up on first use and then reused by this bridge instance.
     */
    private val supportService by lazy {
        ServiceLocator.getService(SupportService::class.java)
    }
    private val messageService by lazy {
        ServiceLocator.getService(MessageService::class.java)
    }

    @JsFunction("hpcVAMC_go2AddDevice")
    fun go2AddDeviceByHpcVAMC(data: JSONObject?, invoker: JsInvoker) {
        // Each value goes through toString, so null data or a JSON null yields "null"; a missing
        // key throws and leaves that field and later ones empty, e.g. {"workId":"7"} gives "7",
        // "", "".
        var workId = ""
        var systemId = ""
        var msgId = ""
        try {
            workId = data?.get("workId").toString()
            systemId = data?.get("systemId").toString()
            msgId = data?.get("msgId").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Called even when parsing stopped early, so the service may receive empty strings.
        supportService.addHccDevice(workId, systemId, msgId)
    }

    @JsFunction("hpcVAMC_go2DeviceConfig")
    fun go2DeviceConfigByHpcVAMC(data: JSONObject?, invoker: JsInvoker) {
        var workId = ""
        var systemId = ""
        var msgId = ""
        try {
            workId = data?.get("workId").toString()
            systemId = data?.get("systemId").toString()
            msgId = data?.get("msgId").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Same parsing as go2AddDeviceByHpcVAMC; only the service call differs.
        supportService.preDeliverToHcc(workId, systemId, msgId)
    }

    @JsFunction("hpcMessageCenter_messageCount")
    fun messageCount(data: JSONObject) {
        // optInt gives 0 when total is missing or cannot be read as a number.
        val messageCount = data.optInt("total")
        // Requests MessageService from ServiceLocator directly instead of through the lazy
        // messageService field.
        ServiceLocator.getService(MessageService::class.java).setMessageCount(messageCount)
    }

    @JsFunction("hpcMessageCenter_go2CoBranding")
    fun go2CoBranding() {
        supportService.openCoBrandingPage()
    }

    @JsFunction("hpcMessageCenter_go2MyAuth")
    fun go2MyAuth() {
        supportService.go2MyAuth()
    }

    @JsFunction("hpcMessageCenter_go2MyService")
    fun go2MyService() {
        supportService.openMyService()
    }

    @JsFunction("hpcMessageCenter_go2AlarmHostEvent")
    fun go2AlarmHostEvent() {
        supportService.openAlarmEventList()
    }

    @JsFunction("hpcMessageCenter_alertAuthState")
    fun alertAuthState() {
        supportService.alertAuthState()
    }

    @JsFunction("hpcMessageCenter_go2HealthPackages")
    fun go2HealthPackages(data: JSONObject?, invoker: JsInvoker) {
        var serialNum = ""
        var status = ""
        try {
            // Reads the keys serial and state; a missing key leaves its value and any later one
            // empty.
            serialNum = data?.get("serial").toString()
            status = data?.get("state").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Type 5 makes ResponseCallback send the Boolean answer as result.
        supportService.queryDeviceState(serialNum, status, ResponseCallback(invoker, 5))
    }

    @JsFunction("hpcMessageCenter_go2PridaTia")
    fun goToPridaTia() {
        ServiceLocator.getService(MessageService::class.java).goToPridaTia(activity)
    }

    @JsFunction("serviceMarket_offlinePaymentContact")
    fun offlinePaymentContact(data: JSONObject?) {
        var config: String? = null
        try {
            // With null data this yields the string "null", not null.
            config = data.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportService.showOfflinePaymentContact(config)
    }

    @JsFunction("serviceMarket_activeLicenseSucceed")
    fun activeLicenseSucceed(data: JSONObject?) {
        var serviceFrom: Int? = null
        try {
            // Null when the key is missing (JSONException) or the value is not an Int
            // (ClassCastException), e.g. the string "3".
            serviceFrom = data?.get("service") as Int?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportService.updateButtonState(serviceFrom)
    }

    @JsFunction("hcrSupportPlan_downloadFile")
    fun downloadFile(data: JSONObject?, invoker: JsInvoker) {
        var downloadUrl = ""
        var fileName = ""

        try {
            downloadUrl = data?.get("downloadUrl").toString()
            // The file name comes from the header key.
            fileName = data?.get("header").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Type 4 wraps the service's Boolean outcome as result.
        supportService.downloadFile(downloadUrl, fileName, ResponseCallback(invoker, 4))
    }

    @JsFunction("hpcVAMC_downloadFile")
    fun downloadFileV2(data: JSONObject?, invoker: JsInvoker) {
        var downloadUrl = ""
        var fileName = ""

        try {
            downloadUrl = data?.get("downloadUrl").toString()
            fileName = data?.get("header").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Same as downloadFile except for type 2, which takes the same Boolean branch.
        supportService.downloadFile(downloadUrl, fileName, ResponseCallback(invoker, 2))
    }

    @JsFunction("hpcSupportPlan_go2FeedBack")
    fun go2FeedBack(data: JSONObject?) {
        var entrance = ""
        try {
            entrance = data?.get("entrance").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportService.openFeedback(entrance)
    }

    @JsFunction("hpcSupportPlan_go2CompanyAuth")
    fun go2CompanyAuth() {
        supportService.go2CompanyAuth()
    }

    @JsFunction("hpcSupportPlan_go2HowTo")
    fun go2HowTo(data: JSONObject?) {
        var entrance = ""
        try {
            entrance = data?.get("entrance").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportService.go2HowTo(entrance)
    }

    @JsFunction("hpcSupportPlan_go2Robot")
    fun go2Robot() {
        supportService.openAiRobot()
    }

    /**
     * Collects the integer entries of "actions", stopping at the first entry that is not an integer.
     */
    @JsFunction(threadMode = ThreadMode.POST, value = "hpcBasicUtil_scan")
    fun scan(data: JSONObject?, invoker: JsInvoker) {
        val list = ArrayList<Int>()
        try {
            // A missing or non-array actions throws, and the catch leaves the list empty; for [1,
            // 2, "a", 4] the list becomes [1, 2].
            val array = data?.getJSONArray("actions")
            if (array != (null)) {
                val len: Int = array.length()
                for (i in 0 until len) {
                    val v = array.get(i) as? Int
                    if (null == v) {
                        break
                    }
                    list.add(v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Type 3 forwards the scan result Map unchanged.
        supportService.startScan(list, ResponseCallback(invoker, 3))
    }

    @JsFunction("hpcSupportPlan_go2Score")
    fun go2Score(data: JSONObject?, invoker: JsInvoker) {
        // Not wrapped in try, so a missing onPressed key throws out before the dialog opens; the
        // raw value goes to the dispatcher with the invoker.
        val onPressed: Any? = data?.get("onPressed")
        supportService.showSupportCommentDialog(LambdaDispatcher2(29, onPressed, invoker))
    }

}
