/*
 * Builds a dialog from the given layout resource, with no title and a transparent background, and
 * hands the inflated view to a subclass hook. onCreateDialog inflates the layout, styles and locks
 * the dialog, then calls initView before returning it, so subclasses wire their views there.
 * BaseBuilder only carries two optional click callbacks.
 */
package hik.common.os.commonwidget.dialog.progress

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import hik.common.os.commonwidget.R

/**
 * 一个基础dialog，封装了基础的dialog步骤，可以根据这个类来进行dialog的扩展，方便扩展
 */
open class BaseCommonDialog(private val inflaterViewId: Int) : DialogFragment() {

    var onNextButton: Button? = null
    var onCancelButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflaterView =
                requireActivity().layoutInflater.inflate(inflaterViewId, null) as View
        val customDialog = Dialog(requireActivity(), R.style.os_cw_style_sweet_dialog)
        // 设置dialog背景为透明
        val dialogColorDrawableBackground =
                ColorDrawable(resources.getColor(android.R.color.transparent))
        customDialog.window?.setBackgroundDrawable(dialogColorDrawableBackground)
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        customDialog.setContentView(inflaterView)
        customDialog.setCanceledOnTouchOutside(false)
        // Together with the key listener below, which consumes every key event including back,
        // neither outside touches nor the back key close the dialog.
        customDialog.setCancelable(false)
        // 屏蔽所有按键事件
        customDialog.setOnKeyListener { _, _, _ -> true }
        // initView runs after setContentView, so the inflated view is already attached when
        // subclasses bind it, and before the dialog is shown.
        initView(inflaterView, customDialog)
        return customDialog
    }

    /**
     * 页面元素的初始化
     */
    open fun initView(inflaterView: View, dialog: Dialog) {

    }

    open class BaseBuilder {
        var onNextCallback: ICommonClickCallback? = null
        var onCancelCallback: ICommonClickCallback? = null
    }
}
