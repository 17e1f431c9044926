/*
 * Serves the server side of HTTP Digest authentication with qop=auth. digestAuth returns null when
 * the Authorization header checks out, so the request can go on. Otherwise it returns a 401
 * carrying a fresh challenge whose nonce and timestamp are recorded. checkAuth parses the header,
 * checks the uri and nonce age, and requires a strictly increasing nc per nonce. It then
 * recomputes the MD5 response from the registered password. nonceMap, ncMap and recentNonce are
 * shared across requests, and a user must be registered before any check can succeed.
 */
package hik.common.os.web.https

import ezpm.server.HttpSession
import ezpm.server.HttpSessionImpl
import hik.common.os.web.utils.toMD5String
import org.nanohttpd.protocols.http.response.Response
import org.nanohttpd.protocols.http.response.Status
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 摘要认证实现类
 */
class DigestServerDelegateImpl : DigestServer {

    // <username, password>,支持多个用户同时访问
    private val users = HashMap<String, String>()

    // <nonce, timestamp>
    private val nonceMap: MutableMap<String, Long> = ConcurrentHashMap()

    // <nonce, 该nonce最近的nc值>
    private val ncMap = ConcurrentHashMap<String, Int>()

    // 最近的nonce
    @Volatile
    private var recentNonce = ""

    /**
     * A missing field makes a !! throw; digestAuth wraps this call in runCatching, so any
     * exception counts as a rejection.
     */
    private fun checkAuth(authorization: String, method: String, uri: String): Boolean {
        val auth = parseDigest(authorization)

        // uri校验
        val authUri = auth["uri"]!!
        // A request uri "/a" accepts a header uri of "/a?x=1" through the prefix match.
        val uriValid = uri == authUri || authUri.startsWith(uri)
        if (!uriValid) return false // 校验 uri

        val authNonce = auth["nonce"]!!
        // A nonce equal to recentNonce skips both the map lookup and the age check.
        if (recentNonce != authNonce) {
            val timestamp: Long = nonceMap[authNonce] ?: return false
            val now = System.currentTimeMillis()
            // 5 * 60 * 1000 = 300000 ms, so a nonce is usable for five minutes after it was
            // issued.
            if (now - timestamp > 5 * 60 * 1000L) { // 过期
                nonceMap.remove(authNonce)
                return false
            }
            recentNonce = authNonce
        }

        val nc = auth["nc"]!!
        // nc is hexadecimal, so "0000000a" gives 10; a non-hex value throws and the request is
        // rejected.
        val newNC = nc.toInt(16)
        var accepted = false
        // compute updates one key atomically, and an absent entry counts as 0. With stored nc 3, a
        // replayed "00000003" leaves 3 in place and accepted stays false.
        ncMap.compute(authNonce) { _, old ->
            if (newNC > (old ?: 0)) {
                accepted = true
                newNC
            } else old
        }
        if (!accepted) return false

        // HA1 = MD5(username:realm:password), using the realm sent by the client.
        val HA1 = run {
            val userName = auth["username"]
            // 未注册的用户直接拒绝
            (users[userName] ?: return false).let { password ->
                val realm = auth["realm"]
                "$userName:$realm:$password".toMD5String()
            }
        }

        val HA2 = "$method:$authUri".toMD5String()
        val nonce = auth["nonce"]
        val cnonce = auth["cnonce"]
        val qop = auth["qop"]

        // response = MD5(HA1:nonce:nc:cnonce:qop:HA2), where nc is the raw hex text as sent.
        val response = "$HA1:$nonce:$nc:$cnonce:$qop:$HA2".toMD5String()
        return response == auth["response"]
    }

    private fun newWWWAuthenticate(): String {
        val nonce = randomString()
        val now = System.currentTimeMillis()
        // Drops nonces older than five minutes, except the most recently used one, so the map does
        // not grow without bound.
        nonceMap.entries.removeAll { it.key != recentNonce && now - it.value > 5 * 60 * 1000L }
        // Nonce counters whose nonce was just pruned are discarded with it.
        ncMap.keys.retainAll(nonceMap.keys)
        nonceMap[nonce] = now
        return buildString {
            append("Digest ")
            append("realm=\"${REALM}\", ")
            append("qop=\"auth\", ")
            append("nonce=\"${nonce}\"")
        }
    }

    // input : Digest realm="ipsc@host.com", qop="auth", nonce="e7f455a1a14244c48c08b75640a6ecf0"
    // output: {realm: ipsc@host.com, qop: auth, nonce: e7f455a1a14244c48c08b75640a6ecf0}
    private fun parseDigest(digest: String): Map<String, String> {
        // matchEntire needs the whole header to be "Digest", whitespace, then the parameters;
        // anything else makes the !! throw.
        val groupValues = Regex("Digest\\s+(.+)").matchEntire(digest)!!.groupValues
        val value = groupValues[1].split(Regex("\\s*,\\s*"))

        // => [[realm, ipsc@host.com], [qop, auth], [nonce, e7f455a1a14244c48c08b75640a6ecf0]]
        val symbol = value.map { it.split("=", limit = 2) }

        // => {realm: ipsc@host.com, qop: auth, nonce: e7f455a1a14244c48c08b75640a6ecf0}
        val startsWithEnd = LinkedHashMap<String, String>()
        // Each value has its leading quotes stripped from start, then its trailing quotes from
        // end. For "\"auth\"", start moves to 1, 'a' switches sides, end drops past the last
        // quote, 'h' stops the loop, and the result is "auth". An unquoted 00000001 is kept as is.
        symbol.forEach { (k, v) ->
            var start = 0
            var end = v.length - 1
            var insideQuotes = false
            // 去掉首尾的引号
            while (start <= end) {
                val char = if (insideQuotes) v[end] else v[start]
                if (char == '"') { // is
                    if (insideQuotes) {
                        // 出口
                        end--
                    } else {
                        start++
                    }
                } else {
                    // 入口
                    if (!insideQuotes) {
                        insideQuotes = true
                    } else {
                        break // over
                    }
                }
            }

            startsWithEnd[k] = v.subSequence(start, end + 1).toString()
        }

        return startsWithEnd
    }

    private fun randomString(): String {
        val uuid: UUID = UUID.randomUUID()
        // Returns 32 hex characters, used as the nonce.
        return uuid.toString().replace("-", "")
    }

    override fun digestAuth(session: HttpSession): Response? {
        val session1 = session as HttpSessionImpl
        // Tries the lowercase header key first, then the capitalized one.
        val authorization = session1.headers["authorization"] ?: session1.headers["Authorization"]
        if (!authorization.isNullOrEmpty()) {
            val httpMethod = session1.method
            if (runCatching {
                    checkAuth(
                        authorization,
                        httpMethod.name,
                        session1.uri
                    )
                }.getOrDefault(false)
            ) return null
        }
        // 未被授权
        return Response.newFixedLengthResponse(Status.UNAUTHORIZED, "text/plain", "").also {
            //生成唯一的nonce并使用本地映射参考检查以便稍后验证
            val newWWWAuthenticate = newWWWAuthenticate()
            // Every rejection issues and records a new nonce.
            it.addHeader("WWW-Authenticate", newWWWAuthenticate)
        }
    }

    override fun registerUser(userName: String, password: String) {
        // Registering an existing name replaces its password.
        users[userName] = password
    }

    override fun unregisterUser(userName: String) {
        users.remove(userName)
    }
}
