package ezpm.callbacks2



import dialog.manager.DialogTaskManager
import app.dispatch8.TaskDispatchRunnable
import app.common.observable.ComparableFlag
import ezpm.tip.TransferTipHelper

import hik.business.os.convergence.component.serverfiles.configresource.WebRes
import hik.business.os.convergence.component.serverfiles.configresource.WebResUtils
import hik.business.os.convergence.feature.device.batchadd.DeviceBatchAddActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferTipDialog
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.model.H5Result

import kotlin.Unit

/**
 * Single-argument callback that runs one of several handlers, chosen by [index],
 * with [target] as the captured receiver.
 */
class DispatchFunction(val target: Any?, val index: Int) : (Any?) -> Any? {
    /**
     * Each branch casts target and p1 to the types its handler expects, so a mismatched pair
     * throws ClassCastException here. Any index not listed, negatives included, falls to the final
     * branch (kind 13).
     */
    override fun invoke(p1: Any?): Any? {
        when(index) {
            // kinds 0, 17-27: Compose material3 pull-to-refresh's, CameraX's and Compose runtime's own lambdas, merged here by R8; nothing in the program builds them.
            1 -> {
                val activity = target as DeviceBatchAddActivity
                val sign = 3
                // p1 must be a non-null Int, or the cast throws before the batch configuration
                // resource is launched or downloaded.
                WebResUtils.launchOrDownload(
                    activity,
                    WebRes.BatchConfig,
                    TaskDispatchRunnable(activity, 5, p1 as Int, sign)
                )
                return Unit
            }
            // kind 2: its body stands inline in OblatixDevicePreviewPresenter.getDeviceInfo (the channel fetch's error lambda); nothing builds it.
            // kinds 3, 4: CompanyInfoUpdatePop's UiEvent observer and DeviceListActivity.onDeviceListChanged, written against another version of those hosts (the current pop observes CompanyInfoStateObserver / confirmEvent and has no uiView; the current activity holds no onDeviceListChanged); nothing builds them.
            // kind 5: the time-zone picker of SiteMyDeviceActivity, another version of the site-transfer config page (in no file; the current TransferSiteConfigActivity opens the same picker through app.transfer.listener.TransferSiteConfigCallback); nothing builds it.
            6 -> {
                val dialog = target as TransferTipDialog
                p1 as OemConnectBean
                // The tip status is reset before the dialog closes and its task is completed.
                TransferTipHelper.setStatus(dialog.tipInfo, 0)
                dialog.dismiss()
                DialogTaskManager.dismissTask("DeviceTransferDialogTask")
                return Unit
            }
            // kind 7: its body stands inline in BaseExtDevConfigActivity's linked-subsystem multi-select removeListener; nothing builds it.
            // kinds 8, 9: written against another version of SubSystemFragment / SubSystemPresenter (no showEditSubsysNameDialog, failToGetDeviceInfoCb); nothing builds them.
            // kind 10: its body stands inline in SharePermissionBrowseAndEditDialog.initObservers (the currentEditingData observer); nothing builds it.
            11 -> {
                (target as ComparableFlag).current = p1
                return Unit
            }
            12 -> {
                // Only the type is checked. Null passes because the cast is nullable.
                p1 as H5Result?
                return Unit
            }
            // Kind 13, also the default branch.
            else -> {
                (target as HPCWebViewActivity).h5Result = p1 as H5Result?
                return Unit
            }
            // kinds 14-16: their bodies stand inline in AIChatComposerStore's Boolean update lambdas and AIChatSessionStore.setMessagePagination / setTopBar (the update lambdas); nothing builds them.
            // kind 28 and the old default: their bodies stand inline in AddDeviceEditNamePresenter and KeypadConfigPresenter (doOnSubscribe { addDisposable(it) }); nothing builds them.
        }
    }

}
