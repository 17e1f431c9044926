package app.ralmeno

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ezpm.alarm.CaptureDispatcher
import ezpm.callback.DispatchFunction1
import ezpm.callbacks.ComposeCallbackDispatcher
import ezpm.dialog10.PositiveClickListener
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.OneHikIdUpgradeSuccessDialogTask
import ezpm.dialogtask.OneHikIdUpgradeTask
import ezpm.dialogtask.ReleaseNoteDialogTask
import ezpm.dispatch15.ClosureDispatcher
import app.navigation.EntryProvider
import ezpm.exec.ModuleCheckCallback
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.subsetting.SubSettingHandler
import app.anim.wrap.ConverterFunction
import hik.business.os.convergence.entry.IConstEntry
import hik.business.os.convergence.feature.device.ralmeno.device.arouter.RalmeNoProviderImpl
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingPresenter
import hik.common.os.axalarmmodule.webconfig.helper.LowPowerExcuteTaskUtil
import hik.common.os.axalarmmodule.webconfig.helper.ModifyChildUtil
import hik.common.os.axalarmmodule.webconfig.helper.UserPermissionListUtilPro
import hik.common.os.langupdate.internal.Downloader

/**
 * Implements several single-method interfaces at once. Only apply and accept use mode, and target
 * must be the type its branch casts to. The other overrides cast target to a fixed type.
 */
class CallbackAdapter(val target: Any, val mode: Int) :
    Consumer1<Any?>, Mapper<Any?, Any?>, ActivityResultCallback<ActivityResult>, PositiveClickListener,
    AccessibilityViewCommand,
    TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Only modes 5 and 16 have their own mappers. Every other mode treats target as a
     * DispatchFunction1.
     */
    override fun apply(p1: Any?): Any? {
        return when (mode) {
            5 -> RalmeNoProviderImpl.applyFunction(target as ClosureDispatcher, p1)
            16 -> SubSettingPresenter.mapSubsystemResponse(target as SubSettingHandler, p1)
            else -> Downloader.applyMapper(target as DispatchFunction1, p1)
        }
    }

    override fun accept(p1: Any?) {
        // Modes without a branch here, such as 10–13 and 26, fall to the default and invoke target
        // as a ClosureDispatcher, exactly like mode 9.
        when (mode) {
            0 -> RalmeNoProviderImpl.invokeResultHandler(target as UpgradeResultHandler, p1)
            1 -> RalmeNoProviderImpl.invokeUrlHandler(target as UpgradeListHandler, p1)
            2 -> RalmeNoProviderImpl.invokeErrorHandler(target as RalmeNoErrorHandler, p1)
            3 -> RalmeNoProviderImpl.invokeCheckCallback(target as ModuleCheckCallback, p1)
            4 -> RalmeNoProviderImpl.invokeUrlHandler2(target as UpgradeResultHandler, p1)
            6 -> RalmeNoProviderImpl.invokeCheckCallback2(target as ModuleCheckCallback, p1)
            7 -> RalmeNoProviderImpl.invokeErrorHandler2(target as RalmeNoErrorHandler, p1)
            8 -> (target as CaptureDispatcher).invoke(p1)
            9 -> (target as ClosureDispatcher).invoke(p1)
            14 -> SubSettingPresenter.onSubsystemInfoLoaded(target as SubSettingHandler, p1)
            15 -> SubSettingPresenter.onSubsystemInfoFailed(target as SubSettingHandler, p1)
            17 -> SubSettingPresenter.onClearSubsystemResult(target as SubSettingHandler, p1)
            18 -> SubSettingPresenter.onSettingSaved(target as SubSettingHandler, p1)
            19 -> SubSettingPresenter.onSettingSaveFailed(target as SubSettingHandler, p1)
            20 -> SubSettingPresenter.onSubsystemUpdated(target as SubSettingHandler, p1)
            21 -> LowPowerExcuteTaskUtil.getDeleteAccess(target as ConverterFunction, p1)
            22 -> LowPowerExcuteTaskUtil.getQueryAccess(target as ConverterFunction, p1)
            23 -> ModifyChildUtil.getModifyAccess(target as ConverterFunction, p1)
            24 -> UserPermissionListUtilPro.invokeMapper(target as ConverterFunction, p1)
            25 -> UserPermissionListUtilPro.invokeFunc1(target as ConverterFunction, p1)
            27 -> Downloader.startDownloadTask(target as ComposeCallbackDispatcher, p1)
            28 -> Downloader.checkHasException(target as ConverterFunction, p1)
            else -> (target as ClosureDispatcher).invoke(p1)
        }
    }

    override fun onConfirm(p0: DialogInterface) {
        val dialogTask = target as ReleaseNoteDialogTask
        // The dialog is dismissed before the task is finished with true.
        p0.dismiss()
        dialogTask.finish(true)
    }

    /**
     * Passes the view and the possibly null arguments to the drag handle's own handler, which
     * decides the returned success flag.
     */
    override fun perform(p1: View, p2: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, p1, p2)

    override fun onActivityResult(p1: ActivityResult) {
        val dialogTask = target as OneHikIdUpgradeTask
        // Any result code other than RESULT_OK queues no dialog.
        if (p1.resultCode == Activity.RESULT_OK) {
            // Missing result data or a missing email extra both become an empty string, so the
            // extra is always present.
            val email = if (p1.data != null) p1.data!!.getStringExtra("result_email") ?: "" else ""
            val constEntry = EntryProvider.constEntry
            val newIntent = Intent().apply {
                // the lazy entry is resolved before each of its keys is used
                constEntry.value as IConstEntry
                putExtra("show_upgrade_success_dialog", true)
                constEntry.value as IConstEntry
                putExtra("onehikid_email", email)
            }
            // The success dialog reuses the upgrade task's activity and is queued rather than
            // shown directly.
            DialogTaskManager.addTask(OneHikIdUpgradeSuccessDialogTask(dialogTask.activity, newIntent))
        }
    }

    /**
     * The tab position is passed through unchanged for the activity to pick the title.
     */
    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) =
        SubSettingActivity.bindTabTitle(target as SubSettingActivity, p0, p1)
}
