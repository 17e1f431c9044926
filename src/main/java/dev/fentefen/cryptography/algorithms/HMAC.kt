/*
 * Nests a two-value key Format enum, RAW or JWK, under HMAC.Key.
 */
package dev.fentefen.cryptography.algorithms

public object HMAC {
    public sealed class Key {
        public enum class Format {
            RAW,
            JWK
        }
    }
}
