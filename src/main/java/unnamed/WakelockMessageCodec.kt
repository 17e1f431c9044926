/*
 * Extends the standard codec with two custom types, each sent as a tag byte followed by a
 * one-element list that holds its enabled flag.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

object WakelockMessageCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // The tag arrives as a signed byte, so the 128 and 129 written below are read as -128 and
        // -127; a payload that is not a list yields null.
        return when (type) {
            (-128).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    ScanExecutor(it[0] as Boolean?)
                }
            }
            (-127).toByte() -> {
                return (readValue(buffer) as? List<Any?>)?.let {
                    ScanOwner(it[0] as Boolean?)
                }
            }
            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ScanExecutor -> {
                stream.write(128)
                writeValue(stream, listOf(value.enabled))
            }
            is ScanOwner -> {
                stream.write(129)
                writeValue(stream, listOf(value.enabled))
            }
            else -> super.writeValue(stream, value)
        }
    }
}
