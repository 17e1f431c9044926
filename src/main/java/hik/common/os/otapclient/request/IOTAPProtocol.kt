package hik.common.os.otapclient.request

import androidx.annotation.WorkerThread
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.param.OTAPParam
import hik.common.os.otapclient.param.OTAPProtocolType
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import java.io.File
import java.io.IOException

/**
 * Description 主要定义OTAPClient层协议接口
 */
interface IOTAPProtocol {

    /**
     * 获取OkHttpClient
     */
    fun client(): OkHttpClient

    /**
     * 获取Retrofit
     */
    fun retrofit(): Retrofit

    /**
     * 更新otap参数,返回是否有发生变化
     */
    fun updateParam(param: OTAPParam): Boolean


    /**
     * 向设备方发起登录请求
     */
    @WorkerThread
    @Throws(IOException::class)
    fun login(resultCallback: (Boolean, OTAPException?) -> Unit)

    /**
     * 客户端内部算法登录设备
     */
    @Throws(IOException::class)
    fun internalLogin(resultCallback: (Boolean, OTAPException?) -> Unit, callback: (() -> Unit)? = null)

    /**
     * 退出登录
     */
    @WorkerThread
    fun logout(): Boolean

    /**
     * 自己定义协议的业务请求方法
     */
    @Throws(IOException::class)
    fun <T> sendOTAPRequest(input: OTAPHttpInput<T>): Response


    /**
     * 使用OTAP自己定义的URL方法，直接拼接，不去取商云是否有替换
     * @param isFromDevice true-直接访问设备，false-通过商云访问设备
     */
    @Throws(IOException::class)
    fun sendOTAPUrlAdapterRequest(
        domainIdentifier: String,
        propIdentifier: String,
        httpMethod: String,
        body: Any? = null,
        headers: Map<String, String> = emptyMap(),
        otapProtocolType: OTAPProtocolType,
        isFromDevice: Boolean = true
    ): Response

    /**
     * 下载文件到本地
     */
    @WorkerThread
    @Throws(IOException::class)
    fun <T> downloadToFile(
        input: OTAPHttpInput<T>,
        destFile: File,
        progressCallback: ((Long, Long) -> Unit)? = null
    ): File
}
