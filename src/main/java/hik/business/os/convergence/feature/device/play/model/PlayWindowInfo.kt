/*
 * Holds the x and y coordinates of the four corners of one play window's rectangle. toJson turns
 * them into a map so they can be passed on as plain data.
 */
package hik.business.os.convergence.feature.device.play.model

// 一个播放窗口的信息，主要用来保存一个播放窗口的矩形坐标
class PlayWindowInfo {
    var leftUpX = 0.0
    var leftUpY = 0.0
    var leftDownX = 0.0
    var leftDownY = 0.0
    var rightUpX = 0.0
    var rightUpY = 0.0
    var rightDownX = 0.0
    var rightDownY = 0.0

    /**
     * Each key is the same as its property name, and each call builds a new map.
     */
    fun toJson(): HashMap<String, Any> {
        return hashMapOf(
                "leftUpX" to leftUpX,
                "leftUpY" to leftUpY,
                "leftDownX" to leftDownX,
                "leftDownY" to leftDownY,
                "rightUpX" to rightUpX,
                "rightUpY" to rightUpY,
                "rightDownX" to rightDownX,
                "rightDownY" to rightDownY
        )
    }
}
