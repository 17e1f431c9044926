/*
 * Resolves algorithm identifiers to provider objects and keeps one provider per identifier.
 * findAlgorithm checks the concurrent cache first. On a miss it builds a provider from a fixed
 * table of identifiers and passes the one shared AppHelper to the providers that take it. It then
 * publishes the result with putIfAbsent, so concurrent lookups of one identifier end up with the
 * same instance.
 */
package app.crypto.digest

import app.torvarex.AppHelper
import ezpm.crypto4.AesCipherProvider
import ezpm.crypto4.AesCmacProvider
import ezpm.crypto4.AesSecretKeyFactory
import ezpm.crypto4.AesSecretKeyHandler
import ezpm.crypto4.AlgorithmRegistry
import app.providers.ChaCha20Provider
import ezpm.crypto4.CipherStateHolder
import app.providers.EaxProvider
import app.providers.Ed25519Provider
import app.providers.KmacProvider
import app.providers.Poly1305Provider
import app.providers.RequiredAlgorithmProvider
import app.providers.ShakeProvider
import app.providers.StatelessAlgorithmProvider
import app.providers.XmssProvider
import app.registry.AesCipherAlgorithm
import app.registry.AesCmacAlgorithm
import app.registry.AesKeyHandlerAlgorithm
import app.registry.AesSecretKeyAlgorithm
import app.registry.ChaCha20Algorithm
import app.registry.CipherStateAlgorithm
import app.registry.EaxAlgorithm
import app.registry.Ed25519Algorithm
import app.registry.KmacAlgorithm
import app.registry.Md5
import app.registry.Poly1305Algorithm
import app.registry.RequiredAlgorithm
import app.registry.Ripemd160
import app.registry.Sha1
import app.registry.Sha224
import app.registry.Sha256
import app.registry.Sha384
import app.registry.Sha3_224
import app.registry.Sha3_256
import app.registry.Sha3_384
import app.registry.Sha3_512
import app.registry.Sha512
import app.registry.ShakeAlgorithm
import app.registry.StatelessAlgorithm
import app.registry.XmssAlgorithm
import app.strings.Algorithm
import app.strings.AlgorithmId
import app.strings.AlgorithmResolver
import java.util.concurrent.ConcurrentHashMap

class DigestProviderRegistry : AlgorithmResolver() {

    /**
     * One state object, created with the registry and handed to every stateful provider it builds,
     * so they all share it.
     */
    val digestState = AppHelper(13)
    /**
     * Holds one provider per resolved identifier; only non-null results are stored here.
     */
    val digestCache = ConcurrentHashMap<AlgorithmId, Algorithm?>()

    override fun findAlgorithm(identifier: AlgorithmId): Algorithm? {
        // Fast path: a cached provider is returned without building anything or repeating the side
        // effects below.
        digestCache[identifier]?.let { return it }

        val s = digestState
        // Unsupported identifiers resolve to null and are not cached
        val resolved = when (identifier) {
            // Digests wrap AlgorithmRegistry with a name and the identifier; for example, Sha256
            // gives AlgorithmRegistry(s, "SHA-256", Sha256).
            Md5 -> AlgorithmRegistry(s, "MD5", Md5)
            Sha1 -> AlgorithmRegistry(s, "SHA-1", Sha1)
            Sha224 -> AlgorithmRegistry(s, "SHA-224", Sha224)
            Sha256 -> AlgorithmRegistry(s, "SHA-256", Sha256)
            Sha384 -> AlgorithmRegistry(s, "SHA-384", Sha384)
            Sha512 -> AlgorithmRegistry(s, "SHA-512", Sha512)
            Sha3_224 -> AlgorithmRegistry(s, "SHA3-224", Sha3_224)
            Sha3_256 -> AlgorithmRegistry(s, "SHA3-256", Sha3_256)
            Sha3_384 -> AlgorithmRegistry(s, "SHA3-384", Sha3_384)
            Sha3_512 -> AlgorithmRegistry(s, "SHA3-512", Sha3_512)
            Ripemd160 -> AlgorithmRegistry(s, "RIPEMD160", Ripemd160)
            RequiredAlgorithm -> RequiredAlgorithmProvider()
            CipherStateAlgorithm -> CipherStateHolder(s)
            AesCipherAlgorithm -> AesCipherProvider(s)
            AesCmacAlgorithm -> AesCmacProvider(s)
            AesSecretKeyAlgorithm -> AesSecretKeyFactory(s)
            AesKeyHandlerAlgorithm -> AesSecretKeyHandler(s)
            ShakeAlgorithm -> ShakeProvider()
            StatelessAlgorithm -> StatelessAlgorithmProvider()
            XmssAlgorithm -> XmssProvider()
            KmacAlgorithm -> KmacProvider()
            ChaCha20Algorithm -> ChaCha20Provider()
            Ed25519Algorithm -> Ed25519Provider()
            EaxAlgorithm -> EaxProvider(s)
            // Building the Poly1305 provider also calls requireAlgorithm for RequiredAlgorithm; a
            // cache hit at the top skips this call.
            Poly1305Algorithm -> Poly1305Provider().also { requireAlgorithm(RequiredAlgorithm) }
            else -> null
        } ?: return null
        // If another thread stored a provider first, putIfAbsent returns that one and the freshly
        // built one is dropped; for example, two racing Sha256 lookups both get the first stored
        // instance.
        return digestCache.putIfAbsent(identifier, resolved) ?: resolved
    }
}
