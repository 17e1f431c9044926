/*
 * Lists the schemes this TLS code supports and resolves a wire hash/signature code pair into a
 * scheme.
 */
package ezpm.tls2

import io.ktor.network.tls.OID
import io.ktor.network.tls.TLSException
import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.network.tls.extensions.SignatureAlgorithm

/**
 * ECDSA comes before RSA, and hashes run from strongest to weakest. The first entry matching both
 * codes is returned.
 */
internal val supportedSchemes: List<HashAndSign> = listOf(
    HashAndSign(
        HashAlgorithm.SHA384,
        SignatureAlgorithm.ECDSA,
        OID.ECDSAwithSHA384Encryption
    ),
    HashAndSign(
        HashAlgorithm.SHA256,
        SignatureAlgorithm.ECDSA,
        OID.ECDSAwithSHA256Encryption
    ),
    HashAndSign(HashAlgorithm.SHA512, SignatureAlgorithm.RSA, OID.RSAwithSHA512Encryption),
    HashAndSign(HashAlgorithm.SHA384, SignatureAlgorithm.RSA, OID.RSAwithSHA384Encryption),
    HashAndSign(HashAlgorithm.SHA256, SignatureAlgorithm.RSA, OID.RSAwithSHA256Encryption),
    HashAndSign(HashAlgorithm.SHA1, SignatureAlgorithm.RSA, OID.RSAwithSHA1Encryption)
)

/**
 * An anonymous signature throws IllegalStateException, and a listed pair returns the shared
 * instance with its OID. An unknown hash throws TLSException and an unknown signature returns
 * null. A known pair that is not listed, such as SHA1 with ECDSA, yields a new scheme with a null
 * OID.
 */
internal fun HashAndSign.Companion.findScheme(hash: Byte, signature: Byte): HashAndSign? {
    if (signature == SignatureAlgorithm.ANON.code) {
        throw IllegalStateException("Anonymous signature not allowed.")
    }

    val scheme = supportedSchemes.firstOrNull {
        it.hash.code == hash && it.sign.code == signature
    }
    if (scheme != null) return scheme

    val hashAlgorithm = HashAlgorithm.values().find { it.code == hash }
        ?: throw TLSException("Unknown hash algorithm: ${hash.toInt()}")
    val signatureAlgorithm = SignatureAlgorithm.values().find { it.code == signature }
        ?: return null
    return HashAndSign(hashAlgorithm, signatureAlgorithm, null)
}
