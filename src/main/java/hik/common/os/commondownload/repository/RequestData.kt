package hik.common.os.commondownload.repository

data class RequestData(val data: ByteArray, val eTag: String? = null) {
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
