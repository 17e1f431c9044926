/*
 * Describes one TLS signature scheme as a hash, a signature algorithm and an optional certificate
 * OID. Equality compares all three.
 */
package ezpm.tls2

import io.ktor.network.tls.extensions.HashAlgorithm
import io.ktor.network.tls.extensions.SignatureAlgorithm

class HashAndSign(
    val hash: HashAlgorithm,
    val sign: SignatureAlgorithm,
    val oid: io.ktor.network.tls.OID?
) {
    /**
     * For example, SHA256 with ECDSA gives "SHA256withECDSA".
     */
    val name: String = hash.name + "with" + sign.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HashAndSign) return false

        if (hash != other.hash) return false
        if (sign != other.sign) return false
        if (oid != other.oid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hash.hashCode()
        result = 31 * result + sign.hashCode()
        // Only the OID identifier is hashed, and a null OID contributes 0.
        result = 31 * result + (oid?.identifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HashAndSign(hash=$hash, sign=$sign, oid=$oid)"
    }

    /**
     * This empty companion lets findScheme be declared as an extension callable on HashAndSign.
     */
    companion object
}
