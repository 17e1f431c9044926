/*
 * Collects stateless helpers for screen size, view position, unit conversion, drawable tinting and
 * rasterising, dialog fragment display, and string lookup by resource name. Most members are
 * extensions declared inside the object, so Kotlin callers need them in scope through an import or
 * with(Util); only dp2px is JvmStatic.
 */
package hik.common.os.commonwidget.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object Util {

    val Context.screenHeight: Int
        get() {
            return ScreenUtils.getHeight(this)
        }

    val Context.screenWidth: Int
        get() {
            return ScreenUtils.getScreenWidth(this)
        }

    val View.location: Point
        get() {
            val locs = IntArray(2)
            this.getLocationInWindow(locs)
            // The coordinates are relative to the view's window, not to the screen.
            return Point(locs[0], locs[1])
        }


    fun changeDrawableColor(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) return null

        val wrapDrawable = DrawableCompat.wrap(drawable)
        // A single-color list gives every drawable state the same tint; a null drawable returns
        // null before this point.
        val tint = ColorStateList.valueOf(color)
        DrawableCompat.setTintList(wrapDrawable, tint)
        return wrapDrawable
    }

    @JvmStatic
    fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds non-negative values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun Context.dpToPx(dipValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun Context.pxToSp(pxValue: Float): Int {
        // scaledDensity includes the user's font scale; for example, 42 px at a scaledDensity of
        // 3.0 gives 14.
        val scaledDensity = resources.displayMetrics.scaledDensity
        return (pxValue / scaledDensity + 0.5F).toInt()
    }

    fun Context.spToPx(spValue: Float): Int {
        val scaledDensity = resources.displayMetrics.scaledDensity
        return (spValue * scaledDensity + 0.5F).toInt()
    }

    fun drawable2Bitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) return null
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        // Opaque drawables get an RGB_565 bitmap without alpha, and all others get ARGB_8888.
        // createBitmap throws when an intrinsic size is not positive, as it is for drawables that
        // have no intrinsic size.
        val bitmap =
            Bitmap.createBitmap(w, h, if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // The bounds are set to the intrinsic size so the drawing fills the bitmap, and the
        // drawable keeps these bounds afterwards.
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 显示一个Fragment,解决IllegalStateException
     */
    fun showDialogFragment(fragment: Fragment, fragmentManager: FragmentManager, tag: String) {
        // The fragment is shown only if it is not added, not visible, not being removed and has no
        // tag; otherwise the call does nothing.
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isRemoving && fragment.tag == null) {
            try {
                val instance = fragment
                // DialogFragment's private mDismissed and mShownByMe flags are reset through
                // reflection before the add. If either field is not found, the exception is
                // printed and the add still goes ahead.
                var field = DialogFragment::class.java.getDeclaredField("mDismissed")
                field.isAccessible = true
                field.set(instance, false)
                field = DialogFragment::class.java.getDeclaredField("mShownByMe")
                field.isAccessible = true
                field.set(instance, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val ft = fragmentManager.beginTransaction()
            ft.add(fragment, tag)
            // commitAllowingStateLoss lets the add happen even after state is saved, at the price
            // of the transaction possibly being lost on restore.
            ft.commitAllowingStateLoss()
        }
    }

    fun getResourceId(context: Context, message: String): Int {
        return try {
            // getIdentifier returns 0 for an unknown name instead of throwing, so 0 is the usual
            // not-found result and -1 comes only from an exception.
            return context.resources.getIdentifier(
                message,
                "string",
                context.packageName
            )
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    fun getResourceString(context: Context, message: String): String {
        try {
            val result = context.resources.getIdentifier(
                message,
                "string",
                context.packageName
            )
            // An unknown name yields id 0, and getString(0) throws Resources.NotFoundException,
            // which is caught so that "" is returned.
            return context.resources.getString(result)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 按资源名查找字符串，查找失败时返回 key 本身
     */
    fun getStringByKey(context: Context, key: String): String {
        try {
            // If the name has no string resource, the exception is caught and the key itself is
            // returned unchanged.
            return context.getString(
                context.resources.getIdentifier(
                    key,
                    "string",
                    context.packageName
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return key
    }
}
