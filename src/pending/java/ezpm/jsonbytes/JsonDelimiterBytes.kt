package ezpm.jsonbytes

import java.nio.charset.Charset

/**
 * Holds the delimiters encoded in the given charset, computed once per instance.
 */
internal class JsonDelimiterBytes(charset: Charset) {
    val openBracket: ByteArray = ezpm.ox0.b.f("[", charset)
    val closeBracket: ByteArray = ezpm.ox0.b.f("]", charset)
    val comma: ByteArray = ezpm.ox0.b.f(",", charset)
}
