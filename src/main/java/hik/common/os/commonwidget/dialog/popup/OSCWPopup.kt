/*
 * Offers shortcuts that build a custom-content popup dialog, show it at once and return it to the
 * caller. It also offers an adapter that turns a plain lambda into the button listener those
 * dialogs take.
 */
package hik.common.os.commonwidget.dialog.popup

import android.content.Context
import android.view.View

object OSCWPopup {

    @JvmStatic
    fun showCustomContent(
        context: Context,
        title: String? = null,
        buttonList: List<String>? = null,
        buttonClickListeners: List<OSCWPopupButtonClickListener>? = null,
        customView: View,
        dialogHeight: Int? = null
    ): OSCWCustomContentDialog {
        return OSCWCustomContentDialog(
            context,
            title,
            buttonList,
            buttonClickListeners,
            customView,
            dialogHeight
        ).apply {
            show()
        }
    }

    @JvmStatic
    fun showCustomWrapContent(context: Context, title: String? = null, buttonList: List<String>? = null, buttonClickListeners: List<OSCWPopupButtonClickListener>? = null, customView: View): OSCWCustomWrapContentDialog {
        return OSCWCustomWrapContentDialog(context, title, buttonList, buttonClickListeners, customView).apply {
            show()
        }
    }

    fun interface OSCWPopupButtonClickListener {
        fun onClick(view: View): Boolean
    }

    /**
     * Runs the action, then always returns true.
     */
    fun onClick(action: (View) -> Unit): OSCWPopupButtonClickListener = object : OSCWPopupButtonClickListener {
        override fun onClick(view: View): Boolean {
            action(view)
            return true
        }
    }
}
