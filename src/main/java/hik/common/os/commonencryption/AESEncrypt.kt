/*
 * Encrypts UTF-8 text with AES in CBC mode without cipher padding, filling the input out with zero
 * bytes to a whole number of blocks. The ciphertext comes back as raw bytes, Base64, hex, or
 * Base64 of the hex text, and the two desEncrypt overloads reverse the raw and Base64 forms and
 * strip trailing zero characters. Each method builds its own Cipher, so calls share no state, and
 * any exception is printed and turned into a null result.
 */
package hik.common.os.commonencryption

import hik.common.os.otapclient.util.ByteUtils as ByteUtil
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESEncrypt {
    @JvmStatic
    fun encrypt(data: String, key: ByteArray, ivKey: String): ByteArray? {
        // The IV is the UTF-8 bytes of ivKey, and CBC needs exactly 16 of them; the key must be
        // 16, 24 or 32 bytes. Any other length makes init throw, so the method returns null.
        val iv = ivKey.toByteArray(charset("UTF-8"))
        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            val blockSize = cipher.blockSize
            val srcData = data.toByteArray(charset("UTF-8"))
            val plainTextLength = srcData.size

            // Rounds the length up to the next multiple of the block size: 20 bytes with a 16-byte
            // block gives 20 + (16 - 4) = 32, while 32 stays 32 and an empty string stays 0.
            val plainText = if (plainTextLength % blockSize != 0) {
                plainTextLength + (blockSize - plainTextLength % blockSize)
            } else {
                plainTextLength
            }

            // A new array is zero-filled, so the bytes after the copied data become the padding
            // that decryption later trims off.
            val plainTextBytes = ByteArray(plainText)

            System.arraycopy(srcData, 0, plainTextBytes, 0, srcData.size)

            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            return cipher.doFinal(plainTextBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun encrypt2Base64(data: String, key: ByteArray, ivKey: String): String? {
        val iv = ivKey.toByteArray(charset("UTF-8"))
        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")

            val blockSize = cipher.blockSize

            val bytes = data.toByteArray(charset("UTF-8"))

            val length = bytes.size
            val plainText = if (length % blockSize != 0) {
                length + (blockSize - length % blockSize)
            } else {
                length
            }

            val plainTextBytes = ByteArray(plainText)
            System.arraycopy(bytes, 0, plainTextBytes, 0, bytes.size)

            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            val encrypted = cipher.doFinal(plainTextBytes)

            return Base64Util.encodeBase64(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun encrypt2Hex(data: String, key: ByteArray, iv: ByteArray): String? {
        // Here the plaintext is Base64-encoded before encryption, so the block rounding applies to
        // the Base64 text. The IV is passed in as raw bytes rather than as a string.
        val b64Data = Base64Util.encodeBase64(data)

        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")

            val blockSize = cipher.blockSize

            val dataByte = b64Data.toByteArray(charset("UTF-8"))

            val length = dataByte.size
            val plainText = if (length % blockSize != 0) {
                length + (blockSize - length % blockSize)
            } else {
                length
            }

            val plainTextBytes = ByteArray(plainText)
            System.arraycopy(dataByte, 0, plainTextBytes, 0, dataByte.size)

            cipher.init(1, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            val encrypted = cipher.doFinal(plainTextBytes)

            return ByteUtil.bytesToHexString(encrypted)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun encrypt2HexAndBase64(data: String, key: ByteArray, ivKey: String): String? {
        val iv = ivKey.toByteArray(charset("UTF-8"))
        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")

            val blockSize = cipher.blockSize

            val bytes = data.toByteArray(charset("UTF-8"))

            val length = bytes.size
            val plainText = if (length % blockSize != 0) {
                length + (blockSize - length % blockSize)
            } else {
                length
            }
            val plainTextBytes = ByteArray(plainText)
            System.arraycopy(bytes, 0, plainTextBytes, 0, bytes.size)
            cipher.init(1, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            val encrypted = cipher.doFinal(plainTextBytes)
            // The result is the Base64 of the hex string's UTF-8 bytes, not of the ciphertext
            // itself.
            return Base64Util.encodeBase64(ByteUtil.bytesToHexString(encrypted))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @JvmStatic
    fun desEncrypt(data: String, key: ByteArray, ivKey: String): String? {
        val iv = ivKey.toByteArray(charset("UTF-8"))
        try {
            // Malformed Base64 returns null here, before any cipher work.
            val dataByte = Base64Util.decodeBase64(data) ?: return null

            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            // Mode 2 is Cipher.DECRYPT_MODE. A ciphertext whose length is not a multiple of 16
            // makes doFinal throw, which gives null.
            cipher.init(2, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            // trimEnd drops every trailing U+0000. That removes the zero fill added on encryption,
            // and also any NUL characters that ended the original text.
            return String(cipher.doFinal(dataByte), charset("UTF-8")).trimEnd('\u0000')
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun desEncrypt(bytes: ByteArray, key: ByteArray, ivKey: String): String? {
        val iv = ivKey.toByteArray(charset("UTF-8"))
        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            cipher.init(2, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            // Works like the Base64 overload but takes the ciphertext bytes directly.
            return String(cipher.doFinal(bytes), charset("UTF-8")).trimEnd('\u0000')
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
