package hik.common.os.web.https

import ezpm.server.HttpSession
import org.nanohttpd.protocols.http.response.Response

/**
 * 摘要认证(Digest Authentication)的认证服务
 *
 * offer a simple Digest Authentication
 */
interface DigestServer {
    fun digestAuth(session: HttpSession): Response?
    fun registerUser(userName: String, password: String)
    fun unregisterUser(userName: String)
}
