package app.core

import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils

/**
 * Short toasts. A duration of 0 is Toast.LENGTH_SHORT and 1 Toast.LENGTH_LONG; the toast is shown
 * on the main thread whatever thread asks for it.
 */
object ToastHelper {

    @JvmStatic
    fun show(duration: Int, text: CharSequence?) {
        val context = AppUtils2.getApp()
        ThreadUtils.runOnUiThread { Toast.makeText(context, text ?: "", duration).show() }
    }

    @JvmStatic
    fun showToast(duration: Int, text: CharSequence?) {
        show(duration, text)
    }

    @JvmStatic
    fun show(context: Context, resId: Int) {
        show(Toast.LENGTH_SHORT, context.getString(resId))
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) {
        show(Toast.LENGTH_SHORT, text)
    }
}
