package hik.common.os.videoplayer.view.status

/**
 * 状态界面可见性变化监听
 */
interface OSVPMainStatusVisibleListener {
    /**
     * @param visible 是否可见
     * @param isLandscape 是否横屏，未知时为 null
     */
    fun onStatusViewVisibleChange(visible: Boolean, isLandscape: Boolean?)
}
