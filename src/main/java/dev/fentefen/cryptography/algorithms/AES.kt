/*
 * Nests a two-value key Format enum, RAW or JWK, under AES.Key.
 */
package dev.fentefen.cryptography.algorithms

public object AES {
    public sealed class Key {
        public enum class Format {
            RAW,
            JWK
        }
    }
}
