/*
 * Shows download progress inside the base dialog. initView binds the layout and wires the cancel
 * button, and updateProgress and showError change the bound views afterwards.
 */
package hik.common.os.deviceconfigwebview.dialog

import android.app.Dialog
import android.view.View
import hik.common.os.deviceconfigwebview.R
import hik.common.os.deviceconfigwebview.databinding.WebconfigResourceDownloadDialogBinding

class WebconfigResDownloadingDialog
    : BaseCommonDialog(R.layout.webconfig_resource_download_dialog) {

    var onCancel: (() -> Unit)? = null
    // Stays null until onCreateDialog runs, so updateProgress and showError do nothing before
    // then.
    var binding: WebconfigResourceDownloadDialogBinding? = null

    override fun initView(inflaterView: View, dialog: Dialog) {
        val _binding = WebconfigResourceDownloadDialogBinding.bind(inflaterView)
        _binding.cancelButton.setOnClickListener(this::onCancelClick)
        binding = _binding
    }

    // Notifies the listener first, then closes the dialog.
    private fun onCancelClick(view: View){
        onCancel?.invoke()
        dismiss()
    }

    fun updateProgress(progress: Int){
        // A progress of 42 sets the bar to 42 and its label to "42%".
        binding?.countdownProgress?.setProgress(progress, "$progress%")
    }

    // Replaces the progress bar with an error icon and a failure message.
    fun showError(){
        binding?.apply {
            waitTips.setText(getString(R.string.kOSCVGDownloadFailed))
            errorIv.visibility = View.VISIBLE
            countdownProgress.visibility = View.GONE
        }
    }

}
