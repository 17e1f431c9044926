package hik.common.os.otapclient.kmp.utils

import lifecycle.viewmodel.b
import app.strings.c
import app.strings.d
import ezpm.registry.g0
import ezpm.crypto4.h
import ezpm.crypto4.l
import java.security.MessageDigest

/**
 * SHA-256 摘要工具。
 */
internal object Hash {

    /**
     * Resolved once, on first use of Hash.
     */
    private val provider: c = (d.a.d as Lazy<*>).value as c

    /**
     * 计算 data 的 SHA-256 摘要,二进制安全(直接对原始字节求值)。
     */
    suspend fun sha256(data: ByteArray): ByteArray {
        val digest = provider.a(g0.a) as h
        val scope = b(digest.o)
        // 使用前先重置摘要状态
        ((scope.c ?: throw IllegalStateException("Already closed")) as MessageDigest).reset()
        val sink = l(scope)
        // use closes the sink even when writing or digest() throws; the digest is read inside the
        // block, before closing.
        return sink.use {
            l.a(sink, data)
            ((scope.c ?: throw IllegalStateException("Already closed")) as MessageDigest).digest()
        }
    }

    /**
     * 计算字符串的 SHA-256,返回小写 hex(对 UTF-8 编码后求摘要)。
     */
    suspend fun sha256Hex(text: String): String = Hex.encode(sha256(text.encodeToByteArray()))
}
