/*
 * Kinds of playback cache data; value goes into the cache key.
 */
package hik.common.os.videoplayer.repository.memory

/**
 * 回放缓存的数据类型，value 用于拼接缓存 key
 */
enum class CacheType(val value: Int) {
    RECORD_FILE(0),
    RECORD_EVENT(1)
}
