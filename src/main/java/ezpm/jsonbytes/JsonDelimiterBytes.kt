package ezpm.jsonbytes

import java.nio.charset.Charset

/**
 * Holds the JSON array brackets and the comma already encoded in the given charset, so callers can
 * write them as raw bytes.
 */
internal class JsonDelimiterBytes(charset: Charset) {
    val openBracket: ByteArray = "[".toByteArray(charset)
    val closeBracket: ByteArray = "]".toByteArray(charset)
    val comma: ByteArray = ",".toByteArray(charset)
}
