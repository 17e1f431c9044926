/*
 * Builds and parses the byte messages of an activation exchange with a device. Each instance makes
 * its own 2048-bit RSA key pair and sends the public key. The device replies with an RSA-encrypted
 * challenge and salt, and the password is then packed and encrypted with the challenge as the key.
 * Calls must run in the order challengeRequest, parseChallengeResponse, activeRequest, because
 * activeRequest sends the iv and ciphertext stored by the parse. The state request and its parser
 * are separate from that sequence.
 */
package hik.common.os.deviceaccess.base.blelogin

import hik.common.os.deviceaccess.base.blelogin.BleLoginConstants.USER_NAME_ADMIN
import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import javax.crypto.Cipher

class BleActiveProtocol {
    private val secureRandom = SecureRandom()
    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply {
        initialize(2048)
    }.generateKeyPair()
    private var challenge = byteArrayOf()
    private var encryptedData = byteArrayOf()
    private var iv = ByteArray(16)

    fun challengeRequest(): ByteArray {
        val publicKey = keyPair.public.encoded
        return ByteArrayOutputStream().apply {
            // The key length goes first as two big-endian bytes; for example, a 294-byte key gives
            // 0x01 0x26.
            write((publicKey.size shr 8) and 0xff)
            write(publicKey.size and 0xff)
            write(publicKey)
        }.toByteArray()
    }

    fun parseChallengeResponse(data: ByteArray, password: String): Boolean {
        // Byte 0 is a status that must be 0, and bytes 1 and 2 give the big-endian length of the
        // RSA ciphertext that follows.
        if (data.size < 3 || data[0].toInt() != 0) {
            return false
        }
        val length = ((data[1].toInt() and 0xff) shl 8) or (data[2].toInt() and 0xff)
        if (data.size < 3 + length) {
            return false
        }
        val encryptedChallenge = data.copyOfRange(3, 3 + length)
        val decrypted = try {
            Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                init(Cipher.DECRYPT_MODE, keyPair.private)
                doFinal(encryptedChallenge)
            }
        } catch (e: Exception) {
            return false
        }
        // The decrypted block must hold at least 16 challenge bytes plus 64 salt bytes, 80 in all;
        // any further bytes are ignored.
        if (decrypted.size < CHALLENGE_LENGTH + SALT_LENGTH) {
            return false
        }
        challenge = decrypted.copyOfRange(0, CHALLENGE_LENGTH)
        val salt = decrypted.copyOfRange(CHALLENGE_LENGTH, CHALLENGE_LENGTH + SALT_LENGTH)
        val hashedPassword = sha256(
            USER_NAME_ADMIN.toByteArray(),
            salt,
            password.toByteArray()
        )
        val plainText = ByteArrayOutputStream().apply {
            write(challenge)
            write(hashedPassword)
            write(password.toByteArray())
        }.toByteArray()
        secureRandom.nextBytes(iv)
        // The 16-byte challenge is passed as the key, and each successful parse draws a new random
        // iv.
        encryptedData = aes128CbcEncrypt(plainText, challenge, iv)
        return true
    }

    fun activeRequest(): ByteArray {
        return ByteArrayOutputStream().apply {
            // Each size is written as a single byte, because ByteArrayOutputStream.write(Int)
            // keeps only the low 8 bits.
            write(iv.size)
            write(iv)
            write(encryptedData.size)
            write(encryptedData)
        }.toByteArray()
    }

    fun parseActiveResponse(data: ByteArray): Boolean {
        // The response counts as success only when it has at least two bytes and both of the first
        // two are 0.
        return data.size >= 2 && data[0].toInt() == 0 && data[1].toInt() == 0
    }

    fun activeStateRequest(): ByteArray {
        return byteArrayOf(0)
    }

    fun parseActiveState(data: ByteArray): Int {
        // When the status byte is 0, the state is byte 1 read as a signed value; a short reply or
        // a nonzero status gives -1.
        return if (data.size >= 2 && data[0].toInt() == 0) {
            data[1].toInt()
        } else {
            -1
        }
    }

    private companion object {
        const val CHALLENGE_LENGTH = 16
        const val SALT_LENGTH = 64
    }
}
