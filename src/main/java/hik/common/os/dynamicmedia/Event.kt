/*
 * Holds string constants: two event names for media download and media loading, error codes for
 * network failure, connect failure, timeout, DNS failure and an unknown exception, and two tags
 * marking a resource as coming from cache or network.
 */
package hik.common.os.dynamicmedia

object Event {

    /**
     * 动态资源下载
     */
    const val EVENT_MEDIA_DOWNLOAD = "osdm_download"

    /**
     * 动态资源读取
     */
    const val EVENT_MEDIA_LOAD_FROM = "osdm_load_source"

    /**
     * 网络失败
     */
    const val NETWORK_ERROR = "http-1000"

    /**
     * 网络链接失败
     */
    const val NETWORK_CONNECT_ERROR = "http-1001"

    /**
     * 网络链接超时
     */
    const val NETWORK_TIMEOUT_ERROR = "http-1002"

    /**
     * 网络链接DNS解析失败
     */
    const val NETWORK_UNKNOWN_HOST_ERROR = "http-1004"

    /**
     * 未知异常
     */
    const val UNKNOWN_ERROR = "unknownException-1005"

    /**
     * 资源来自本地缓存
     */
    const val SOURCE_FROM_CACHE = "cache"

    /**
     * 资源来自网络
     */
    const val SOURCE_FROM_NET = "net"
}
