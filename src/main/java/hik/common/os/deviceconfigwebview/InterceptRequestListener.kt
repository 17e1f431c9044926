package hik.common.os.deviceconfigwebview

import hik.common.os.deviceconfigwebview.model.DeviceInfo
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix

import java.io.IOException

/**
 * 拦截URL请求的接口，[interceptRequest]为OTAP类型内的拦截请求，[interceptISAPIRequest]
 * 为ISAPI类型内的拦截请求
 */
interface InterceptRequestListener {

    /**
     * 对应url的拦截操作，业务定制化使用，完全自定义数据
     * @param requestMethod String 请求类型, 一般为get
     * @param interceptUrl String[https://xxxx],拦截请求的方式，精准请求，例如https://192.168.0.0/System/status,完全匹配后拦截
     * @param headers Map<String, String>? 请求头
     * @param body String? 请求体，post请求时有效
     */
    @Throws(IOException::class)
    fun interceptRequest(requestMethod: String, interceptUrl: String, headers: Map<String, String>?, body: String?) : InterceptResponse = InterceptResponse(403, "")

    /**
     * 对应ISAPI请求的拦截操作，业务定制化使用，完全自定义数据
     * @param requestMethod String 请求类型, 一般为get
     * @param isapiParam IsapiParam ISAPI请求的参数，需要匹配
     * @param deviceInfo DeviceInfo 设备信息
     * @param url String 请求地址
     * @param headers Map<String, String>? 请求头
     * @param body String? 请求体，post请求时有效
     */
    fun interceptISAPIRequest(isapiParam: ISAPIRequestParam_Oblatix, deviceInfo: DeviceInfo, requestMethod: String,
                              url: String, headers: Map<String, String>?, body: String?) : InterceptResponse = InterceptResponse(403, "")

}
