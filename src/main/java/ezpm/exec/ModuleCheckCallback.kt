/*
 * Handles the result of a module update check. It closes the loading indicator, then either
 * downloads every module the check reported or, when nothing needs downloading, reports the local
 * path found earlier. Final results go through ModuleDownloader.finishOnce with the shared once
 * flag, so the caller's callback fires at most once.
 */
package ezpm.exec

import androidx.fragment.app.FragmentActivity
import ezpm.callbacks.LambdaAdapter
import app.ui.DialogHelper
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.commondownload.DownloadState
import kotlin.jvm.internal.Ref

class ModuleCheckCallback(private val helper : DialogHelper,
                          private val commonResourceType: Ref.ObjectRef<CommonResourceType>,
                          private val pathRemote: String?,
                          private val moduleName: String,
                          private val downloadDialog: ResDownloadingDialog,
                          private val activity: FragmentActivity,
                          private val once: Ref.BooleanRef,
                          private val callback: Function3<Boolean, String?, String?, Unit>) : Function1<List<ModuleCheck>, Unit> {

    override fun invoke(moduleChecks: List<ModuleCheck>) {
        helper.dismissLoading()
        // A non-empty list means updates exist. The modules are downloaded under the shared
        // resource type, and each (String, DownloadState) report goes to the LambdaAdapter built
        // from the dialog, activity, once flag and callback.
        if (moduleChecks.isNotEmpty()) {
            val downloadModuleList = moduleChecks.map { it.moduleName }
            CommonResourceUpdateManager.downloadModuleList(
                    downloadModuleList,
                    commonResourceType.element,
                    LambdaAdapter(7, downloadDialog, activity, once, callback) as (String, DownloadState) -> Unit
                                                          )
        } else { // 已经是最新版本不需要下载
            // pathRemote is the module path found before the check. Without one, nothing is
            // present locally, and the result is a failure with the message emptyNoFile.
            if (!pathRemote.isNullOrEmpty()) {
                // 标记本次启动已自动下载过，避免重复触发
                ModuleDownloader.autoDownloaded[moduleName] = true
                ModuleDownloader.finishOnce(once, callback, true, pathRemote, "alreadyDownload")
            } else {
                ModuleDownloader.finishOnce(once, callback, false, null, "emptyNoFile")
            }
        }
    }
}
