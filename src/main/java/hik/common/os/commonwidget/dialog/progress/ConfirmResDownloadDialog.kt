/*
 * A resource download dialog that switches one layout between three states: confirming, download
 * progress, and failure with retry. A Builder picks the starting state and tip text, and build
 * attaches the builder to a new dialog. initView wires onConfirm, onRetry, onCancel and onClose,
 * then applies the chosen state. Callers move between states with showDownloading, updateProgress
 * and showError, which act only once views are bound. Only the close icon dismisses the dialog
 * itself.
 */
package hik.common.os.commonwidget.dialog.progress

import android.app.Dialog
import android.view.View
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwConfirmResourceDownloadDialogBinding

class ConfirmResDownloadDialog :
    BaseCommonDialog(R.layout.os_cw_confirm_resource_download_dialog) {

    enum class DialogType {
        ConfirmType, DownloadingType, RetryType
    }

    private var binding: OsCwConfirmResourceDownloadDialogBinding? = null

    var onConfirm: (() -> Unit)? = null

    var onClose: (() -> Unit)? = null

    var onRetry: (() -> Unit)? = null

    var onCancel: (() -> Unit)? = null

    /**
     * This is null when the dialog is created without build or builder. In that case initView
     * keeps the layout's default visibility and leaves waitTips unchanged.
     */
    private var mBuilder: Builder? = null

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


    /**
     * Must be called before the dialog's view is created, because initView reads the builder only
     * once.
     */
    fun builder(builder: Builder): ConfirmResDownloadDialog {
        mBuilder = builder
        return this
    }


    override fun initView(inflaterView: View, dialog: Dialog) {
        binding = OsCwConfirmResourceDownloadDialogBinding.bind(inflaterView).apply {
            title.text = getStringRes("kOSCVGReminder")
            cancelButton.text = getStringRes("kOSCVGDownloadOnCancel")
            cancelButton.setOnClickListener {
                onCancel?.invoke()
            }

            confirmBtn.btn.setOnClickListener {
                onConfirm?.invoke()
            }

            retryBtn.btn.setOnClickListener {
                onRetry?.invoke()
            }

            closeIv.setOnClickListener {
                onClose?.invoke()
                dismiss()
            }

            confirmBtn.btn.text = getStringRes("kOSCVGConfirm")
        }
        // The builder's tip goes into waitTips in every state, including the confirm state, which
        // does not set it again.
        mBuilder?.run {
            binding?.waitTips?.text = downloadingConfirmTip
            when (getDialogType()) {
                DialogType.DownloadingType -> showDownloading(downloadingConfirmTip)
                DialogType.RetryType -> showError(downloadingConfirmTip)
                DialogType.ConfirmType -> showConfirm()
            }
        }

    }

    private fun showConfirm() {
        binding?.apply {
            countdownProgress.visibility = View.GONE
            cancelButton.visibility = View.GONE
            retryBtn.btn.visibility = View.GONE
            confirmBtn.btn.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            tipIv.visibility = View.VISIBLE
            tipIv.setImageResource(R.drawable.os_cw_common_feedback_info)
        }
    }

    /**
     * Hides the confirm, retry, title and icon views and shows progress plus cancel. Progress
     * defaults to 0, so entering this state resets the bar unless a value is passed.
     */
    fun showDownloading(downloadingTip: String, progress: Int = 0) {
        binding?.apply {
            countdownProgress.visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            title.visibility = View.GONE
            confirmBtn.btn.visibility = View.GONE
            retryBtn.btn.visibility = View.GONE
            tipIv.visibility = View.GONE
            waitTips.text = downloadingTip
        }
        updateProgress(progress)
    }

    /**
     * Shows the failure icon and the retry button, with its label looked up by name, and hides
     * progress, cancel and confirm.
     */
    fun showError(errorTip: String) {
        binding?.apply {
            waitTips.text = errorTip
            tipIv.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            countdownProgress.visibility = View.GONE
            cancelButton.visibility = View.GONE
            confirmBtn.btn.visibility = View.GONE
            retryBtn.btn.apply {
                visibility = View.VISIBLE
                text = getStringRes("kOSCVGRetry")
            }
            tipIv.setImageResource(R.drawable.os_cw_download_icon_failure)
        }
    }

    /**
     * The value is passed through as given, and its label is the number plus a percent sign, so 42
     * shows "42%".
     */
    fun updateProgress(progress: Int) {
        binding?.apply {
            countdownProgress.setProgress(progress, "$progress%")
        }
    }

    class Builder {

        /**
         * Defaults to ConfirmType, so a builder without setDialogType opens in the confirm state.
         */
        private var dialogType: DialogType = DialogType.ConfirmType

        var downloadingConfirmTip: String = ""
            private set

        fun setDialogType(dialogType: DialogType = DialogType.ConfirmType): Builder {
            this.dialogType = dialogType
            return this
        }

        fun getDialogType(): DialogType {
            return dialogType
        }

        fun build(): ConfirmResDownloadDialog {
            return ConfirmResDownloadDialog().builder(this)
        }

        fun setConfirmTip(downloadingTip: String): Builder {
            this.downloadingConfirmTip = downloadingTip
            return this
        }
    }
}
