package app.theme

import java.io.DataOutputStream
import java.io.File

/**
 * Helpers that the shrinker gathered under one class. The WAV writer of VoiceSelectClickListener
 * uses the two below: the header's 32-bit fields go out little-endian, and the PCM payload is the
 * picked file's bytes.
 */
object ThemeAccessor {

    /** Writes [value] as four bytes, lowest first (DataOutputStream.write(Int) keeps the low byte). */
    @JvmStatic
    fun writeLittleEndianInt(value: Int, dos: DataOutputStream) {
        dos.write(value)
        dos.write(value shr 8)
        dos.write(value shr 16)
        dos.write(value shr 24)
    }

    /** The whole content of [file]. */
    @JvmStatic
    fun readFileBytes(file: File): ByteArray = file.readBytes()
}
