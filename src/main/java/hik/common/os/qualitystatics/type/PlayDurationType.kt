package hik.common.os.qualitystatics.type

/**
 * The play kind of a play-time event ("type"). No caller names a kind yet: the constants come with
 * the first caller that reports one.
 */
enum class PlayDurationType(val type: String)
