/*
 * Exposes native actions to web pages through methods marked with @JsFunction, each under its own
 * JavaScript name. Each method reads its arguments from the optional JSONObject and hands them to
 * the SupportService fetched lazily from the ServiceLocator. Where the service reports back, the
 * result goes to the page through the JsInvoker, either by receiveMessage or by invoking a page
 * action. Parse errors are printed and swallowed, so the service call still runs with default
 * values.
 */
package hik.hpc.webview.functions

import ezpm.service.ServiceLocator as ServiceProvider
import hik.common.os.webview.JsInvoker
import hik.common.os.webview.annotation.JsFunction
import hik.common.os.webview.annotation.ThreadMode
import hik.hpc.webview.arouter.RouterService
import hik.hpc.webview.arouter.SupportService
import org.json.JSONObject

class WorkOrderFunctions {

    /**
     * Resolved on first use, so the ServiceLocator must have SupportService registered before any
     * page call arrives.
     */
    val service by lazy { ServiceProvider.get(SupportService::class.java) }

    private val routerService by lazy { ServiceProvider.get(RouterService::class.java) }

    @JsFunction("serviceMarket_activeLicenseSucceed")
    fun activeLicenseSucceed(json: JSONObject?) {
        // A missing "service" key, or a value that is not an Int, throws and yields null. For
        // example, {"service":"3"} fails the cast, and a null json also gives null.
        val serviceType: Int? = try {
            json?.get("service") as Int?
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
        service.activeLicenseSucceed(serviceType)
    }

    @JsFunction("hpcMessageCenter_go2MyAuth")
    fun go2MyAuth(){
        service.go2MyAuth()
    }

    /**
     * 我的服务
     */
    @JsFunction("hpcMessageCenter_go2MyService")
    fun go2MyService(){
        service.go2MyService()
    }

    /**
     * 认证状态提醒
     */
    @JsFunction("hpcMessageCenter_alertAuthState")
    fun alertAuthState(){
        service.alertAuthState()
    }

    @JsFunction("hpcMessageCenter_go2CoBranding")
    fun go2CoBranding(){
        service.go2CoBranding()
    }

    /**
     * @param json serial 序列号  state 状态
     */
    @JsFunction("hpcMessageCenter_go2HealthPackages")
    fun go2HealthPackages(json: JSONObject? , invoker: JsInvoker){
        var serial = ""
        var state = ""
        try {
            // Calling toString on a null receiver gives the text "null", so a null json makes both
            // values "null". A missing key throws before assignment; for {"serial":"A1"} the
            // serial becomes "A1" and the state stays "".
            serial = json?.get("serial").toString()
            state = json?.get("state").toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        // The service's callback value is wrapped as {"result": value} before it is sent back to
        // the page.
        service.go2HealthPackages(serial,state){
            invoker.receiveMessage(mapOf("result" to  it))
        }
    }

    /**
     * 企业权限认证请求
     */
    @JsFunction("hpcSupportPlan_go2CompanyAuth")
    fun go2CompanyAuth(){
        service.go2CompanyAuth()
    }

    @JsFunction("hpcSupportPlan_go2Robot")
    fun go2Robot(){
        service.go2Robot()
    }

    /**
     * 扫码，actions 为需要的扫码类型
     */
    @JsFunction(threadMode = ThreadMode.POST,value = "hpcBasicUtil_scan")
    fun scan(json: JSONObject? , invoker: JsInvoker){
        val needScanTypes = ArrayList<Int>()
        try {
            if (json != null) {
                // A missing or non-array "actions" key throws, and the exception leaves
                // needScanTypes empty.
                json.getJSONArray("actions")?.let {
                    val length: Int = it.length()
                    if (length > 0) {
                        var i = 0
                        while (true) {
                            val index = i+1
                           // Copying stops at the first element that is not an Int. For example,
                           // [1,2,"x",3] yields [1,2].
                           val item = it.get(i) as? Int ?: break
                            needScanTypes.add(item)
                            if (index >= length) {
                                break
                            }
                            i = index
                        }
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        // The scan result is passed to the page as is, without the "result" wrapper used
        // elsewhere.
        service.scan(needScanTypes){ invoker.receiveMessage(it)}
    }

    /**
     * AddDevice 微应用添加设备
     * @param  workId  工单标识
     * @param  systemId 系统标识
     * @param  msgId 消息标识
     */
    @JsFunction("hpcVAMC_go2AddDevice")
    fun go2AddDeviceByHpcVAMC(json: JSONObject? , invoker: JsInvoker){
        var workId = ""
        var systemId = ""
        var msgId = ""
        try {
            // The parsing follows go2HealthPackages: a missing key keeps the earlier values and
            // leaves the rest as "".
            workId = json?.get("workId").toString()
            systemId = json?.get("systemId").toString()
            msgId = json?.get("msgId").toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        service.addDevice(workId,systemId,msgId)
    }

    /**
     * deviceConfig 设备配置
     * @param  workId  工单标识
     * @param  systemId 系统标识
     * @param  msgId 消息标识
     * hpcVAMC_go2DeviceConfig
     */
    @JsFunction("hpcVAMC_go2DeviceConfig")
    fun go2DeviceConfigByHpcVAMC(json:JSONObject?, invoker: JsInvoker){
        var workId = ""
        var systemId = ""
        var msgId = ""
        try {
            workId = json?.get("workId").toString()
            systemId = json?.get("systemId").toString()
            msgId = json?.get("msgId").toString()
        }catch (e: Exception){
            e.printStackTrace()
        }
        service.deviceConfig(workId, systemId, msgId)
    }

    /**
     * 功能反馈
     */
    @JsFunction("hpcSupportPlan_go2FeedBack")
    fun go2FeedBack(json: JSONObject?) {
        val entrance:String = try {
            // A missing "entrance" key throws and falls back to ""; a null json gives "null".
            json?.get("entrance").toString()
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
        service.go2FeedBack(entrance)
    }

    /**
     * 使用帮助
     */
    @JsFunction("hpcSupportPlan_go2HowTo")
    fun go2HowTo(json: JSONObject?) {
        val entrance:String = try {
            json?.get("entrance").toString()
        }catch (e: Exception){
            e.printStackTrace()
            ""
        }
        service.go2HowTo(entrance)
    }

    /**
     * 智能客服的评分
     */
    @JsFunction("hpcSupportPlan_go2Score")
    fun go2Score(json:JSONObject? , invoker: JsInvoker) {
        // opt does not throw, and it returns null when the key is missing; the value names the
        // page action to call later.
        val onPressed = json?.opt("onPressed")
        service.go2Score{
                grade: String,estimate: String ->
            val map = mapOf("grade" to grade ,"estimate" to estimate )
            // Without an onPressed name, the rating callback does nothing. For example, with
            // onPressed "cb" and a grade of "5", the action "cb" receives
            // {"grade":"5","estimate":...}.
            if (onPressed != null) {
                invoker.invokeAction(onPressed.toString(),map)
            }
        }
    }

    /**
     * hcrSupportPlan_downloadFile 微应用下载文件
     * @param json downloadUrl  url地址  header 请求头
     */
    @JsFunction("hcrSupportPlan_downloadFile")
    fun downloadFile(json:JSONObject?, invoker: JsInvoker){
        // If "header" is missing, downloadUrl is still set while header stays ""; the result comes
        // back as {"result": value}.
        var downloadUrl = ""
        var header = ""
        try {
            downloadUrl = json?.get("downloadUrl").toString()
            header = json?.get("header").toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        service.downloadFile(downloadUrl,header){
            invoker.receiveMessage(mapOf("result" to it))
        }
    }

    /**
     * hpcVAMC_downloadFile 微应用下载文件
     * @param json downloadUrl  url地址  header 请求头
     */
    @JsFunction("hpcVAMC_downloadFile")
    fun downloadFileV2(json:JSONObject?, invoker: JsInvoker){
        var downloadUrl = ""
        var header = ""
        try {
            downloadUrl = json?.get("downloadUrl").toString()
            header = json?.get("header").toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // This has the same parsing and service call as downloadFile, reached through a second
        // JavaScript name.
        service.downloadFile(downloadUrl,header){
            invoker.receiveMessage(mapOf("result" to it))
        }
    }
}
