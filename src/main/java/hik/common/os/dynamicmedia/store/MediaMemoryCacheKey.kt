/*
 * Glide URL for memory-cache lookups that drops everything up to the first slash and appends
 * ".memory", so its keys differ from MediaGlideUrl keys built from the same url.
 */
package hik.common.os.dynamicmedia.store

import com.bumptech.glide.load.model.GlideUrl
import java.security.MessageDigest

class MediaMemoryCacheKey(
    url: String
) : GlideUrl(url) {

    /**
     * Example: "a/b.png" gives "b.png.memory"; "abc" and "abc/" keep the whole url, giving
     * "abc.memory" and "abc/.memory".
     */
    internal val realKey by lazy {
        val indexOfSeparator = url.indexOf("/")
        if (indexOfSeparator >= 0 && indexOfSeparator < url.length - 1) {
            url.substring(indexOfSeparator + 1) + ".memory"
        } else {
            url + ".memory"
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is MediaMemoryCacheKey) {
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
