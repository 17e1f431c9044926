package hik.common.os.playersdk

/**
 * 播放器子功能，对应设备能力集中的能力 id 与 key
 */
enum class SupportItem(val id: Int, val key: String) {
    /** 回放倍速 */
    PLAYBACK_SPEED(68, "support_replay_speed"),

    /** 回放 seek（V2） */
    PLAYBACK_SEEK(836, "support_seek_v2")
}
