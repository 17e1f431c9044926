package hik.common.os.videoplayer.widget.windowgroup

/**
 * The adapter matches entries by equality and channels by uuid() only.
 */
interface IPlayResource {
    /** uuid 相同表示相同的频道 */
    fun uuid(): String

    /** uid 用作列表项的稳定 id */
    val uid: Long
}
