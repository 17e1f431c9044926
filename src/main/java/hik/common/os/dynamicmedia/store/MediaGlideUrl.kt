/*
 * Builds a Glide URL whose cache identity is a prefixed form of the path, not the full URL, so one
 * key drives equality, getCacheKey and the disk-cache digest.
 */
package hik.common.os.dynamicmedia.store

import com.bumptech.glide.load.model.GlideUrl
import java.security.MessageDigest

class MediaGlideUrl(
    keyPrefix: String,
    url: String
) : GlideUrl(url) {

    /**
     * Example: keyPrefix "p/" and url "a/b.png" give "p/b.png"; a url with no slash, or whose
     * first slash is its last character such as "abc/", keeps the whole url.
     */
    internal val realKey by lazy {
        val indexOfSeparator = url.indexOf("/")
        if (indexOfSeparator >= 0 && indexOfSeparator < url.length - 1) {
            keyPrefix + url.substring(indexOfSeparator + 1)
        } else {
            keyPrefix + url
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MediaGlideUrl) {
            realKey == other.realKey
        } else {
            false
        }
    }

    override fun getCacheKey(): String {
        return realKey
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + realKey.hashCode()
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(realKey.toByteArray())
    }
}
