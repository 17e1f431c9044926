/*
 * Controls status bar color, icon contrast and whether the activity content extends under the bar.
 * The public setBackgroundColor calls choose an opaque or transparent bar from the color value,
 * then pick dark or light icons from either the computed gray level or the caller's flag. On API
 * 35 and above an opaque color is drawn by a tagged view pinned to the top of the content view,
 * which is added when a color is set and removed when the bar becomes transparent again.
 */
package hik.common.os.commonwidget.title

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt

/**
 * 状态栏工具类
 */
object StatusBarUtils {

    /**
     * 需要使用状态栏占位视图的 SDK 版本（Android 15）。
     */
    private const val SDK_INT_EDGE_TO_EDGE = 35

    /**
     * Android 15 下用于盖住状态栏区域的纯色占位视图 tag。
     */
    private const val STATUS_BAR_SCRIM_TAG = "os_cw_status_bar_scrim"

    /**
     * Android 15 下通过一个跟随状态栏高度变化的占位视图来绘制状态栏背景色。
     */
    private fun attachStatusBarScrim(activity: Activity, @ColorInt color: Int) {
        // Returns quietly when the content view is missing or is not a ViewGroup.
        val contentView = activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        // The tag lookup makes repeated calls reuse one scrim view rather than stacking new ones.
        var scrimView = contentView.findViewWithTag<View>(STATUS_BAR_SCRIM_TAG)
        if (scrimView == null) {
            scrimView = View(activity).apply {
                tag = STATUS_BAR_SCRIM_TAG
                isClickable = false
                isFocusable = false
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // The scrim starts with zero height; the insets listener below sizes it.
            contentView.addView(
                scrimView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    0,
                    Gravity.TOP,
                )
            )
        }
        scrimView.setBackgroundColor(color)
        // Replaces any insets listener already on the content view; detachStatusBarScrim clears it
        // again.
        contentView.setOnApplyWindowInsetsListener { _, insets ->
            val statusBarHeight = insets.getInsets(
                WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout()
            ).top
            // The layout params are only reassigned when the height changes, so dispatching the
            // same insets again does not trigger another layout.
            val layoutParams = scrimView.layoutParams as FrameLayout.LayoutParams
            if (layoutParams.height != statusBarHeight) {
                layoutParams.height = statusBarHeight
                scrimView.layoutParams = layoutParams
            }
            // The insets are returned unconsumed, so the content view's children still receive
            // them.
            insets
        }
        // Forces an insets pass now, so the scrim gets its height without waiting for the next
        // layout.
        contentView.requestApplyInsets()
    }

    /**
     * 恢复到真正 edge-to-edge 时移除状态栏占位视图。
     */
    private fun detachStatusBarScrim(activity: Activity) {
        val contentView = activity.findViewById<View>(android.R.id.content) as? ViewGroup ?: return
        val scrimView = contentView.findViewWithTag<View>(STATUS_BAR_SCRIM_TAG) ?: return
        // Clears the listener before removing the view, so it never resizes a detached scrim.
        contentView.setOnApplyWindowInsetsListener(null)
        contentView.removeView(scrimView)
    }

    /**
     * 透黑状态栏
     */
    fun transparencyBlackBar(activity: Activity) {
        // Returns without changes when the activity has no window.
        val window = activity.window ?: return
        if (Build.VERSION.SDK_INT < 30) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        //设置状态栏中的文字及图标为dark
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        //根布局被延伸到状态栏空间，并且状态栏空间透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Assigning systemUiVisibility above replaces every earlier flag, so the light-bar setting
        // made by setLightMode is overwritten here.
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 透白状态栏
     */
    fun transparencyWhiteBar(activity: Activity) {
        // Same setup as transparencyBlackBar, but without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the
        // icons stay light.
        activity.apply {
            val window = window
            if (Build.VERSION.SDK_INT < 30) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            //设置状态栏中的文字及图标为light
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            //根布局被延伸到状态栏空间，并且状态栏空间透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置状态栏背景色
     * @param activity
     * @param bgColor 状态栏背景色,color值为 "0" 时，状态栏将设为透明，字体颜色根据灰阶计算
     */
    fun setBackgroundColor(activity: Activity, @ColorInt bgColor: Int) {
        // A color of exactly 0, fully transparent black, selects the transparent path; any other
        // value, including other transparent colors, gets an opaque bar.
        if (bgColor != 0) {
            setUnTransparentStatusBar(activity, bgColor)
        } else {
            setTransparentStatusBar(activity)
        }
        // R g b分量
        val r = bgColor shr 16 and 0xff
        // The alpha byte is ignored; only the RGB channels feed the gray level.
        val g = bgColor shr 8 and 0xff
        val b = bgColor and 0xff
        // Example: 0xFFFFFFFF gives r = g = b = 255 and gray 255, which is above 127, so icons
        // turn dark; 0 gives gray 0, so icons stay light.
        val color = r * 0.299 + g * 0.587 + b * 0.114 //计算颜色的灰阶
        setLightMode(activity, color > 127)
    }

    /**
     * 设置状态栏背景色
     * @param activity
     * @param bgColor 状态栏背景色,color值为 "0" 时，状态栏将设为透明
     * @param isLightMode 是否深色模式
     */
    fun setBackgroundColor(activity: Activity, @ColorInt bgColor: Int, isLightMode: Boolean) {
        if (bgColor != 0) {
            setUnTransparentStatusBar(activity, bgColor)
        } else {
            setTransparentStatusBar(activity)
        }

        // The flag goes straight to setLightMode, where true sets dark icons for a light
        // background.
        setLightMode(activity, isLightMode)
    }

    /**
     * Tries the two vendor reflection paths in turn and falls back to the platform API only when
     * both fail.
     */
    private fun setLightMode(activity: Activity, isLight: Boolean) {
        //判断是否是小米系统
        if (!miUiSetStatusBarLightMode(activity.window, isLight)) {
            //判断是否是魅族系统
            //如果都不是，则用原生的方法
            if (!flymeSetStatusBarLightMode(activity.window, isLight)) {
                otherOSSetStatusBarLightMode(activity.window, isLight)
            }
        }
    }

    /**
     * 设置透明状态栏
     */
    private fun setTransparentStatusBar(activity: Activity) {

        activity.apply {
            val window = window
            if (window == null)
                return

            // Below R the translucent flag also makes the bar see-through; from R on, the
            // transparent statusBarColor alone is relied on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                //设置透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT

            if (Build.VERSION.SDK_INT >= SDK_INT_EDGE_TO_EDGE) {
                // Removes the scrim so the transparent bar actually shows the content under it.
                detachStatusBarScrim(this)
            }

            val rootView = findViewById<ViewGroup>(android.R.id.content)
            if (rootView == null) {
                // Guarded here, unlike setUnTransparentStatusBar, which does not check the content
                // view for null.
                return
            }
            //根布局根据Fitssystemwindow为false,被延伸到状态栏空间，并且状态栏空间透明
            rootView.getChildAt(0)?.fitsSystemWindows = false
        }
    }

    /**
     * 设置有背景颜色的NoTransparent状态栏
     */
    private fun setUnTransparentStatusBar(activity: Activity, color: Int) {
        // Runs after setTransparentStatusBar can have set the translucent flag; clearing it below
        // R lets statusBarColor take effect.
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        } else {
            window.statusBarColor = color
            if (Build.VERSION.SDK_INT >= SDK_INT_EDGE_TO_EDGE) {
                // On API 35 and above statusBarColor alone is not relied on, so the scrim supplies
                // the visible color.
                attachStatusBarScrim(activity, color)
            }
        }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)
        //根布局根据Fitssystemwindow为true,不会被延伸到状态栏空间，并且状态栏空间由上级控制
        view.getChildAt(0)?.fitsSystemWindows = true
    }

    /**
     * 设置小米状态栏字体颜色模式
     */
    fun miUiSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        // Stays false unless every reflective lookup and call succeeds.
        val result = false
        window?.apply {
            val clazz = window.javaClass
            try {
                // These are vendor-specific classes and members; if they are absent, the lookup
                // throws and the catch reports failure.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (dark) {
                    // The second argument is the mask, so the flag is set when dark and cleared
                    // when not.
                    extraFlagField.invoke(this, darkModeFlag, darkModeFlag)//黑色字体
                } else {
                    extraFlagField.invoke(this, 0, darkModeFlag)//清除黑色字体
                }
                // Also applies the platform setting, so both mechanisms agree.
                otherOSSetStatusBarLightMode(window, dark)
                return true
            } catch (e: Exception) {
            }

        }
        return result
    }

    /**
     * 设置魅族状态栏字体颜色模式
     */
    fun flymeSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                // Reflects on vendor-added fields of WindowManager.LayoutParams; where they are
                // absent this throws and false is returned.
                val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                // The flag is a static field, so it is read with a null receiver.
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (dark) {
                    value or bit //开启深色模式
                } else {
                    value and bit.inv() //关闭深色模式
                }

                meizuFlags.setInt(lp, value)
                // Reassigning the attributes is what applies the changed flags to the window.
                window.attributes = lp
                result = true
            } catch (e: Exception) {

            }

        }
        return result
    }

    private fun otherOSSetStatusBarLightMode(window: Window?, dark: Boolean): Boolean {
        // From R on, the insets controller is used; true sets APPEARANCE_LIGHT_STATUS_BARS, which
        // gives dark icons, and false clears only that bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.apply {
                if (dark) {
                    setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                } else {
                    setSystemBarsAppearance(
                        0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                    )
                }
            }
            // Reports success even when the window or controller is null.
            return true
        }
        // Below R the same bit is toggled in systemUiVisibility, leaving the other flags
        // unchanged.
        window?.decorView?.apply {
            if (dark) {
                systemUiVisibility =
                    systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility =
                    systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        return true
    }
}
