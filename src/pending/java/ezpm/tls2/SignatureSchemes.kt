package ezpm.tls2

import ezpm.tls.NamedCurve2
import io.ktor.network.tls.TLSException
import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.network.tls.extensions.SignatureAlgorithm

/**
 * Each hash and sign pair appears once, so lookup order does not change which entry matches.
 */
internal val supportedSchemes: List<HashAndSign> = listOf(
    HashAndSign(
        HashAlgorithm.SHA384,
        SignatureAlgorithm.ECDSA,
        NamedCurve2.curve1
    ),
    HashAndSign(
        HashAlgorithm.SHA256,
        SignatureAlgorithm.ECDSA,
        NamedCurve2.curve2
    ),
    HashAndSign(HashAlgorithm.SHA512, SignatureAlgorithm.RSA, NamedCurve2.curve3),
    HashAndSign(HashAlgorithm.SHA384, SignatureAlgorithm.RSA, NamedCurve2.curve4),
    HashAndSign(HashAlgorithm.SHA256, SignatureAlgorithm.RSA, NamedCurve2.curve5),
    HashAndSign(HashAlgorithm.SHA1, SignatureAlgorithm.RSA, NamedCurve2.curve6)
)

internal fun HashAndSign.Companion.findScheme(hash: Byte, signature: Byte): HashAndSign? {
    // Anonymous signatures are rejected with an exception before any lookup.
    if (signature == SignatureAlgorithm.ANON.code) {
        throw IllegalStateException("Anonymous signature not allowed.")
    }

    val scheme = supportedSchemes.firstOrNull {
        it.hash.code == hash && it.sign.code == signature
    }
    // A listed pair returns its shared instance, including its curve.
    if (scheme != null) return scheme

    val hashAlgorithm = HashAlgorithm.values().find { it.code == hash }
        ?: throw TLSException("Unknown hash algorithm: ${hash.toInt()}")
    val signatureAlgorithm = SignatureAlgorithm.values().find { it.code == signature }
        ?: return null
    // A recognised but unlisted pair gets a fresh scheme with no curve.
    return HashAndSign(hashAlgorithm, signatureAlgorithm, null)
}
