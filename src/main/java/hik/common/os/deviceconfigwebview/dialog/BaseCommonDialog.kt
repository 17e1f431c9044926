/*
 * Builds a dialog from a layout resource id that cannot be closed by touching outside it, by
 * cancelling or by any key. onCreateDialog inflates the layout, places it in a styled dialog with
 * a transparent window background, then passes both to initView so subclasses can bind their
 * views. show goes through Util.showDialogFragment and supplies a default tag when none is given.
 */
package hik.common.os.deviceconfigwebview.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.deviceconfigwebview.R
import hik.common.os.deviceconfigwebview.utils.Util

open class BaseCommonDialog(
    private val inflaterViewId: Int
) : DialogFragment() {


    var onNextButton: Button? = null
    var onCancelButton: Button? = null

    /**
     * Hook that runs once per onCreateDialog, after the content view is set, so subclasses can
     * find and wire views in it; the base version does nothing.
     */
    open fun initView(inflaterView: View, dialog: Dialog){
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        //加截Layout
        val inflater = requireActivity().layoutInflater
        // A null root means the layout's own root layout parameters are not applied here.
        val view = inflater.inflate(inflaterViewId, null)

        val dialog = Dialog(requireActivity(), R.style.webconfig_style_sweet_dialog)
        val drawable = ColorDrawable(resources.getColor(R.color.transparent))
        dialog.window?.setBackgroundDrawable(drawable)

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Consume every key event so the back key cannot close the dialog
        dialog.setOnKeyListener { _, _, _ -> true }
        // Runs last, so subclasses see the finished dialog.
        initView(view, dialog)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null tag falls back to "WebconfigResDownloading".
        Util.showDialogFragment(this, manager, tag ?: "WebconfigResDownloading")
    }

    open class BaseBuilder{
        var onNextCallback: ICommonClickCallback? = null
        var onCancelCallback: ICommonClickCallback? = null
    }
}
