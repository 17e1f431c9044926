/*
 * Holds the outcome of a successful image load, with equality, hashing and text written out by
 * hand over all seven properties. equals compares dataSource by identity and all the other
 * properties with ==, including the nullable cache keys.
 */
package app.image.result

import ezpm.cache.CacheKey
import app.coil.SizedDrawable
import app.format.CodeUtils
import ezpm.util3.MiscUtils
import coil3.decode.DataSource
import unnamed.CommonUtils2

class SuccessResult(
    val image: SizedDrawable,
    override val request: ImageRequest2,
    val dataSource: DataSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        // Coil's DataSource is an enum, so the identity check on it matches equality.
        return image == other.image &&
            request == other.request &&
            dataSource === other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        // Folds image, request, dataSource and the two keys by repeated times-31 sums, with a null
        // key counting 0. The total goes through CommonUtils2.hashBoolCombine with 31 and
        // isSampled, and isPlaceholderCached's hash is added last.
        return isPlaceholderCached.hashCode() + CommonUtils2.hashBoolCombine((((((((image.hashCode() * 31) + request.hashCode()) * 31) + dataSource.hashCode()) * 31) + (memoryCacheKey?.hashCode() ?: 0)) * 31 + (diskCacheKey?.hashCode() ?: 0)) * 31, 31, isSampled)
    }

    override fun toString(): String {
        val sb = StringBuilder("SuccessResult(image=")
        sb.append(image)
        sb.append(", request=")
        sb.append(request)
        sb.append(", dataSource=")
        sb.append(dataSource)
        sb.append(", memoryCacheKey=")
        sb.append(memoryCacheKey)
        sb.append(", diskCacheKey=")
        // appendFields receives diskCacheKey, the isSampled and isPlaceholderCached labels, the
        // builder and isSampled; the last flag and the closing parenthesis are appended through
        // CodeUtils.appendBoolean.
        MiscUtils.appendFields(diskCacheKey, ", isSampled=", ", isPlaceholderCached=", sb, isSampled)
        return CodeUtils.appendBoolean(sb, isPlaceholderCached, ")")
    }
}
