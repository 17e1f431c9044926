/*
 * Shows centred toasts built from custom layouts and colored from OSCWColorTheme's current colors.
 * show and showLong build a text-only toast through makeText and then show it, while showError,
 * showSuccess and the public showTips pass an icon to the private showTips, which builds and shows
 * in one step. Every build overwrites the single mToast field, so the object only ever holds the
 * latest toast. A requested LENGTH_SHORT becomes LENGTH_LONG when the message measures at least
 * 1500 px with mFontPaint.
 */
package hik.common.os.commonwidget.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb

/**
 * 展示自定义样式的Toast
 */
object ToastEx {

    /**
     * Holds only the most recently built toast; show and showLong read it right after makeText
     * assigns it, so makeText must run before those reads.
     */
    private var mToast: Toast? = null
    /**
     * A Paint with default settings that is never configured here; isLongText measures every
     * message with it.
     */
    private val mFontPaint = Paint()

    @SuppressLint("ShowToast")
    private fun makeText(
        context: Context,
        message: CharSequence,
        duration: Int
    ) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.os_cw_custom_toast, null)
        //初始化对话框本身
        // The dialog panel's background (comp.dialog holds only title and action-bar backgrounds) and
        // the text on it.
        layout.findViewById<LinearLayout>(R.id.toast_root).background.setTint(
            OSCWColorTheme.currentColors().core.ctrl.dialogClientBg.toArgb()
        )
        layout.findViewById<TextView>(R.id.toast_text).run {
            setTextColor(OSCWColorTheme.currentColors().core.text.txt.toArgb())
            text = message
        }

        // The previous toast reference is replaced without being cancelled; makeText only builds
        // the toast, and its callers show it.
        mToast = Toast(context)
        mToast!!.run {
            setView(layout)
            // getShowDuration may promote LENGTH_SHORT to LENGTH_LONG for long messages.
            setDuration(getShowDuration(duration, message))
            setGravity(Gravity.CENTER, 0, 0)
        }
    }

    private fun showTips(
        context: Context,
        message: CharSequence,
        drawable: Drawable,
        duration: Int,
        color: Int?
    ) {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(R.layout.os_cw_custom_toast_with_image, null)
        //初始化对话框本身
        // The dialog panel's background and the text on it, as in makeText.
        layout.findViewById<LinearLayout>(R.id.toast_root).background?.setTint(
            OSCWColorTheme.currentColors().core.ctrl.dialogClientBg.toArgb()
        )
        val toastIcon = layout.findViewById<ImageView>(R.id.toast_icon)
        val toastText = layout.findViewById<TextView>(R.id.toast_text)
        toastText.setTextColor(OSCWColorTheme.currentColors().core.text.txt.toArgb())
        toastIcon.setImageDrawable(drawable)
        toastIcon.apply {
            // With color null the icon keeps the drawable's own colors, and every caller shown
            // passes null.
            if (color != null) { //若有传入颜色则设置Tint统一
                setColorFilter(color)
            }
            visibility = View.VISIBLE
        }

        toastText.run {
            // An empty message hides the text view so only the icon shows, which is the default
            // case for showError and showSuccess.
            visibility = if (message.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = message
        }

        mToast = Toast(context)
        mToast!!.run {
            setView(layout)
            setDuration(getShowDuration(duration, message))
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * 展示失败提示Toast(带图)
     */
    fun showError(
        context: Context,
        message: CharSequence = ""
    ) {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.os_cw_icon_failure)!!
        showTips(context, message, drawable, Toast.LENGTH_SHORT, null)
    }

    /**
     * 展示成功提示Toast（带图）
     */
    fun showSuccess(
        context: Context,
        message: CharSequence = ""
    ) {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.os_cw_icon_success)!!
        showTips(context, message, drawable, Toast.LENGTH_SHORT, null)
    }

    /**
     * From Java, JvmOverloads generates overloads for the defaulted parameters. The default icon
     * is looked up from the caller's context, and a null icon shows nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun showTips(
        context: Context,
        message: String = "",
        icon: Drawable? = AppCompatResources.getDrawable(context, R.drawable.os_cw_unallocated_line_48)
    ) {
        icon?.let {
            showTips(context, message, icon, Toast.LENGTH_SHORT, null)
        }
    }

    /**
     * 展开短Toast
     */
    fun show(
        context: Context,
        message: CharSequence
    ) {
        // An empty message shows nothing and leaves mToast unchanged.
        if (!TextUtils.isEmpty(message)) {
            // The layout and the toast are built from the application context, not from the
            // caller's context.
            val appContext = context.applicationContext
            makeText(appContext, message, Toast.LENGTH_SHORT)
            mToast?.show()
        }
    }

    /**
     * 展开长Toast
     */
    fun showLong(
        context: Context,
        message: CharSequence
    ) {
        if (!TextUtils.isEmpty(message)) {
            val appContext = context.applicationContext
            makeText(appContext, message, Toast.LENGTH_LONG)

            mToast?.show()
        }
    }

    /**
     * Only LENGTH_SHORT is adjusted; any other value is returned as is. For example, LENGTH_SHORT
     * with a message measuring 1600 px returns LENGTH_LONG.
     */
    private fun getShowDuration(
        duration: Int,
        message: CharSequence
    ): Int {
        return if (duration == Toast.LENGTH_SHORT) {
            if (isLongText(message)) {
                Toast.LENGTH_LONG
            } else {
                Toast.LENGTH_SHORT
            }
        } else duration
    }

    private fun isLongText(message: CharSequence): Boolean {
        // Empty text never counts as long; otherwise the 1500 threshold applies to the pixel width
        // measured by mFontPaint.
        return !TextUtils.isEmpty(message) && (getContentWidth(message.toString()) >= 1500F)
    }

    private fun getContentWidth(text: String): Float {
        return mFontPaint.measureText(text)
    }
}
