/*
 * Derives a working key by repeated SHA-256. The UTF-8 key is hashed once, then each further round
 * hashes the lowercase hex text of the previous 32-byte digest.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

import java.security.MessageDigest

/**
 * SHA-256 加密工具类.<br></br>
 * 根据密钥迭代生成工作密钥
 *
 */
object SHA256Encry {
    /**
     * 迭代生成工作密钥
     *
     *
     * 加密方案：
     *     1. 先取密钥的SHA-256值
     *     2. 之后每次取上一结果十六进制字符串的SHA-256值
     *
     *
     * 入参 originKey 密钥
     *
     * 入参 iterations 迭代次数
     *
     * 出参 工作密钥
     *
     */
    fun iteratorEntryKey(originKey: String, iterations: Int): ByteArray {
        var midKey: ByteArray
        val initDigest = MessageDigest.getInstance("SHA-256")
        midKey = initDigest.digest(originKey.toByteArray(Charsets.UTF_8))
        // Iterations of 1 or less give only the first digest; 3 gives three hashes in total.
        // digest() resets the MessageDigest, so the same instance is used for each round.
        val itor = iterations - 1
        if (itor > 0) {
            for (i in 0 until itor) {
                val strMidKey = ByteArrayUtil.byte2Hex(midKey)
                midKey = initDigest.digest(strMidKey.toByteArray(Charsets.UTF_8))
            }
        }
        return midKey
    }
}
