/*
 * Wraps a SizedDrawable and a copied map of extras as one value whose equality, hash and text
 * cover both parts.
 */
package ezpm.cache

import app.coil.SizedDrawable
import app.parcel.unmodifiableMapCopy

class ImageCacheValue(
    val image: SizedDrawable,
    rawExtras: Map<String, String>
) {
    val extras = unmodifiableMapCopy(rawExtras)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ImageCacheValue && image == other.image && extras == other.extras
    }

    /**
     * Combines both parts' hashes, so values that are equal under equals also hash alike.
     */
    override fun hashCode(): Int = extras.hashCode() + image.hashCode() * 31

    override fun toString(): String = "Value(image=$image, extras=$extras)"
}
