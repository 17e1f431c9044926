package hik.common.os.platformclient.kmp

import okhttp3.OkHttpClient

/**
 * Native 层提供给平台客户端的基础接口。
 */
interface INativeProvider {

    /** 预配置的 OkHttpClient，可为空 */
    fun getOkHttpClient(): OkHttpClient?

    /** 请求的基础路径 */
    fun getBaseUrl(): String
}
