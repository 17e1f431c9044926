/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and no cipher padding. Because there is
 * no padding, encrypt fills the input with zero bytes up to whole 16-byte blocks, and decrypt cuts
 * the plaintext at its first zero byte. Both public methods go through one private routine that
 * creates a new Cipher on every call, so calls share no state.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC分组模式NoPadding 算法加密解密工具类.
 *
 */
object AESCBCEncry {
    /**
     * @see Cipher
     */
    private val ALGORITHM = "AES"
    /**
     * @see Cipher AES/CBC模式
     */
    private val AES_CBS_PADDING = "AES/CBC/NoPadding"

    /**
     * 统一执行函数，加密解密都调用该函数
     *
     * mode 加密(Cipher.ENCRYPT_MODE)和解密(Cipher.DECRYPT_MODE)模式
     * key 工作密钥
     * iv 初始向量
     * message 待加密/解密数据
     *  return 加密/解密后数据
     */
    private fun encryptDecrypt(mode: Int, key: ByteArray, iv: ByteArray, message: ByteArray): ByteArray {
        // Key length must suit AES (16, 24 or 32 bytes) and the IV must be 16 bytes, or init
        // throws.
        val cipher = Cipher.getInstance(AES_CBS_PADDING)
        val skeySpec = SecretKeySpec(key, ALGORITHM)
        cipher.init(mode, skeySpec, IvParameterSpec(iv))
        // With NoPadding, doFinal throws if the input length is not a multiple of 16.
        return cipher.doFinal(message)
    }

    /**
     * 解密字符串
     *
     * @param key        工作密钥
     * @param IV         初始向量
     * @param message    密文
     * @return 明文
     */
    fun decrypt(key: ByteArray, IV: ByteArray, message: ByteArray): ByteArray {
        return getValidByte(encryptDecrypt(Cipher.DECRYPT_MODE, key, IV, message))
    }

    /**
     * 加密字符串
     *
     * key        密钥
     * IV         初始向量
     * message 明文
     *  return 密文
     */
    fun encrypt(key: ByteArray, IV: ByteArray, message: ByteArray): ByteArray {
        val result: ByteArray //真实的明文数据
        // At least one zero byte is always added: 20 bytes give (1+1)*16 = 32, and exactly 16
        // bytes also give 32, not 16.
        val tlen = (message.size / 16 + 1) * 16
        result = ByteArray(tlen)
        for (i in 0 until tlen) {
            if (i < message.size) {
                result[i] = message[i]
            } else {
                result[i] = 0x00.toByte()
            }
        }
        return encryptDecrypt(Cipher.ENCRYPT_MODE, key, IV, result)
    }

    /**
     * Plaintext that contains a zero byte comes back cut at that byte; empty input, or input that
     * starts with zero, gives an empty array.
     */
    fun getValidByte(byteArray: ByteArray): ByteArray {
        var index = 0
        for (b in byteArray) {
            if (b == '\u0000'.toByte() && b == '\u0000'.toByte()) {
                break
            }
            index++
        }
        if (index == 0) {
            return ByteArray(0)
        }
        val resultBytes = ByteArray(index)
        System.arraycopy(byteArray, 0, resultBytes, 0, index)
        return resultBytes
    }
}
