/*
 * Holds the downloaded bytes with an optional ETag. equals and hashCode compare the array
 * contents, because the data class defaults would compare array references.
 */
package hik.common.os.commondownload.repository

data class RequestData(val data: ByteArray, val eTag: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestData) return false
        return data.contentEquals(other.data) && eTag == other.eTag
    }

    override fun hashCode(): Int {
        return 31 * data.contentHashCode() + (eTag?.hashCode() ?: 0)
    }
}
