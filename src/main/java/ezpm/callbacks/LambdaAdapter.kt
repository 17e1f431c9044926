package ezpm.callbacks

import androidx.fragment.app.FragmentActivity

import ezpm.exec.ModuleDownloader
import app.format.CodeUtils

import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.common.os.commondownload.DownloadState
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager

import kotlin.jvm.internal.Ref

// Two-argument callback that dispatches on [kind] to one of several captured lambdas.
class LambdaAdapter(val kind: Int, val primary: Any?, val secondary: Any?, val tertiary: Any?, val quaternary: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * Kind 7 (the default) takes a module name and a DownloadState. A slot holding the wrong type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // kinds 0-6, 8 (and the two constructors only they used): Compose material3 (menus, FAB menu, search bar, tooltip, edge-to-edge dialog, text field) and foundation text context menu own lambdas, merged here by R8; nothing in the program builds them.
            // Kind 7, also the default branch.
            else -> {
                // All four slots are nullable. The dialog and activity are dereferenced only in
                // the states that use them, so a Cancel can arrive with both null.
                val dialog = primary as ResDownloadingDialog?
                val activity = secondary as FragmentActivity?
                val done = tertiary as Ref.BooleanRef?
                val onResult = quaternary as Function3<Boolean, String?, String?, Unit>?
                val module = p1 as String
                // Every terminal outcome passes the same done flag to finishOnce, so all results
                // for one download share it.
                when (val state = p2 as DownloadState) {
                    DownloadState.Cancel -> ModuleDownloader.finishOnce(done!!, onResult!!, false, null, "cancel")
                    // The dialog is shown with a null tag.
                    DownloadState.Prepare -> dialog!!.show(activity!!.supportFragmentManager, null)
                    is DownloadState.Downloading -> {
                        // Progress is shown as the number plus a percent sign, so 42 becomes
                        // "42%".
                        val progress = state.progress
                        // A null binding means the dialog view does not exist yet. That update is
                        // skipped, and the next Downloading state redraws it.
                        val binding = dialog!!.binding
                        if (binding != null) {
                            val progressView = binding.countdownProgress
                            val progressText = CodeUtils.prefixWith(progress, "%")
                            progressView.setProgressAndText(progress, progressText)
                        }
                    }
                    is DownloadState.Completed -> {
                        // A Completed state without isDownload returns here without dismissing the
                        // dialog or calling onResult.
                        if (!state.isDownload) return Unit
                        // Only dismiss while the dialog is still attached to its host.
                        if (!dialog!!.isDetached && dialog.isAdded) {
                            // Dismissing with state loss avoids an IllegalStateException if the
                            // host has already saved its instance state.
                            dialog.dismissAllowingStateLoss()
                        }
                        // A null or empty path counts as a failure ("downloadNoFile"), not a
                        // success.
                        val path = CommonResourceUpdateManager.getModulePath(activity!!, module)
                        if (path.isNullOrEmpty()) ModuleDownloader.finishOnce(
                            done!!,
                            onResult!!,
                            false,
                            null,
                            "downloadNoFile"
                        )
                        else {
                            // The module is recorded in autoDownloaded before the success callback
                            // runs.
                            ModuleDownloader.autoDownloaded[module] = true
                            ModuleDownloader.finishOnce(done!!, onResult!!, true, path, null)
                        }
                    }

                    is DownloadState.Failed -> {
                        // The error is shown on the dialog before the failure is reported.
                        dialog!!.showError();ModuleDownloader.finishOnce(done!!, onResult!!, false, null, "failed")
                    }

                    is DownloadState.UnZipError -> {
                        dialog!!.showError()
                        // The module is removed before the unzip failure is reported.
                        CommonResourceUpdateManager.removeModule(activity!!, module)
                        ModuleDownloader.finishOnce(done!!, onResult!!, false, null, "unZipError")
                    }

                    else -> Unit
                }
                // This branch always yields Unit, whatever the state.
                Unit
            }

            // kind 9 and the old default: composable content lambdas of GeofenceSettingPage and OfflineNotifyPage (the Compose compiler writes them again from the pages' source); nothing builds them.
        }
    }
}
