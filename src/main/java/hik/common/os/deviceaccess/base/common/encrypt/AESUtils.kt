package hik.common.os.deviceaccess.base.common.encrypt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES helper of the device activation (the password and the challenge are encrypted under the
 * key that the device's challenge carries).
 */
object AESUtils {

    /**
     * Encrypts data with key under the given transformation ("AES/CBC/NoPadding" in the activation
     * flows, any mode in the test page). Block modes with a chaining vector start from a zero IV,
     * as hik.common.os.axalarmmodule's EncryptUtils.AES does; ECB takes none. With NoPadding the
     * data must be whole 16-byte blocks, else the cipher throws.
     */
    @JvmStatic
    fun encryptTest(key: ByteArray, data: ByteArray, transformation: String): ByteArray {
        val cipher = Cipher.getInstance(transformation)
        val keySpec = SecretKeySpec(key, "AES")
        if (transformation.uppercase().contains("/ECB")) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        } else {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(ByteArray(cipher.blockSize)))
        }
        return cipher.doFinal(data)
    }
}
