/*
 * Converts between dp, px and sp using the display density, and reads screen, status bar and
 * navigation bar heights from the window manager and the framework's dimen resources.
 * getToolBarHeight combines the other height helpers: it compares the real display height with the
 * usable height to work out how much space the navigation bar takes.
 */
package hik.common.os.deviceconfigwebview.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager

object CompatUtils {

     /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    @JvmStatic
    fun dp2px(context: Context, dipValue: Float): Int {
        // Adding 0.5 before toInt truncation rounds to the nearest pixel for positive input, e.g.
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    @JvmStatic
    fun px2sp(context: Context, pxValue: Float): Int {
        // scaledDensity includes the user's font size setting, so the same px value gives a
        // smaller sp when fonts are enlarged.
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize includes the system bars, unlike getMetrics in
        // getScreenHeightWithNavigationBarHeight; getToolBarHeight relies on this difference.
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.applicationContext.resources
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // Only the presence of the config_showNavigationBar resource is checked, not its boolean
        // value, before the navigation bar dimen is read.
        return if (id != 0) {
            val resourceId: Int =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.applicationContext.resources
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the framework defines no status_bar_height dimen.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    fun getScreenHeightWithNavigationBarHeight(context: Context): Int {
        val wm = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    @JvmStatic
    fun getToolBarHeight(context: Context): Int {
        var toolbarHeight: Int

        val statusBarHeight: Int = getStatusBarHeight(context)
        val navigationBarHeight: Int = getNavigationBarHeight(context)
        val screenHeightWithNavigationBarHeight: Int = getScreenHeightWithNavigationBarHeight(context)
        val screenHeight: Int = getScreenHeight(context)


        // Example: real height 2400, usable 2232, status bar 80, navigation bar 88 gives 168,
        // which is not 88; subtracting 80 gives 88, which matches, so 88 is returned.
        toolbarHeight = screenHeight - screenHeightWithNavigationBarHeight

        // 导航栏高度 = 帧布局高度 - 去掉导航栏的帧布局高度
        if (toolbarHeight != navigationBarHeight) {
            // 关键步骤
            toolbarHeight -= statusBarHeight
            // 还不相等，则表明是 隐藏状态栏的手机
            if (toolbarHeight != navigationBarHeight) {
                // 说明是真机，但是是 不显示 导航栏 的 模式
                if(screenHeight == screenHeightWithNavigationBarHeight){
                    // Equal real and usable heights leave no room for a navigation bar, so it
                    // counts as hidden.
                    toolbarHeight = 0
                } else{
                    if(toolbarHeight<0){
                        // Subtracting the status bar went negative, so the raw real-minus-usable
                        // difference is used instead.
                        toolbarHeight = screenHeight - screenHeightWithNavigationBarHeight
                    }
                }

            } else {
                //通用导航栏高度
                toolbarHeight = navigationBarHeight
            }
        }
        //通用导航栏高度
        return toolbarHeight
    }
}
