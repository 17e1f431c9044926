/*
 * Encrypts and decrypts with AES in CBC mode without cipher padding, using zero bytes as padding
 * instead. encrypt pads the message with 0x00 up to a multiple of 16 bytes before running the
 * cipher, and decrypt runs the cipher and passes the output to getValidByte, which cuts it at the
 * first zero byte. The key length must suit AES and the IV must be 16 bytes, or Cipher.init
 * throws.
 */
package com.hikvision.oblatix.lib.encypt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * <p>
 * aes 加解密
 * </p>
 */
object AESCBCEncry{

    private const val ALGORITHM = "AES"

    private const val AES_CBS_PADDING = "AES/CBC/NoPadding"

    /**
     * A new Cipher is made per call; with NoPadding, doFinal throws unless the input length is a
     * multiple of 16.
     */
    private fun encryptDecrypt(mode: Int, key: ByteArray, iv: ByteArray, message: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_CBS_PADDING)
        cipher.init(mode, SecretKeySpec(key, ALGORITHM), IvParameterSpec(iv))
        return cipher.doFinal(message)
    }

    @Throws(Exception::class)
    fun decrypt(key: ByteArray, IV: ByteArray, message: ByteArray): ByteArray {
        // Plain text that itself holds a 0x00 byte is cut at that byte, not only at the padding.
        return getValidByte(encryptDecrypt(Cipher.DECRYPT_MODE, key, IV, message))
    }

    /**
     * 以 0x00 补齐到 16 字节的整数倍后加密
     */
    @Throws(Exception::class)
    fun encrypt(key: ByteArray, IV: ByteArray, message: ByteArray): ByteArray {
        // Always adds at least one zero byte: 0 bytes become 16, 16 become 32, 20 become 32.
        val i = message.size / 16 + 1
        val tmp = ByteArray(i * 16)
        var j = 0
        while (j < i * 16) {
            if (j < message.size) {
                tmp[j] = message[j]
            } else {
                tmp[j] = 0x00.toByte()
            }
            j++
        }
        return encryptDecrypt(Cipher.ENCRYPT_MODE, key, IV, tmp)
    }

    /**
     * 字节数组有效值
     */
    fun getValidByte(byteArray: ByteArray): ByteArray {
        var i = 0
        for (b in byteArray) {
            // Stops at the first zero byte, so i ends as that byte's index, or as the full length
            // when there is none.
            if (b == 0x00.toByte() && b == 0x00.toByte()) {
                break
            }
            i++
        }
        // Empty input or a leading zero byte gives an empty array.
        if (i == 0) {
            return ByteArray(0)
        } else {
            val tmp = ByteArray(i)
            System.arraycopy(byteArray, 0, tmp, 0, i)
            return tmp
        }

    }
}
