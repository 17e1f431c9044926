/*
 * Runs a subsystem settings screen: it keeps a per-subsystem background picture in the local
 * database, reads a device capability to set name length limits and whether extra configuration is
 * offered, renames the subsystem on the device, and deletes it after confirmation. Local database
 * and file work runs on the Rx IO scheduler, and results are delivered to the view on the main
 * thread. The picture flow is a result with request 1006 starting CropActivity with request 1010,
 * whose result is then stored. Deletion runs deleteSubSystem, then the quick-operation check, one
 * or two dialogs, and finally the coroutine delete and local cleanup. Each Rx subscription is
 * passed to addDisposable.
 */
package hik.common.os.axalarmmodule.setting.subsystem

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.alarm.usecase.interactor.subsystem.DeleteAlarmSubsystemUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.entity.SubSystemEntity
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.subsystem.picture.CropActivity
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.type.DialogDismissType

import java.io.File
import java.util.concurrent.CancellationException

/**
 * subSysId is nullable, and every picture operation returns early without touching the database or
 * the view when it is null.
 */
class SubSettingPresenter(
    val context: Context,
    val mView: SubSettingContract.ISubSettingView,
    val subSysId: Int?,
    private val deviceId: DeviceId
) : BasePresenter(mView), SubSettingContract.ISubSettingPresenter {
    /**
     * Resolved only on first use, which is the rename success path or the delete coroutine.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * With SupervisorJob, one failed launch does not cancel later launches, and Dispatchers.Main
     * lets view calls run directly inside the coroutine.
     */
    private val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Deletes the stored picture file, nulls the picture column and saves the row. If no row
     * exists, nothing changes, but onClearBackground is still called.
     */
    override fun clearBackground() {
        subSysId ?: return
        val disposable = Observable.fromCallable {
            // The row key is user name plus scoped device id plus subsystem id; getSysBackground
            // and onActivityResult build the same key, so all three read and write the same row.
            val scopedSubSystemDeviceId = AlarmModuleDbHelper.getScopedSubSystemDeviceId(deviceId.deviceSerial)
            val subSystem = AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()
                ?.getSubSystemById(getUserName(), scopedSubSystemDeviceId, subSysId)
            subSystem?.let {
                it.picture?.let { picture ->
                    val file = File(picture)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                it.picture = null
                AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()?.updateSubSystem(it)
            }
            // RxJava 2 fromCallable cannot emit null, so Unit is returned to make the stream emit
            // even when no row was found.
            Unit
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mView.onClearBackground()
            }
        addDisposable(disposable)
    }

    /**
     * This parameter shadows the property of the same name, and only this argument is used to
     * start the delete flow.
     */
    override fun deleteSubSystem(subSysId: Int?) {
        subSysId ?: return
        querySubQuickOperateInfo(subSysId)
    }

    override fun getSubSystemNameCap() {
        subscribeAsync(AlarmModuleDbHelper.getDeviceCap(
            domain = "AlarmSubSystemMgr",
            function = "SingleSubSystemBasicInfo",
            SingleSubSystemBasicInfoCap::class.java,
            context = context,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = getDataManager().version
        ), object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = deviceId.deviceSerial) {
            // A failed capability read counts as unsupported. The configuration tab can then still
            // be enabled by the app-type rule in showSubSystemConfig.
            override fun onError(e: Throwable) {
                super.onError(e)
                showSubSystemConfig(false)
            }

            override fun onNext(t: OtapCapResp.PropActionCap) {
                // Payloads of any other type produce no view callback at all.
                if (t.data is SingleSubSystemBasicInfoCap) {
                    (t.data as SingleSubSystemBasicInfoCap).run {
                        // Limits arrive as strings; toIntOrNull turns missing or non-numeric
                        // values into null, for example "32" becomes 32 and "" becomes null.
                        mView.onGetSubSystemNameMaxLength(properties?.name?.maxLength?.toIntOrNull(), properties?.name?.minLength?.toIntOrNull())
                        // Support is judged only by whether lateWarningEnable is present in the
                        // capability, not by its value.
                        showSubSystemConfig(properties?.lateWarningEnable != null)
                    }
                }
            }
        })
    }

    override fun getSysBackground() {
        subSysId ?: return
        val disposable = Observable.fromCallable {
            val scopedSubSystemDeviceId = AlarmModuleDbHelper.getScopedSubSystemDeviceId(deviceId.deviceSerial)
            val subSystem = AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()
                ?.getSubSystemById(getUserName(), scopedSubSystemDeviceId, subSysId)
            // The view always receives a non-null string: the stored path if the file still
            // exists, otherwise "", including when the row is missing.
            val picture = subSystem?.picture
            if (picture != null && File(picture).exists()) {
                picture
            } else {
                ""
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mView.loadSubSysBackground(it)
            }
        addDisposable(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and a presenter without a subsystem id are ignored for both request
        // codes.
        if (resultCode != Activity.RESULT_OK || subSysId == null) {
            return
        }
        when (requestCode) {
            1006 -> {
                data?.data?.run {
                    // The returned Uri is handed to CropActivity with request code 1010, so the
                    // cropped result comes back into this method.
                    CropActivity.start(context as Activity, this, subSysId, 1010, deviceId)
                }
            }
            1010 -> {
                // The path can be null, and then the row is saved with a null picture.
                val path = data?.getStringExtra("intent_sub_system_picture_path")
                val disposable = Observable.fromCallable {
                    val scopedSubSystemDeviceId = AlarmModuleDbHelper.getScopedSubSystemDeviceId(deviceId.deviceSerial)
                    val subSystem = AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()
                        ?.getSubSystemById(getUserName(), scopedSubSystemDeviceId, subSysId)
                    if (subSystem == null) {
                        // No row yet for this key, so one is inserted holding the new path.
                        val entity = SubSystemEntity(scopedSubSystemDeviceId, subSysId, getUserName(), null, path)
                        AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()?.insert(entity)
                    } else {
                        // Replace the previous picture file with the new one
                        subSystem.picture?.let { picture ->
                            val file = File(picture)
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        subSystem.picture = path
                        AlarmModuleDbHelper.getAlarmModuleDb()?.subSystemDao()?.updateSubSystem(subSystem)
                    }
                    // Same rule as getSysBackground: "" tells the view there is no usable file.
                    if (path != null && File(path).exists()) {
                        path
                    } else {
                        ""
                    }
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        mView.onShowBackground(it)
                    }
                addDisposable(disposable)
            }
            else -> {}
        }
    }

    /**
     * Sends the new name with enabled forced to true. On success, the matching entry in the mapped
     * subsystem list gets the name and the view is updated.
     */
    override fun setSubSystemNameConfig(subSysId: Int, name: String) {
        mView.showWaitingDialog()
        subscribeAsync(OtapHelper.setSingleSubsystemBasic(deviceId.deviceSerial, subSysId.toString(), SingleSubsystemBasicDTO().apply {
            enabled = true
            this.name = name
        }), object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId.deviceSerial) {
            // Closes the waiting dialog opened at the start of this method.
            override fun finally_() {
                mView.dismissWaitingDialog()
            }

            override fun onNext(t: Unit) {
                LegacySubsystemMapper.toSubsysInfoList(
                    kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
                )
                    .firstOrNull { it.id == subSysId }
                    ?.name = name
                mView.updateSubSystemName(name)
            }
        })
    }

    /**
     * Removes this user's quick operations for the device that carry the subsystem id and the
     * "room" tag. Values are ignored, and errors go to AXEcoSubscriber.
     */
    private fun deleteQuickOperateInfo(subSysId: Int) {
        Observable.just(subSysId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Registering in doOnSubscribe hands the subscription to the base presenter,
                // because the result of subscribe with an observer object is not kept.
                addDisposable(it)
            }
            .doOnNext {
                AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.deleteQuickOperateByUserDeviceId(getUserName(), deviceId.deviceSerial, it.toString(), "room")
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<Int>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Int) {}
            })
    }

    /**
     * Emits true if any stored quick operation of this user and device has a subId equal to the
     * subsystem id as a string. An empty or null list gives false.
     */
    private fun querySubQuickOperateInfo(subSystemId: Int) {
        Observable.just(subSystemId.toString())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                addDisposable(it)
            }
            .map {
                // Whether any quick operation of this device refers to the subsystem
                val quickOperateList = AlarmModuleDbHelper.getAlarmModuleDb()?.quickOperateDao()
                    ?.getAllQuickOperateByUserDevice(getUserName(), deviceId.deviceSerial)
                var hasQuickOperate = false
                if (!quickOperateList.isNullOrEmpty()) {
                    for (entity in quickOperateList) {
                        // The loop does not stop at the first match; several matches give the same
                        // true.
                        if (entity.subId == it) {
                            hasQuickOperate = true
                        }
                    }
                }
                hasQuickOperate
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<Boolean>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Boolean) {
                    // true adds a warning dialog before the normal delete confirmation, and false
                    // goes straight to it. If the view is not a FragmentActivity, a true result
                    // shows nothing and deletion never starts.
                    if (t) {
                        if (mView is FragmentActivity) {
                            val warnTip1 = PromptDialog.Builder(context)
                                .showDialogWithType(
                                    DialogType.QUESTTION,
                                    context.getString(R.string.ax_alarm_del_sure),
                                    context.getString(R.string.ax_alarm_del_sure_tip),
                                    listOf(context.getString(R.string.ax_alarm_public_ok), context.getString(R.string.ax_alarm_public_cancel)),
                                    listOf(
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            showDeleteSubSystemDialog(subSystemId)
                                            // Confirming the warning opens the second, basic
                                            // confirmation, so a referenced subsystem needs two
                                            // confirmations.
                                            dialog.dismiss()
                                        },
                                        DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                    )
                                ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                                .build()
                            warnTip1.show((mView as FragmentActivity).supportFragmentManager)
                        }
                    } else {
                        showDeleteSubSystemDialog(subSystemId)
                    }
                }
            })
    }

    private fun showDeleteSubSystemDialog(subSysId: Int) {
        // When the view is not a FragmentActivity, no dialog appears and the flow ends here.
        if (mView is FragmentActivity) {
            val activity = mView as FragmentActivity
            val tipsDialog = PromptDialog.Builder(activity)
                .showDialogWithType(
                    DialogType.BASIC,
                    "",
                    context.getString(R.string.ax_alarm_del_sure),
                    listOf(context.getString(R.string.ax_alarm_public_cancel), context.getString(R.string.ax_alarm_public_ok)),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            setDeleteSubSystemOperate(subSysId)
                            dialog.dismiss()
                        }
                    )
                ).build()
            tipsDialog.show(activity.supportFragmentManager)
        }
    }

    private fun setDeleteSubSystemOperate(subSysId: Int) {
        mView.showWaitingDialog()
        presenterScope.launch {
            // If the device delete throws, none of the local cleanup below runs. The error goes to
            // AlarmErrorHandler, and the waiting dialog is still closed in finally.
            try {
                kmpDependencies.deleteAlarmSubsystem(
                    DeleteAlarmSubsystemUseCase.Param(
                        deviceId.kmpDeviceId,
                        subSysId.toString()
                    )
                )
                deleteQuickOperateInfo(subSysId)
                ToastEx.showSuccess(context, context.getString(R.string.ax_alarm_delete_success))
                // Drops the id from the "SubSystem" resource index so the cached resource list no
                // longer includes it.
                getDataManager().resourceList.find { it.rid == "SubSystem" }?.index?.remove(subSysId.toString())
                DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)
                // Listeners are told separately about quick operations and the home-page subsystem
                // list, the latter with action "delete" and the id.
                DataListenerManager.notifyHomePageSubsystem(deviceId.deviceSerial, "delete", subSysId)
                mView.onDeleteSubSystem()
            } catch (e: CancellationException) {
                // CancellationException is rethrown so coroutine cancellation is not reported as a
                // delete error.
                throw e
            } catch (e: Throwable) {
                AlarmErrorHandler.handleError(e, mView, deviceSerial = deviceId.deviceSerial)
            } finally {
                mView.dismissWaitingDialog()
            }
        }
    }

    private fun getUserName() = getDataManager().userName

    /**
     * Looked up by device serial on each call, so user name and version follow whatever the
     * registry holds for this device.
     */
    private fun getDataManager() = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

    /**
     * Enables extra configuration when the capability supports it, or when the app type is 1 and
     * isLowPowerMode() is null, but never for a Nexcure family host. For example, isSupport false
     * with app type 1 and a null low-power value gives true, while isSupport true on such a host
     * gives false.
     */
    private fun showSubSystemConfig(isSupport: Boolean) {
        val isNexcureFamilyHost = ARouter.getInstance().navigation(AlarmModuleService::class.java).isNexcureFamilyHost()
        val isSupportSubSystemConfig = AlarmUtil.getAppType() == 1 && getDataManager().isLowPowerMode() == null
        mView.initFragmentAdapter((isSupport || isSupportSubSystemConfig) && !isNexcureFamilyHost)
    }
}
