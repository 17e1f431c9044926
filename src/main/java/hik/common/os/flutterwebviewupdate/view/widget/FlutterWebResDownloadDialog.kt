/*
 * Shows a download dialog that switches one inflated layout between three states: a confirmation
 * prompt, a progress view with a cancel button, and a failure view with a retry button. Callers
 * set the starting state and tip text on a Builder, because the view binding only exists once
 * initView has run. Before then, every show method returns without effect, except showError, which
 * records itself into the Builder. Button clicks are passed to the optional callback properties,
 * and show() adds the fragment to the manager through its own transaction.
 */
package hik.common.os.flutterwebviewupdate.view.widget

import android.app.Dialog
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwConfirmResourceDownloadDialogBinding
import hik.common.os.commonwidget.dialog.progress.BaseCommonDialog

import java.lang.reflect.Field

class FlutterWebResDownloadDialog : BaseCommonDialog(R.layout.os_cw_confirm_resource_download_dialog) {

    /**
     * Set only in initView. While it is null, showConfirm, showDownloading and updateProgress do
     * nothing.
     */
    private var binding: OsCwConfirmResourceDownloadDialogBinding? = null

    /**
     * Read once in initView to choose the first state and tip. showError writes into it when
     * called before the view exists.
     */
    private var mBuilder: Builder? = null

    fun builder(builder: Builder): FlutterWebResDownloadDialog {
        mBuilder = builder
        return this
    }


    /**
     * The text shows the same number with a percent sign, so 45 renders as "45%".
     */
    fun updateProgress(progress: Int) {
        binding?.let { ui ->
            ui.countdownProgress.setProgress(progress, "$progress" + "%")
        } ?: return
    }

    /**
     * Invoked from the click listeners set in initView. Only the close icon also dismisses the
     * dialog; the other buttons leave that to the callback.
     */
    var onRetry: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    var onCancel:(() -> Unit)? = null

    //default show confirm layout
    private fun showConfirm() {
        binding?.let { ui ->
            ui.countdownProgress.visibility = View.GONE
            ui.cancelButton.visibility = View.GONE
            ui.retryBtn.btn.visibility = View.GONE
            ui.confirmBtn.btn.visibility = View.VISIBLE
            ui.title.visibility = View.VISIBLE
            ui.tipIv.visibility = View.VISIBLE
            ui.tipIv.setImageResource(R.drawable.os_cw_common_feedback_info)
        } ?: return
    }
    /**
     * If called before initView, nothing is stored, so the dialog opens in whatever state the
     * Builder holds.
     */
    fun showDownloading(downloadingTip: String, progress: Int = 0) {
        binding?.let { ui ->
            ui.countdownProgress.visibility = View.VISIBLE
            ui.cancelButton.visibility = View.VISIBLE
            ui.title.visibility = View.GONE
            ui.confirmBtn.btn.visibility = View.GONE
            ui.retryBtn.btn.visibility = View.GONE
            ui.tipIv.visibility = View.GONE
            ui.waitTips.text = downloadingTip
        } ?: return
        // Runs after the views are set, so a call with progress 30 both shows the bar and labels
        // it "30%".
        updateProgress(progress)
    }

    //renew show
    fun showError(errorTip: String) {
        binding?.let { ui ->
            ui.waitTips.text = errorTip
            ui.tipIv.visibility = View.VISIBLE
            ui.title.visibility = View.VISIBLE
            ui.countdownProgress.visibility = View.GONE
            ui.cancelButton.visibility = View.GONE
            ui.confirmBtn.btn.visibility = View.GONE
            ui.retryBtn.btn.visibility = View.VISIBLE
            ui.retryBtn.btn.text = getStringRes("kOSCVGRetry")
            ui.tipIv.setImageResource(R.drawable.os_cw_download_icon_failure)
        } ?: run {
            mBuilder?.setDialogType(DialogType.RetryType)
            mBuilder?.setConfirmTip(errorTip)
        }
    }

    /**
     * Looks the string up by name at runtime. An unknown name gives id 0, getString then throws,
     * and the catch turns that into an empty string.
     */
    private fun getStringRes(res: String): String {
        try {
            val resId = requireContext().resources.getIdentifier(
                res,
                "string",
                requireContext().packageName,
            )
            return requireContext().getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Holds the first state and tip; build() hands this instance to a new dialog. Defaults are an
     * empty tip and ConfirmType.
     */
    class Builder {
        private var downloadingConfirmTip: String = ""
        private var dialogType: DialogType = DialogType.ConfirmType
        fun build(): FlutterWebResDownloadDialog {
            return FlutterWebResDownloadDialog().builder(this)
        }

        fun setConfirmTip(downloadingTip: String): Builder {
            this.downloadingConfirmTip = downloadingTip
            return this
        }

        fun getDownloadingConfirmTip(): String {
            return downloadingConfirmTip
        }


        fun setDialogType(dialogType: DialogType = DialogType.ConfirmType): Builder {
            this.dialogType = dialogType
            return this
        }

        fun getDialogType(): DialogType {
            return dialogType
        }
    }

    /**
     * initView maps the first three values to a show method. Error takes its empty branch, so the
     * layout keeps its inflated defaults apart from the texts set there.
     */
    enum class DialogType {
        ConfirmType,
        DownloadingType,
        RetryType,
        Error
    }


    /**
     * Runs after inflation. It fills the fixed texts, wires the buttons and then applies the
     * Builder's state.
     */
    override fun initView(inflaterView: View, dialog: Dialog) {
        val ui: OsCwConfirmResourceDownloadDialogBinding = OsCwConfirmResourceDownloadDialogBinding.bind(inflaterView)
        ui.title.text = getStringRes("kOSCVGReminder")
        ui.cancelButton.text = getStringRes("kOSCVGDownloadOnCancel")
        ui.cancelButton.setOnClickListener {
            onCancel?.invoke()
        }
        ui.confirmBtn.btn.setOnClickListener {
            onConfirm?.invoke()
        }
        ui.retryBtn.btn.setOnClickListener {
            onRetry?.invoke()
        }
        ui.closeIv.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }
        ui.confirmBtn.btn.text = getStringRes("kOSCVGConfirm")
        // Assigned before the state switch, because the show methods return early while binding is
        // null.
        binding = ui
        mBuilder?.let {
            // Set for every type, including Error, which applies no other state.
            ui.waitTips?.text = it.getDownloadingConfirmTip()
            when (it.getDialogType()) {
                DialogType.ConfirmType -> {
                    showConfirm()
                }
                DialogType.DownloadingType -> {
                    showDownloading(it.getDownloadingConfirmTip())
                }
                DialogType.RetryType -> {
                    showError(it.getDownloadingConfirmTip())
                }
                else -> {

                }
            }

        }
    }


    /**
     * Adds the fragment only when it is not added, visible or removing and has no tag yet. A
     * fragment that was already added once therefore ignores repeated show calls.
     */
    private fun showDialogFragment(
        fragment: Fragment, fragmentManager: FragmentManager, tag: String?
    ) {
        if (!fragment.isAdded && !fragment.isVisible && !fragment.isRemoving) {
            // When DialogFragment is not showing
            if (fragment.tag == null) {
                try {
                    // Sets the private mDismissed and mShownByMe flags of a fresh DialogFragment via reflection
                    val simplePrivateClass: DialogFragment = DialogFragment::class.java.getConstructor().newInstance()
                    val mDismissedField: Field =
                        DialogFragment::class.java.getDeclaredField("mDismissed")
                    mDismissedField.isAccessible = true
                    mDismissedField.set(simplePrivateClass, false)
                    val mShownByMeField: Field =
                        DialogFragment::class.java.getDeclaredField("mShownByMe")
                    mShownByMeField.isAccessible = true
                    mShownByMeField.set(simplePrivateClass, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // commitAllowingStateLoss lets this run even after the host saved its state. In
                // that case the added dialog may be lost if the state is restored.
                val ft: FragmentTransaction = fragmentManager.beginTransaction()
                ft.add(fragment, tag)
                ft.commitAllowingStateLoss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Without a tag from the caller, the fixed "FlutterWebResDownloading" tag is used.
        showDialogFragment(this, manager, tag ?: "FlutterWebResDownloading")
    }
}
