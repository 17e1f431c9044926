package hik.common.os.otapclient.kmp.utils

import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.algorithms.SHA256

/**
 * SHA-256 摘要工具。
 */
internal object Hash {

    /**
     * Resolved once, on first use of Hash.
     */
    private val provider: CryptographyProvider = CryptographyProvider.Default

    /**
     * 计算 data 的 SHA-256 摘要,二进制安全(直接对原始字节求值)。
     */
    suspend fun sha256(data: ByteArray): ByteArray {
        // Each call hashes with a fresh hash function, which is closed once the digest is read.
        return provider.get(SHA256).hasher().hash(data)
    }

    /**
     * 计算字符串的 SHA-256,返回小写 hex(对 UTF-8 编码后求摘要)。
     */
    suspend fun sha256Hex(text: String): String = Hex.encode(sha256(text.encodeToByteArray()))
}
