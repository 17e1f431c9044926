/*
 * Shows resource download progress with a tip text, a percentage progress bar and a cancel button
 * that calls onCancel and then dismisses. Set customTips before the dialog's view is created.
 * showError and updateProgress do nothing until initView has bound the views.
 */
package hik.common.os.commonwidget.dialog.progress

import android.app.Dialog
import android.view.View
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwResourceDownloadDialogBinding

class CommonResDownloadingDialog :
    BaseCommonDialog(R.layout.os_cw_resource_download_dialog) {

    private var binding: OsCwResourceDownloadDialogBinding? = null

    var onCancel: (() -> Unit)? = null

    var customTips: String? = null

    /**
     * Looks up a string resource by name at runtime. On any failure, such as a null context or an
     * unknown name, it prints the stack trace and returns an empty string.
     */
    private fun getStringRes(res: String): String {
        return try {
            val id =
                context!!.resources.getIdentifier(res, "string", context!!.packageName)
            context!!.getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun initView(inflaterView: View, dialog: Dialog) {
        binding = OsCwResourceDownloadDialogBinding.bind(inflaterView).apply {
            waitTips.text = customTips ?: getStringRes("kOSCVGInDownloading")

            cancelButton.text = getStringRes("kOSCVGDownloadOnCancel")
            cancelButton.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
        }
    }

    fun showError() {
        binding?.apply {
            waitTips.text = getStringRes("kOSCVGDownloadFailed")
            errorIv.visibility = View.VISIBLE
            countdownProgress.visibility = View.GONE
        }
    }

    fun updateProgress(progress: Int) {
        binding?.apply {
            countdownProgress.setProgress(progress, "$progress%")
        }
    }
}
