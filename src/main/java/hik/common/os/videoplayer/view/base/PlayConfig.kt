package hik.common.os.videoplayer.view.base

/**
 * Compile-time constants are inlined where they are read, so changing one requires rebuilding
 * every reader.
 */
object PlayConfig {

    /**
     * 主页面或者播放器页面是否常亮
     */
    const val keepScreenOnPageOrPlay = true

    const val maxShortCutButtonNum = 4  //最大底部按钮个数

    const val maxMoreButtonNumber = 8  //最大更多菜单个数
}
