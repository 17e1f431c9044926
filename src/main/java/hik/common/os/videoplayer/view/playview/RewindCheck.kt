package hik.common.os.videoplayer.view.playview

/**
 * 回放业务能力查询
 */
interface RewindCheck {
    /**
     * 是否允许回放长按快放
     * @return Boolean true 允许长按快放
     */
    fun isSupportLongPressSpeedPlay(): Boolean
}
