/*
 * Shows a dialog while a web resource downloads. The cancel button only forwards to
 * `cancelCallback`, which the owner sets. `showError` swaps the countdown progress for an error
 * icon and a failure message. The binding lives from `initView` until `onDetach`, so later
 * `showError` calls do nothing.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.WebResourceDownloadDialogBinding

class ResDownloadingDialog : BaseCommonDialog(R.layout.web_resource_download_dialog) {

    /**
     * Stays null before `initView` and again after `onDetach`, and every use goes through a null
     * check.
     */
    internal var binding: WebResourceDownloadDialogBinding? = null

    /**
     * Left null, a cancel tap does nothing, and the dialog does not dismiss itself here.
     */
    var cancelCallback: (() -> Unit)? = null

    override fun initView(inflaterView: View, dialog: Dialog) {
        binding = WebResourceDownloadDialogBinding.bind(inflaterView).apply {
            cancelButton.setOnClickListener {
                cancelCallback?.invoke()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        binding = null
    }

    /**
     * Hides the progress with GONE, so it frees its layout space, while the error icon and failure
     * text replace it.
     */
    fun showError() {
        binding?.apply {
            waitTips.text = getString(R.string.kOSCVGDownloadFailed)
            errorIv.visibility = View.VISIBLE
            countdownProgress.visibility = View.GONE
        }
    }

    companion object {
        /** The request code with which a download's result comes back to the dialog's owner. */
        const val REQUEST_CODE = 0x5244
    }
}
