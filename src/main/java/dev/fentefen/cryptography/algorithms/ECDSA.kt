/*
 * Names two signature formats under ECDSA: RAW and DER.
 */
package dev.fentefen.cryptography.algorithms

public object ECDSA {
    public enum class SignatureFormat {
        RAW,
        DER
    }
}
