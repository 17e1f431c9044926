/*
 * Shows the same title, button and custom-view popup as the fixed-height variant, but sizes it to
 * its content in portrait. Returning true from isWrapContent makes the base class measure the
 * content and cap its height at the default maximum.
 */
package hik.common.os.commonwidget.dialog.popup

import android.content.Context
import android.view.View

import hik.common.os.commonwidget.R

class OSCWCustomWrapContentDialog(
    context: Context,
    private val title: String?,
    private val buttonList: List<String>?,
    private val buttonClickListeners: List<OSCWPopup.OSCWPopupButtonClickListener>?,
    private val customView: View
) : OSCWBasePopupDialog(context) {

    override fun getImplLayoutId(): Int = R.layout.os_cw_custom_wrap_content_dialog

    override fun isWrapContent(): Boolean = true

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
