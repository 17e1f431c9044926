/*
 * Feeds a whole byte array into the MessageDigest held by the wrapped holder and fails once the
 * holder has no instance; close hands straight through to the holder.
 */
package ezpm.crypto4

import lifecycle.viewmodel.KoinScopeHolder

import java.security.MessageDigest

internal class DigestSink(val messageDigest: KoinScopeHolder) : AutoCloseable {
    companion object {
        @JvmStatic
        fun update2(sink: DigestSink, source: ByteArray) {
            val endIndex = source.size
            val size = source.size
            if (endIndex > size) {
                throw IndexOutOfBoundsException(
                    "startIndex (0) and endIndex ($endIndex) are not within the range [0..size($size))"
                )
            }
            if (endIndex < 0) {
                throw IllegalArgumentException("startIndex (0) > endIndex ($endIndex)")
            }
            // A null instance means the holder is already closed, so update2 throws
            // IllegalStateException rather than touching a digest.
            val digest = sink.messageDigest.instance ?: throw IllegalStateException(
                "Already closed"
            )
            (digest as MessageDigest).update(source, 0, endIndex)
        }
    }

    override fun close() = messageDigest.close()
}
