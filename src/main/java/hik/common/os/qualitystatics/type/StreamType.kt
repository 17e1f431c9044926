package hik.common.os.qualitystatics.type

/**
 * The stream kind of a play-time event ("a_stream_type"). No caller names a kind yet: the constants
 * come with the first caller that reports one.
 */
enum class StreamType(val type: String)
