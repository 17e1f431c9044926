/*
 * Shows a popup with the shared title, buttons and a caller-supplied body at a fixed portrait
 * height. That height is dialogHeight when it is given, and otherwise the base screen-derived
 * height.
 */
package hik.common.os.commonwidget.dialog.popup

import android.content.Context
import android.view.View

import hik.common.os.commonwidget.R

class OSCWCustomContentDialog(
    context: Context,
    private val title: String?,
    private val buttonList: List<String>?,
    private val buttonClickListeners: List<OSCWPopup.OSCWPopupButtonClickListener>?,
    private val customView: View,
    private val dialogHeight: Int? = null
) : OSCWBasePopupDialog(context) {

    override fun getImplLayoutId(): Int = R.layout.os_cw_custom_content_dialog

    /**
     * A null dialogHeight falls back to the same value the base class uses by default.
     */
    override fun getPortraitHeight(): Int {
        return dialogHeight ?: OSCWBasePopupDialog.getDialogHeight(context)
    }

    override fun isWrapContent(): Boolean = false

    override fun onInitContent(popupContentView: View) {
        setupTitleAndButtons(
            popupContentView,
            title,
            buttonList,
            buttonClickListeners,
            customView
        )
    }
}
