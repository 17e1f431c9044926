/*
 * Contract for a play page that switches its orientation listener on or off and can force portrait
 * or landscape.
 */
package hik.common.os.videoplayer.view.base

interface IOrientationPlayPage {

    /**
     * 启用屏幕方向切换的监听
     */
    fun enableOrientationListener()

    /**
     * 禁用屏幕方向切换的监听
     */
    fun disableOrientationListener()

    /**
     * 强制切换为竖屏
     */
    fun forcePortrait()

    /**
     * 强制切换为横屏
     */
    fun forceLandscape()

}
