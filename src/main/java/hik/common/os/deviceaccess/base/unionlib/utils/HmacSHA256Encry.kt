/*
 * Computes an HMAC-SHA256 signature. The string is encoded as UTF-8, a new Mac is keyed with the
 * given bytes, and the raw 32-byte result is returned.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** HmacSHA256算法签名工具类
 *
 */
object HmacSHA256Encry {

    /**
     * @see Mac
     */
    private val ALGORITHM = "HmacSHA256"

    /**
     * 签名算法
     *
     * key 密钥bytes
     * data 待签名数据
     * return 签名值
     */
    fun encode(key: ByteArray, data: String): ByteArray {
        val inputBytes = data.toByteArray(Charsets.UTF_8)
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key, ALGORITHM))
        return mac.doFinal(inputBytes)
    }
}
