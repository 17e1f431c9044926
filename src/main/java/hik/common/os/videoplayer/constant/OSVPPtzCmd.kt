/*
 * Defines Int codes for pan-tilt-zoom commands. Direction moves take 0 to 7, and lens, preset,
 * focus, iris, light, wiper, auto-pan and rotate commands use codes from 8 up. ACTION_START,
 * ACTION_STOP and ACTION_CENTER sit at 100 to 102, kept apart from the command codes.
 */
package hik.common.os.videoplayer.constant

object OSVPPtzCmd {

    // ptz 方向
    const val MOVE_UP = 0// 上

    const val MOVE_DOWN = 1 // 下

    const val MOVE_LEFT = 2 // 左

    const val MOVE_RIGHT = 3 // 右

    /**
     * The four diagonal moves take codes 4 to 7, right after the straight moves 0 to 3.
     */
    const val MOVE_UP_LEFT = 4

    const val MOVE_UP_RIGHT = 5

    const val MOVE_DOWN_LEFT = 6

    const val MOVE_DOWN_RIGHT = 7

    // ptz 缩放
    const val ZOOM_IN = 9

    const val ZOOM_OUT = 10

    // 预置点
    const val PRESET_SET = 11

    const val PRESET_DELETE = 12

    const val PRESET_GOTO = 13

    // 预置点编辑
    const val PRESET_EDIT = 21

    // 镜头
    const val FLIP = 8 // 镜头翻转

    // 调焦
    const val FOCUS_UP = 14

    const val FOCUS_DOWN = 15

    // 光圈
    const val IRIS_STARTUP = 16

    const val IRIS_STOPDOWN = 17

    // 灯光
    const val LIGHT = 18

    // 雨刷
    const val WIPER = 19

    // 自动巡航
    const val AUTO_PAN = 20

    // 云台旋转
    const val ROTATE_LEFT = 21

    const val ROTATE_RIGHT = 22

    // 指令
    const val ACTION_START = 100

    const val ACTION_STOP = 101

    const val ACTION_CENTER = 102
}
