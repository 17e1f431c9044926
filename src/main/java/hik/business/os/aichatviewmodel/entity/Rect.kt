package hik.business.os.aichatviewmodel.entity

/**
 * A target's box on its picture, as fractions of the picture's width and height (x and y of the
 * top-left corner, then width and height).
 */
data class Rect(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
)
