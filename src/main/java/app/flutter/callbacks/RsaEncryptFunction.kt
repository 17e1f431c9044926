/*
 * Encrypts a password with the public key from the RSAKeyModel given to invoke and passes the
 * result to the stored OnceResult. Both constructors take the same two values in swapped order,
 * and that order alone picks the mode. Mode 0 makes a random key and IV, encrypts each with the
 * public key, encrypts the password with that key and IV, and sends a map of three strings. Mode 1
 * encrypts the password directly with the public key.
 */
package app.flutter.callbacks

import app.core.CryptoInfo
import ezpm.torvarex.AppHelper
import app.flutter.bridge.OnceResult
import hik.common.os.commonencryption.RandomUtil
import hik.business.os.convergence.component.utils.safety.model.RSAKeyModel
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl

class RsaEncryptFunction : Function1<Any?, Any?> {

    constructor(callback: OnceResult, password: String) {
        this.mode = 0
        this.callback = callback
        this.password = password
    }

    constructor(password: String, callback: OnceResult) {
        this.mode = 1
        this.password = password
        this.callback = callback
    }

    private val mode: Int
    private val callback: OnceResult
    private val password: String

    override fun invoke(p1: Any?): Any? {
        // A non-RSAKeyModel argument throws ClassCastException here, so the callback is never
        // called.
        val rsaKeyModel = p1 as RSAKeyModel
        when (mode) {
            0 -> {
                val ioScheduler = CommonServiceImpl.ioScheduler
                val publicKey = rsaKeyModel.publicKey
                // The key and the IV are each 16 random characters, made fresh on every call.
                val aesKey = RandomUtil.generateRandomStringWithLength(16)
                val aesIV = RandomUtil.generateRandomStringWithLength(16)
                val y1Key = CryptoInfo(aesKey, publicKey)
                val encryptedKey = y1Key.encrypt()
                val y1Iv = CryptoInfo(aesIV, publicKey)
                val encryptedIv = y1Iv.encrypt()
                val encryptedPwd = AppHelper(password, aesKey, aesIV).encrypt()
                val result = mapOf("password" to encryptedPwd, "aesKey" to encryptedKey, "aesIV" to encryptedIv)
                callback.success(result)
                // The caller gets only Unit; the encrypted values reach it solely through
                // callback.success.
                return Unit
            }

            else -> {
                val ioScheduler = CommonServiceImpl.ioScheduler
                val y1 = CryptoInfo(password, rsaKeyModel.publicKey)
                callback.success(y1.encrypt())
                return Unit
            }
        }
    }
}
