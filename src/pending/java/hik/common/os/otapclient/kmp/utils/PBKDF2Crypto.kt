package hik.common.os.otapclient.kmp.utils

import ezpm.crypto4.CipherStateHolder
import ezpm.pool.ObjectFactory
import app.crypto.digest.ObjectPool
import ezpm.provider.CryptoProvider
import app.strings.ProviderRegistry
import ezpm.registry.SingletonHolderU
import ezpm.registry.Sha1
import ezpm.registry.Sha224
import ezpm.registry.Sha256
import ezpm.registry.Sha384
import ezpm.registry.Sha512
import ezpm.registry.Sha3_224
import ezpm.registry.Sha3_256
import ezpm.registry.Sha3_384
import ezpm.registry.Sha3_512
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object PBKDF2Crypto  {

    private val provider = (ProviderRegistry.instance.defaultProvider as Lazy<*>).value as CryptoProvider
    suspend fun deriveSHA256(
        password: ByteArray,
        salt: ByteArray,
        iterations: Int,
        keyLength: Int,

    ): ByteArray {
        val h = provider.requireAlgorithm(SingletonHolderU.ID) as SingletonHolderU
        val digest: Any = Sha256.INSTANCE
        // Converts the byte count to bits for PBEKeySpec: 64 bytes gives 512 bits.
        val keyBits = keyLength * 8
        require(keyBits >= 0) { "Value must be greater than or equal to 0" }
        require(keyBits % 8 == 0) { "Value must be a multiple of 8" }
        val state = (h as CipherStateHolder).state
        // Map the digest onto the JCA hash name used in "PBKDF2WithHmac<hash>"
        val hashName = when (digest) {
            Sha1.INSTANCE -> "SHA1"
            Sha224.INSTANCE -> "SHA224"
            Sha256.INSTANCE -> "SHA256"
            Sha384.INSTANCE -> "SHA384"
            Sha512.INSTANCE -> "SHA512"
            Sha3_224.INSTANCE -> "SHA3-224"
            Sha3_256.INSTANCE -> "SHA3-256"
            Sha3_384.INSTANCE -> "SHA3-384"
            Sha3_512.INSTANCE -> "SHA3-512"
            else -> error("Unsupported hash algorithm: $digest")
        }
        val algorithm = "PBKDF2WithHmac" + hashName
        // SecretKeyFactory instances are pooled per algorithm name
        val pool = (state.keyFactories as ConcurrentHashMap<String, Any>)
            .getOrPut(algorithm) { ObjectPool(ObjectFactory(algorithm, 2)) } as ObjectPool
        // The password bytes must be valid UTF-8; an invalid sequence throws here instead of being
        // replaced.
        val spec = PBEKeySpec(password.decodeToString(throwOnInvalidSequence = true).toCharArray(), salt, iterations, keyBits)
        // A pooled factory is taken under the pool's lock; an empty pool makes a new instance.
        val factory = synchronized(pool) { pool.instances.removeLastOrNull() } ?: pool.factory.invoke()
        return try {
            (factory as SecretKeyFactory).generateSecret(spec).encoded
        } finally {
            // Releasing in finally returns the factory to the pool even when generateSecret
            // throws.
            pool.release(factory)
        }
    }
}
