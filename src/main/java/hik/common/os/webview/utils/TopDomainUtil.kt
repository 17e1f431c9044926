package hik.common.os.webview.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * 根域名工具：取地址的根域名（公共后缀加一级，如 "a.b.example.co.uk" 得 "example.co.uk"）
 */
object TopDomainUtil {

    /**
     * Null for an address that is not http(s), for an IP address host, or for a host that is
     * itself a public suffix.
     */
    @JvmStatic
    fun getTopDomain(url: String): String? {
        return url.toHttpUrlOrNull()?.topPrivateDomain()
    }
}
