/*
 * Maps time strings to a stored Boolean, starting empty, since the constructor's time and exist
 * are kept only as properties.
 */
package hik.common.os.videoplayer.state

class TimePeriodCache(val time: String, val exist: Boolean? = null) {
    private val cache = mutableMapOf<String, Boolean>()

    /**
     * Lets a caller tell a cached false apart from a missing key, which get reports as null.
     */
    fun contains(time: String): Boolean {
        return cache.contains(time)
    }

    operator fun get(time: String): Boolean? {
        return cache[time]
    }

    fun put(time: String, exist: Boolean) {
        cache[time] = exist
    }
}
