/*
 * Bottom sheet sized to its content that shows the config type layout. On view setup it confirms
 * each required child exists, then wires the close button and both options to DialogClickListener
 * with indices 0, 1 and 2. A missing view aborts setup with an exception naming that view's
 * resource. The WebTypeHandler passed in is exposed as a plain public field.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.device.dispatch.DialogClickListener
import ezpm.sitedetail2.WebTypeHandler
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog

class SelectConfigTypeDialog(@JvmField val onClickListener: WebTypeHandler) : OSCVGBottomSheetDialog() {

    override fun getLayoutId(): Int {
        return R.layout.layout_config_type_dialog
    }

    override fun initParam() {
        // Sheet height follows the content rather than a fixed size.
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        val root = dialogView
        // 依次校验布局中必需的控件，缺失时抛出异常
        var id = R.id.close_iv
        val closeIv = ViewBindings.findChildViewById<ImageView>(root, id)
        if (closeIv != null) {
            id = R.id.description_text
            if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                id = R.id.divider
                if (ViewBindings.findChildViewById<View>(root, id) != null) {
                    id = R.id.option_one
                    val optionOne = ViewBindings.findChildViewById<LinearLayout>(root, id)
                    if (optionOne != null) {
                        id = R.id.option_two
                        val optionTwo = ViewBindings.findChildViewById<LinearLayout>(root, id)
                        if (optionTwo != null) {
                            id = R.id.options_container
                            if (ViewBindings.findChildViewById<LinearLayout>(root, id) != null) {
                                id = R.id.title
                                if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                                    // Throws ClassCastException if the layout root is not a
                                    // ConstraintLayout.
                                    root as ConstraintLayout
                                    closeIv.setOnClickListener(DialogClickListener(this, 0))
                                    optionOne.setOnClickListener(DialogClickListener(this, 1))
                                    optionTwo.setOnClickListener(DialogClickListener(this, 2))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if divider is absent, id is still R.id.divider here and the message names
        // that resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
