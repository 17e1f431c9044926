/*
 * A download progress dialog built on BaseCommonDialog. initView binds the tip text, progress
 * ring, error icon and two buttons from its layout, and updateProgress drives the ring.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ezpm.dialog10.DialogButtonActions
import ezpm.dialog10.DownloadingClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.DownloadProgress

class DownloadingDialog : BaseCommonDialog(R.layout.app_download_dialog_layout) {

    var waitTipsText: TextView? = null
    var errorIcon: ImageView? = null
    var progressBar: DownloadProgress? = null

    /**
     * Read only inside initView, so it must be set before the view is built if it is to hide the
     * buttons.
     */
    var downloadState: DialogButtonActions? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Shows [progress] percent on the ring, with [text] as its centre label. */
    fun updateProgress(progress: Int, text: String) {
        // Does nothing until initView has bound progressBar; the label is set before the progress
        // value.
        progressBar?.let {
            it.denominator = text
            it.setProgress(progress.toFloat())
        }
    }

    override fun initView(inflaterView: View, dialog: Dialog) {
        waitTipsText = inflaterView.findViewById(R.id.waitTips)
        // next_button fills virtualButton and cancel_button fills confirmButton; they get
        // DownloadingClickListener with indices 0 and 1.
        virtualButton = inflaterView.findViewById(R.id.next_button)
        confirmButton = inflaterView.findViewById(R.id.cancel_button)
        progressBar = inflaterView.findViewById(R.id.countdownProgress)
        errorIcon = inflaterView.findViewById(R.id.error_iv)
        errorIcon?.visibility = View.GONE
        virtualButton?.setOnClickListener(DownloadingClickListener(this, 0))
        confirmButton?.setOnClickListener(DownloadingClickListener(this, 1))
        downloadState?.let {
            // A dismissible state hides both buttons; a null state or a non-dismissible one leaves
            // them visible as laid out.
            if (it.dismissible) {
                virtualButton?.visibility = View.GONE
                confirmButton?.visibility = View.GONE
            }
        }
    }
}
