/*
 * Gathers stateless helpers for dp-to-pixel conversion, numbered-placeholder string substitution
 * and measuring the system bars and the top screen cutout. getToolBarHeight combines two sets of
 * values. One is the status bar and navigation bar heights, read from platform dimension
 * resources. The other is the gap between the real display height and the app's reported display
 * height. getTopNotchLength reads the cutout inset from an activity window on API 28 and above.
 * Below that it picks a brand-specific check, reached through reflection, where any failure falls
 * back to false or zero.
 */
package hik.common.os.switchlanguage.util

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.DisplayCutout
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import java.util.Locale

/**
 * 普通工具类
 */
object CommonUtil {
    private const val TAG = "CommonUtil"

    /**
     * dp转px
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        // Adding 0.5f before truncating to Int rounds to the nearest pixel for non-negative
        // values: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }


    //=================定义一个字符串格式化工具 自定义占位符 开始====================
    /**
     * 从strings xml 获取得到的字符串可以包括占位符
     * 如：XXX is above score is {1} and above {2}
     * 可以通过这个方法将里面的{1} 以及{2}替换为需要替换的字符串
     */
    fun getFormatString(context: Context, id: Int, vararg args: Any): String {
        var result = context.getResources().getString(id)
        var index = 0
        // Placeholders are one-based and matched by argument position: with args ("A", "B") the
        // text "{1} vs {2}" becomes "A vs B". Each argument replaces every occurrence of its
        // token, and tokens with no argument stay in the text. Replacements run in order, so an
        // argument containing "{2}" is itself rewritten by the second argument.
        args.forEach{
            result = result.replace("{${++index}}", "${it}")
        }
        return result
    }
    //=================定义一个字符串格式化工具 自定义占位符 结束====================


    //===========================获取状态栏，导航栏，屏幕高度 开始===================

    /**
     * 获取屏幕已经被占用区域的高度 如果全面屏是显示在了状态栏中，那么就是状态栏高度
     * @param context
     * @return
     */
    fun getToolBarHeight(context: Context): Int {
        val statusBarHeight = getStatusBarHeight(context)
        val navigationBarHeight = getNavigationBarHeight(context)
        val i: Int = getScreenHeightWithNavigationBarHeight(context)
        val realHeight = getScreenHeight(context)
        // retval is the height the real display has beyond the area the app is told it has.
        val retval = realHeight - i
        // A gap equal to the navigation bar alone, or to status bar plus navigation bar, returns
        // the navigation bar height: real 2400, app 2232, status 80 and nav 88 give retval 168 =
        // 80 + 88, so 88.
        if (retval == navigationBarHeight || retval - statusBarHeight == navigationBarHeight) {
            return navigationBarHeight
        }
        // Otherwise a nonzero gap has the status bar subtracted, and a negative result keeps the
        // raw gap: with status 80, a gap of 120 returns 40 and a gap of 60 returns 60.
        return if (retval == 0) {
            0
        } else {
            val statusHeight = retval - statusBarHeight
            if (statusHeight < 0) retval else statusHeight

        }
    }

    /**
     * 获取屏幕高度  包括 虚拟按键  以及刘海区域
     * @param context
     * @return
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        // getRealSize reports the full physical display, while getMetrics below may leave out
        // system decorations; getToolBarHeight relies on the difference between the two.
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    /**
     * 获取App显示区域的高度
     * 刘海区域不包括  需要自己计算
     * @param context
     * @return
     */
    fun getScreenHeightWithNavigationBarHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels

    }

    /**
     * 获取导航栏高度
     * @param context
     * @return
     */
    fun getNavigationBarHeight(context: Context): Int {
        var navigationBarHeight = 0
        val resources = context.getResources();
        // getIdentifier returns 0 when no such resource exists. The bar height is read only when
        // this id is nonzero and its value is true.
        val hasNavBar = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (hasNavBar != 0 && resources.getBoolean(hasNavBar)) {
            val resourceId: Int = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return navigationBarHeight
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 for a missing resource, so this guard yields 0 px instead of a
        // failed lookup.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    //===========================获取状态栏，导航栏，屏幕高度 结束===================


    //===========================Android P 刘海屏适配 开始=========================

    /**
     * 获取刘海区域的长度
     * @param context
     * @return
     */
    fun getTopNotchLength(context: Context): Float {
        // On API 28 and above the inset comes only from a FragmentActivity whose decor view
        // already has root window insets; any other Context, or a window without insets, gives 0.
        // Below API 28 the lowercased Build.BRAND selects one check, and unlisted brands get 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var displayCutout : DisplayCutout? = null
            val activity: FragmentActivity? = if (context is FragmentActivity) context else null
            if(null != activity && null != activity.window && null != activity.window.decorView && null != activity.window.decorView.rootWindowInsets){
                displayCutout = activity.window.decorView.rootWindowInsets.displayCutout
            } else return 0.0f
            if (displayCutout == null)  0.0f else displayCutout.safeInsetTop.toFloat()
        } else  when (Build.BRAND.lowercase(Locale.getDefault())) {

            "huawei" -> if (hasNotchInScreenEMUI(context)) getNotchSizeEMUI(context)[1].toFloat() else 0.0f
            "vivo" -> if (hasNotchAtVIVO(context)) dp2px(context, 27f).toFloat() else 0.0f
            "oppo" -> if (context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) 80f else 0.0f
            "xiaomi" -> if (hasNotchInScreenMIUI(context)) {
                // This branch reads the notch_height dimension only after the reflective property
                // check succeeds, and returns 0 when that id is absent.
                val resourceId: Int = context.resources.getIdentifier("notch_height", "dimen", "android")
                if (resourceId > 0) {
                    context.resources.getDimensionPixelSize(resourceId).toFloat()
                } else {
                    0.0f
                }
            } else 0.0f
            else ->  0.0f

        }
    }

    // -------------------------华为刘海屏相关逻辑  开始-----------------------
    /**
     * 判断华为
     * @param context
     * @return
     */
    private fun hasNotchInScreenEMUI(context: Context): Boolean {

        try {
            // The class is loaded by name and its method invoked reflectively; any exception from
            // loading, lookup, invocation or the Boolean cast is swallowed, and the method returns
            // false.
            val HwNotchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            return get.invoke(HwNotchSizeUtil) as Boolean

        } catch (e: Exception) {


        }

        return false
    }

    private fun getNotchSizeEMUI(context: Context): IntArray {
        // ret is the fallback [0, 0]; getTopNotchLength reads index 1 of the result, so the
        // fallback gives a height of 0.
        val ret = intArrayOf(0, 0)
        try {
            val HwNotchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("getNotchSize")
            return get.invoke(HwNotchSizeUtil) as IntArray
        } catch (e: Exception) {

        }
        return ret
    }


    // ------------------华为的刘海屏相关逻辑 结束-----------------

    // ------------------VIVO 刘海屏相关 开始--------------
    /**
     * vivo 判断
     * @param context
     * @return
     */
    private fun hasNotchAtVIVO(context: Context): Boolean {
        try {
            val FtFeature = context.classLoader.loadClass("android.util.FtFeature")
            // The int parameter must be looked up with Int::class.javaPrimitiveType, since a boxed
            // Integer signature would not match the method.
            val get = FtFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            return get.invoke(FtFeature, 0x00000020) as Boolean
        } catch (e: Exception) {


        }

        return false
    }

    //------------------vivo 刘海屏相关 结束--------------


    //------------------小米 刘海屏相关 开始--------------
    /**
     * 小米判断
     * @param context
     * @return
     */
    private fun hasNotchInScreenMIUI(context: Context): Boolean {
        try {

            val FtFeature = context.classLoader.loadClass("android.os.SystemProperties")
            val method = FtFeature.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            val invoke = method.invoke(FtFeature, "ro.miui.notch", 0)
            // Only a property value of exactly 1 counts; the default 0 passed above is returned
            // when the property is unset.
            if (invoke as Int == 1) {
                return true
            }

        } catch (e: Exception) {

        }
        return false
    }

    //------------------小米 刘海屏相关 结束--------------


    //===========================Android P 刘海屏适配 结束=========================

}
