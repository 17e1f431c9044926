/*
 * Converts between message fields and the byte layout documented on encode. encode writes the
 * fields in order. decode walks the same order with a position cursor, reading each value with
 * decodeVarInt and advancing past it with encodedLength. Varints are little-endian base-128: the
 * low 7 bits come first, and every byte except the last has its high bit set.
 */
package hik.common.os.deviceaccess.base.blelogin

import java.io.ByteArrayOutputStream

object BleOtapMessageCodec {
    /**
     * BLE OTAP message:
     * [command: varint][msgByte: uint8 — bits 0-5 msgId, bit 7 chunked][seq/total: varints if chunked][data length: varint][data: N bytes]
     */
    fun encode(
        command: Int,
        msgId: Int,
        chunked: Boolean,
        seq: Int,
        total: Int,
        data: ByteArray,
    ): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(encodeVarInt(command))
        // msgId keeps only its low 6 bits and bit 6 stays clear; for example, msgId 65 with
        // chunked set gives 0x01 | 0x80 = 0x81.
        val msgByte = (msgId and 0x3F) or (if (chunked) 0x80 else 0)
        out.write(msgByte)
        if (chunked) {
            out.write(encodeVarInt(seq))
            out.write(encodeVarInt(total))
        }
        out.write(encodeVarInt(data.size))
        out.write(data)
        return out.toByteArray()
    }

    fun decode(raw: ByteArray): BleOtapMessage? {
        // Truncated or malformed input yields null instead of an exception, because the catch also
        // covers an out-of-range msgByte read and varint errors.
        return try {
            var pos = 0
            val command = decodeVarInt(raw, pos)
            pos += encodedLength(raw, pos)
            val msgByte = raw[pos].toInt() and 0xFF
            pos++
            val msgId = msgByte and 0x3F
            val chunked = msgByte and 0x80 != 0

            var seq = 0
            var total = 0
            if (chunked) {
                seq = decodeVarInt(raw, pos)
                pos += encodedLength(raw, pos)
                total = decodeVarInt(raw, pos)
                pos += encodedLength(raw, pos)
            }

            val dataLen = decodeVarInt(raw, pos)
            pos += encodedLength(raw, pos)
            // The declared data length must fit in raw; any bytes after the data are ignored.
            if (pos + dataLen > raw.size) return null
            val data = raw.copyOfRange(pos, pos + dataLen)
            BleOtapMessage(command, msgId, chunked, seq, total, data)
        } catch (e: Exception) {
            null
        }
    }

    fun encodeVarInt(value: Int): ByteArray {
        val out = ByteArrayOutputStream()
        var v = value
        // Example: 300 writes 0xAC (low bits 0x2C plus the continuation bit), then 0x02. Because
        // of ushr, a negative value is treated as unsigned and takes 5 bytes.
        do {
            var b = v and 0x7F
            v = v ushr 7
            if (v > 0) b = b or 0x80
            out.write(b)
        } while (v > 0)
        return out.toByteArray()
    }

    fun decodeVarInt(
        data: ByteArray,
        startIndex: Int,
    ): Int {
        var result = 0
        var shift = 0
        var i = startIndex
        while (i < data.size) {
            val b = data[i].toInt() and 0xFF
            // Example: [0xAC, 0x02] gives 0x2C | (2 shl 7) = 44 + 256 = 300.
            result = result or ((b and 0x7F) shl shift)
            if ((b and 0x80) == 0) return result
            shift += 7
            i++
        }
        throw IllegalArgumentException("Unexpected end of varint")
    }

    /** Returns the number of bytes occupied by the varint starting at [startIndex]. */
    fun encodedLength(
        data: ByteArray,
        startIndex: Int,
    ): Int {
        // Counts up to and including the first byte with its high bit clear, which is the same
        // span decodeVarInt consumes.
        var i = startIndex
        while (i < data.size) {
            if ((data[i].toInt() and 0x80) == 0) return i - startIndex + 1
            i++
        }
        throw IllegalArgumentException("Unexpected end of varint")
    }
}
