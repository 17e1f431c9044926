/*
 * Manages one secp256r1 signing key per credential in the Android Keystore, stored under the alias
 * from toKeyAlias, and exports its public key and signatures as Base64. exportPublicKey makes sure
 * a usable key exists before reading its public point. When no usable key exists, it generates one
 * that needs user authentication on every use, or an unbound key if the Keystore rejects that; the
 * unbound case marks the credential as downgraded in BiometricPreference. deleteKeyPair removes
 * the key and clears that mark, so the downgraded flag is the state shared by generation, the
 * reuse check and deletion. Signing is a two-step call order: createVerifiedSignature yields an
 * initialised SHA256withECDSA Signature and recreates the key once on permanent invalidation, and
 * signChallenge then signs the decoded challenge.
 */
package ezpm.biometric

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import app.log.Logger2
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricKeyUnavailableException
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec

object BiometricKeyUtils {
    /** 创建签名器：Key 永久失效时重建 Key 后再试一次 */
    fun createVerifiedSignature(credentialId: String, authLevel: BiometricAuthLevel): Signature {
        Logger2.i("BiometricBindLogin", "createSignature start, authLevel=" + authLevel)
        return try {
            // This is the first attempt; any exception other than
            // KeyPermanentlyInvalidatedException propagates to the caller unchanged, because
            // initSignature rethrows with the original type.
            BiometricKeyUtils.initSignature(credentialId, authLevel)
        } catch (e: KeyPermanentlyInvalidatedException) {
            Logger2.e("BiometricBindLogin", "createSignature key invalidated, recreate, authLevel=" + authLevel, e)
            // The key is replaced under the same alias; the new public key that recreateKeyPair
            // returns is not used by this method.
            recreateKeyPair(credentialId, authLevel)
            // 重建后再试一次
            try {
                BiometricKeyUtils.initSignature(credentialId, authLevel)
            } catch (e2: KeyPermanentlyInvalidatedException) {
                Logger2.e("BiometricBindLogin", "createSignature still failed after recreate, authLevel=" + authLevel, e2)
                // A second invalidation is surfaced as BiometricKeyUnavailableException, which
                // BiometricResultCallback modes 0 and 2 show with the biometric-unavailable
                // message.
                throw BiometricKeyUnavailableException("Biometric key permanently invalidated", e2)
            }
        }
    }

    /**
     * 删除逻辑 Key。
     */
    fun deleteKeyPair(credentialId: String, authLevel: BiometricAuthLevel) {
        // Blank ids return before touching the Keystore, so the downgraded flag is also left as it
        // was.
        if (credentialId.isBlank()) return
        val keyStore = loadKeyStore()
        val alias = BiometricKeyUtils.toKeyAlias(credentialId)
        if (keyStore.containsAlias(alias)) {
            Logger2.w("BiometricBindLogin", "delete key, authLevel=" + authLevel)
            keyStore.deleteEntry(alias)
        }
        // The flag is cleared even when no key existed under the alias, so the next export judges
        // reuse from KeyInfo alone.
        BiometricPreference.setCredentialDowngraded(credentialId, false)
    }

    /**
     * 获取 Key 的公钥（Base64 编码的未压缩 EC 点），Key 不存在或不可复用时重新生成。
     */
    fun exportPublicKey(credentialId: String, authLevel: BiometricAuthLevel): String {
        val keyStore = loadKeyStore()
        val alias = BiometricKeyUtils.toKeyAlias(credentialId)

        // 确保 Key 存在：不存在创建，存在则判断能否复用
        if (!keyStore.containsAlias(alias)) {
            Logger2.i("BiometricBindLogin", "ensureKeyPair generate new key, authLevel=" + authLevel)
            BiometricKeyUtils.generateKeyPair(alias, authLevel)
        } else {
            // 通过 KeyInfo 检测是否可复用：判断是否需要认证且 timeout<=0
            val plainCredentialId = alias.removePrefix("hpp_biometric_")
            // 已降级的凭证直接复用
            val isDowngradedByPref = BiometricPreference.isCredentialDowngraded(plainCredentialId)
            // A key is reused if its credential is flagged downgraded, or if KeyInfo reports
            // authentication required with a validity of 0 or less, i.e. authentication on each
            // use; for example a key made with a 30-second window reports validitySeconds=30 and
            // is replaced.
            val keyReusable = isDowngradedByPref || runCatching {
                // A missing entry makes this cast throw, and getOrElse turns that or any KeyInfo
                // read failure into false, so the key is regenerated.
                val privateKey = loadKeyStore().getKey(alias, null) as PrivateKey
                val factory = KeyFactory.getInstance(privateKey.algorithm, "AndroidKeyStore")
                val keyInfo = factory.getKeySpec(privateKey, KeyInfo::class.java)

                val validitySeconds = keyInfo.userAuthenticationValidityDurationSeconds
                val authRequired = keyInfo.isUserAuthenticationRequired

                Logger2.i("BiometricBindLogin", "keyInfo authLevel=" + authLevel + ", authRequired=" + authRequired + ", validitySeconds=" + validitySeconds)
                keyInfo.isUserAuthenticationRequired
                        && validitySeconds <= 0
            }.getOrElse {
                Logger2.e("BiometricBindLogin", "read keyInfo failed", it)
                false
            }

            if (!keyReusable) {
                Logger2.w("BiometricBindLogin", "ensureKeyPair recreate incompatible key, authLevel=" + authLevel)
                // The alias is deleted first; generateKeyPair may itself fall back to an unbound
                // key and set the downgraded flag again.
                keyStore.deleteEntry(alias)
                BiometricKeyUtils.generateKeyPair(alias, authLevel)
            } else {
                Logger2.i("BiometricBindLogin", "ensureKeyPair reuse key, authLevel=" + authLevel)
            }
        }

        // A key that is not EC fails here with IllegalStateException from error().
        val ecPublicKey = keyStore.getCertificate(alias).publicKey as? ECPublicKey
            ?: error("Biometric public key is not EC")
        // The field size in bits is rounded up to whole bytes: for secp256r1, (256 + 7) / 8 = 32,
        // giving an array of 1 + 32 + 32 = 65 bytes.
        val fieldSizeBytes = (ecPublicKey.params.curve.field.fieldSize + 7) / 8
        val x = BiometricKeyUtils.toFixedLengthBytes(ecPublicKey.w.affineX, fieldSizeBytes)
        val y = BiometricKeyUtils.toFixedLengthBytes(ecPublicKey.w.affineY, fieldSizeBytes)
        val encoded = ByteArray(1 + fieldSizeBytes * 2).apply {
            // 0x04 is the SEC 1 prefix for an uncompressed point; X and Y follow, each left-padded
            // to fieldSizeBytes.
            this[0] = 0x04
            System.arraycopy(x, 0, this, 1, fieldSizeBytes)
            System.arraycopy(y, 0, this, 1 + fieldSizeBytes, fieldSizeBytes)
        }
        Logger2.i("BiometricBindLogin", "export publicKey success, authLevel=" + authLevel)
        // NO_WRAP keeps the output on one line; 65 bytes become an 88-character string.
        return Base64.encodeToString(encoded, Base64.NO_WRAP)
    }

    /** 删除并重新生成 Key，返回新公钥 */
    fun recreateKeyPair(credentialId: String, authLevel: BiometricAuthLevel): String {
        Logger2.w("BiometricBindLogin", "recreateKeyPair, authLevel=" + authLevel)
        // The delete must come first so that export finds no alias and generates a fresh key, with
        // the downgraded flag already cleared.
        deleteKeyPair(credentialId, authLevel)
        return exportPublicKey(credentialId, authLevel)
    }

    /**
     * 生成需要用户认证的 Key，失败时降级为不需要认证的 Key。
     */
    fun generateKeyPair(alias: String, authLevel: BiometricAuthLevel) {
        val generator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore"
        )
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
        // 需要用户认证
        builder.setUserAuthenticationRequired(true)

        // 不绑定生物特征变更
        builder.setInvalidatedByBiometricEnrollment(false)

        // On API 30 and up, timeout 0 with strong biometric or device credential means
        // authentication for every use; below that, -1 has the same per-use meaning. Both values
        // satisfy the validity <= 0 reuse check in exportPublicKey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.setUserAuthenticationParameters(
                0,
                KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
            )
        } else {
            builder.setUserAuthenticationValidityDurationSeconds(-1)
        }

        // Only InvalidAlgorithmParameterException leads to the unbound fallback; any other
        // generation error propagates to the caller.
        try {
            generator.initialize(builder.build())
            generator.generateKeyPair()
            Logger2.i("BiometricBindLogin", "generateKeyPair success, authLevel=" + authLevel)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger2.e("BiometricBindLogin", "generateKeyPair failed with biometric-bound key, fallback to unbound key, authLevel=" + authLevel, e)
            generateUnboundKeyPair(alias, authLevel)
        }
    }

    /**
     * 生成不需要用户认证的密钥（降级方案），并记录该凭证已降级。
     */
    fun generateUnboundKeyPair(alias: String, authLevel: BiometricAuthLevel) {
        val generator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_EC,
            "AndroidKeyStore"
        )
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)

        // 不需要用户认证
        builder.setUserAuthenticationRequired(false)

        try {
            generator.initialize(builder.build())
            generator.generateKeyPair()
            // The credential id is recovered by stripping the prefix that toKeyAlias adds, and the
            // flag is set only after generation has succeeded.
            val credentialId = alias.removePrefix("hpp_biometric_")
            BiometricPreference.setCredentialDowngraded(credentialId, true)
            Logger2.i("BiometricBindLogin", "generateKeyPair success (unbound fallback), authLevel=" + authLevel + ", credentialId=" + credentialId)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger2.e("BiometricBindLogin", "generateUnboundKeyPair failed, authLevel=" + authLevel, e)
            // 无法生成 Key，抛异常
            throw BiometricKeyUnavailableException("Keystore rejected key generation: biometric not enrolled for authentication", e)
        }
    }

    // ========== 辅助函数 ==========


    fun loadKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }

    /**
     * The prefix must match the literal stripped in exportPublicKey and generateUnboundKeyPair, or
     * the downgraded flag would be read and written under a different id.
     */
    fun toKeyAlias(credentialId: String): String = "hpp_biometric_" + credentialId

    /**
     * The key is loaded from a freshly loaded KeyStore on each call; failures are logged and
     * rethrown unchanged, which lets createVerifiedSignature catch
     * KeyPermanentlyInvalidatedException.
     */
    fun initSignature(credentialId: String, authLevel: BiometricAuthLevel): Signature = runCatching {
        val privateKey = loadKeyStore().getKey(BiometricKeyUtils.toKeyAlias(credentialId), null) as PrivateKey
        Signature.getInstance("SHA256withECDSA").also { it.initSign(privateKey) }
    }.onSuccess { Logger2.i("BiometricBindLogin", "createSignature success, authLevel=" + authLevel) }
        .onFailure { Logger2.e("BiometricBindLogin", "createSignature failed, authLevel=" + authLevel, it) }
        .getOrThrow()

    /**
     * The challenge is Base64-decoded with DEFAULT flags, which tolerate line breaks; the
     * DER-encoded ECDSA signature is returned as unwrapped Base64, and any failure is logged and
     * rethrown.
     */
    fun signChallenge(signature: Signature, challenge: String, credentialId: String, authLevel: BiometricAuthLevel): String {
        return runCatching {
            signature.update(Base64.decode(challenge, Base64.DEFAULT))
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        }.onSuccess { Logger2.i("BiometricBindLogin", "sign with authenticated signature success") }
            .onFailure { error ->
                Logger2.e("BiometricBindLogin", "sign with authenticated signature failed, authLevel=" + authLevel, error)
            }
            .getOrThrow()
    }

    /** 判断是否为 Key 未通过系统认证导致的异常 */
    fun isKeyNotAuthenticated(error: Throwable): Boolean {
        // Walks the cause chain recursively and matches the text at any depth, treating a null
        // message as empty; for example, a wrapper whose cause message contains "Key user not
        // authenticated" returns true.
        val msg = error.message.orEmpty()
        return msg.contains("Key user not authenticated") ||
                (error.cause != null && isKeyNotAuthenticated(error.cause!!))
    }

    fun toFixedLengthBytes(value: BigInteger, targetLength: Int): ByteArray {
        // toByteArray is big-endian two's complement, so a 256-bit coordinate with its top bit set
        // comes back as 33 bytes; the leading 0x00 sign byte is dropped. A shorter value, such as
        // 31 bytes, is copied right-aligned, leaving zero bytes in front.
        var raw = value.toByteArray()
        if (raw.size > 1 && raw[0].toInt() == 0x00) {
            raw = raw.copyOfRange(1, raw.size)
        }
        // A value still longer than targetLength after the sign byte is removed throws
        // IllegalArgumentException.
        require(raw.size <= targetLength) { "EC coordinate is longer than expected" }
        val output = ByteArray(targetLength)
        System.arraycopy(raw, 0, output, targetLength - raw.size, raw.size)
        return output
    }
}
