/*
 * Generates RSA key pairs as encoded bytes and rebuilds key objects from X.509 public and PKCS#8
 * private encodings. It also exports a public key's modulus as Base64 of its hex form and encrypts
 * or decrypts with PKCS#1 v1.5 padding. The loaders turn the byte arrays from
 * getRSAPublicAndPrivateKeys into the PublicKey and PrivateKey objects that encrypt and decrypt
 * take. Checked crypto failures are rethrown as plain Exception with a fixed message.
 */
package hik.common.os.commonencryption

import hik.common.os.otapclient.util.ByteUtils as ByteUtil
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object RSAEncrypt {
    /**
     * Returns the public key's X.509 encoding first and the private key's PKCS#8 encoding second,
     * the formats loadPublicKey and loadPrivateKey read back. Only NoSuchAlgorithmException yields
     * null; an unsupported keySize throws out of the method.
     */
    fun getRSAPublicAndPrivateKeys(keySize: Int = 2048): Pair<ByteArray, ByteArray>? {
        var keyMap: Pair<ByteArray, ByteArray>?
        keyMap = null
        try {
            val keyPairGen = KeyPairGenerator.getInstance("RSA")
            if (keyPairGen != null) {
                keyPairGen.initialize(keySize, SecureRandom())
                val keyPair = keyPairGen.generateKeyPair()
                val publicKey = keyPair.public
                val privateKey = keyPair.private
                keyMap = Pair(publicKey.encoded, privateKey.encoded)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return keyMap
    }

    fun getRSAModulus(publicKeyByte: ByteArray): String? {
        try {
            // BigInteger.toByteArray uses two's complement, so a 2048-bit modulus whose top bit is
            // set comes out as 257 bytes with a leading zero sign byte.
            val modulusArray = loadPublicKey(publicKeyByte).getModulus().toByteArray()

            val modulusArrayByte = ByteArray(256)
            // For 257 bytes the copy starts at index 1 and takes the 256 magnitude bytes. A
            // shorter array is copied to the front of the buffer, and the remaining bytes stay
            // zero.
            if (modulusArray.size > 256) {
                System.arraycopy(modulusArray, 1, modulusArrayByte, 0, 256)
            } else {
                System.arraycopy(modulusArray, 0, modulusArrayByte, 0, modulusArray.size)
            }

            val byte1 = ByteUtil.bytesToHexString(modulusArrayByte)

            // The result is the Base64 of the hex text's UTF-8 bytes, not of the modulus bytes
            // themselves. Any exception on the way, including a key that fails to load, gives
            // null.
            return Base64Util.encodeBase64(byte1.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @Throws(Exception::class)
    fun encrypt(publicKey: PublicKey, plainTextData: ByteArray): ByteArray {
        return try {
            // PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11, so 245
            // bytes for a 2048-bit key; longer input fails with IllegalBlockSizeException.
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")

            cipher.init(1, publicKey)

            cipher.doFinal(plainTextData)
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此加密算法")
        } catch (e: NoSuchPaddingException) {
            throw Exception("加密公钥未匹配,请检查")
        } catch (e: InvalidKeyException) {
            throw Exception("加密公钥非法,请检查")
        } catch (e: IllegalBlockSizeException) {
            throw Exception("明文长度非法")
        } catch (e: BadPaddingException) {
            throw Exception("明文数据已损坏")
        }
    }

    @Throws(Exception::class)
    fun encrypt2Base64(publicKey: PublicKey, plainTextData: ByteArray): String {
        return try {
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")

            cipher.init(1, publicKey)

            val output = cipher.doFinal(plainTextData)

            // The ciphertext is Base64-encoded without line breaks; otherwise this works the same
            // as encrypt.
            Base64Util.encodeBase64(output)
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此加密算法")
        } catch (e: NoSuchPaddingException) {
            throw Exception("加密公钥未匹配,请检查")
        } catch (e: InvalidKeyException) {
            throw Exception("加密公钥非法,请检查")
        } catch (e: IllegalBlockSizeException) {
            throw Exception("明文长度非法")
        } catch (e: BadPaddingException) {
            throw Exception("明文数据已损坏")
        }
    }

    @Throws(Exception::class)
    fun decrypt(privateKey: PrivateKey, cipherData: ByteArray): String {
        return try {
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")

            // Mode 2 is Cipher.DECRYPT_MODE. A wrong private key or altered ciphertext usually
            // surfaces as BadPaddingException.
            cipher.init(2, privateKey)

            val output = cipher.doFinal(cipherData)

            // The recovered bytes are read as UTF-8 text, so this suits only plaintext that was
            // UTF-8 to begin with.
            String(output, charset("UTF-8"))
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此解密算法")
        } catch (e: NoSuchPaddingException) {
            throw Exception("解密私钥未匹配,请检查")
        } catch (e: InvalidKeyException) {
            throw Exception("解密私钥非法,请检查")
        } catch (e: IllegalBlockSizeException) {
            throw Exception("密文长度非法")
        } catch (e: BadPaddingException) {
            throw Exception("密文数据已损坏")
        }
    }

    @Throws(Exception::class)
    fun loadPublicKey(publicKeyByte: ByteArray): RSAPublicKey {
        try {
            val kf = KeyFactory.getInstance("RSA")
            // Expects X.509 SubjectPublicKeyInfo bytes, such as the first element from
            // getRSAPublicAndPrivateKeys. Unlike the encrypt methods, the exceptions rethrown here
            // keep the original as their cause.
            return kf.generatePublic(X509EncodedKeySpec(publicKeyByte)) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此算法", e)
        } catch (e: InvalidKeySpecException) {
            throw Exception("公钥非法", e)
        } catch (e: NullPointerException) {
            throw Exception("公钥数据为空", e)
        }
    }

    @Throws(Exception::class)
    fun loadPrivateKey(privateKeyByte: ByteArray): RSAPrivateKey {
        try {
            val kf = KeyFactory.getInstance("RSA")
            // Expects PKCS#8 bytes, such as the second element of the generated pair.
            val keySpec = PKCS8EncodedKeySpec(privateKeyByte)
            return kf.generatePrivate(keySpec) as RSAPrivateKey
        } catch (e: NoSuchAlgorithmException) {
            throw Exception("无此算法", e)
        } catch (e: InvalidKeySpecException) {
            throw Exception("私钥非法", e)
        } catch (e: NullPointerException) {
            throw Exception("私钥数据为空", e)
        }
    }
}
