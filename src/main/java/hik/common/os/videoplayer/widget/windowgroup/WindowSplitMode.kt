/*
 * Lists the grid shapes a window group can split into, each with rows, columns and a ratio, and
 * derives how many windows one page holds.
 */
package hik.common.os.videoplayer.widget.windowgroup

/**
 * 视频分割的行数和列数
 */
enum class WindowSplitMode (

    /**
     * 视频窗口的行数
     */
    val row: Int,

    /**
     * 视频窗口的列数
     */
    val column: Int,

    val ratio: Float

) {
    ONE(1, 1, 3.0f/4.0f),
    TWO(2, 1, 3.0f/4.0f),
    FOUR(2, 2, 3.0f / 4.0f),
    NINE(3, 3, 3.0f/4.0f),
    TWELVE(4, 3, 3.0f/4.0f),
    SIXTEEN(4, 4, 1f),

    VIDEO_WALL_THREE(3, 1, 3.0f/4.0f),
    VIDEO_WALL_TWELVE(6, 2, 3.0f/4.0f)


    ;

    /**
     * Windows per page: TWELVE gives 4*3 = 12, and VIDEO_WALL_TWELVE gives 6*2 = 12.
     */
    val windowCount = row * column
}
