package ezpm.util

import android.app.Application
import android.graphics.Bitmap
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils

/**
 * Application-wide helpers of the player views: the application, resources of it, sizes in
 * pixels and the screen size.
 */
object AppUtils {

    @JvmStatic
    fun getApp(): Application = Utils.getApp()

    @JvmStatic
    fun getString(@StringRes resId: Int): String = getApp().getString(resId)

    @JvmStatic
    fun getColorValue(@ColorRes resId: Int): Int = ColorUtils.getColor(resId)

    /** Decodes the drawable (bitmaps and vectors alike) into a new bitmap. */
    @JvmStatic
    fun loadBitmap(@DrawableRes resId: Int): Bitmap = ImageUtils.getBitmap(resId)

    @JvmStatic
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    @JvmStatic
    fun getScreenWidth(): Int = ScreenUtils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = ScreenUtils.getScreenHeight()
}
