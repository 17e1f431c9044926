package hik.common.os.deviceaccess.base.common.encrypt

import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

/**
 * RSA helpers of the device activation challenge (IsapiActivateUseCase,
 * NewApConnectDeviceWifiISAPIUseCase, HikTestActivateActivity). The callers send
 * getPublicKeyBytes as Base64 of its hex text and decrypt the device's answer with
 * decryptByPrivateKey; the key travels as the bare 2048-bit modulus, as
 * hik.common.os.commonencryption.RSAEncrypt.getRSAModulus sends it for the access-point challenge.
 */
object RSAUtils {
    private const val KEY_SIZE = 2048
    private const val MODULUS_LENGTH = KEY_SIZE / 8
    // PKCS#1 v1.5, as RSAEncrypt decrypts the access-point challenge ("ECB" is the name every
    // provider accepts for single-block RSA, as BleActiveProtocol writes it).
    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    @JvmStatic
    fun genKeyPair(): KeyPair {
        val generator = KeyPairGenerator.getInstance("RSA")
        generator.initialize(KEY_SIZE, SecureRandom())
        return generator.generateKeyPair()
    }

    /**
     * The encoded (X.509) public key as Base64, for the logs.
     */
    @JvmStatic
    fun getPublicKey(keyPair: KeyPair): String =
        Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)

    /**
     * The modulus of the public key in exactly 256 bytes: BigInteger's leading sign byte is dropped,
     * a shorter modulus keeps trailing zero bytes (as RSAEncrypt.getRSAModulus). Null when the key is
     * no RSA key.
     */
    @JvmStatic
    fun getPublicKeyBytes(keyPair: KeyPair): ByteArray? {
        val publicKey = keyPair.public as? RSAPublicKey ?: return null
        val modulus = publicKey.modulus.toByteArray()
        val bytes = ByteArray(MODULUS_LENGTH)
        if (modulus.size > MODULUS_LENGTH) {
            System.arraycopy(modulus, modulus.size - MODULUS_LENGTH, bytes, 0, MODULUS_LENGTH)
        } else {
            System.arraycopy(modulus, 0, bytes, 0, modulus.size)
        }
        return bytes
    }

    @JvmStatic
    fun getPrivateKey(keyPair: KeyPair): PrivateKey = keyPair.private

    /**
     * Null when the data does not decrypt with this key.
     */
    @JvmStatic
    fun decryptByPrivateKey(data: ByteArray, privateKey: PrivateKey): ByteArray? =
        try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
            cipher.doFinal(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
