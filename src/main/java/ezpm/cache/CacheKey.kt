/*
 * Holds a string key and a copied map of extras as one value that compares, hashes and prints by
 * both parts.
 */
package ezpm.cache

import app.parcel.unmodifiableMapCopy

class CacheKey(
    val key: String,
    rawExtras: Map<String, String>
) {
    val extras = unmodifiableMapCopy(rawExtras)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is CacheKey && key == other.key && extras == other.extras
    }

    /**
     * Keeps the same contract as equals: two keys with equal key and extras give the same hash.
     */
    override fun hashCode(): Int = extras.hashCode() + key.hashCode() * 31

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
