/*
 * Runs the external-device configuration screen's actions: it removes a sub-device, adds a
 * subsystem and loads the limits on subsystem name length. Removing and adding call suspending use
 * cases inside a coroutine scope on the main thread. The name limits come from an Rx capability
 * query. Per-device state comes from AlarmDeviceRuntimeRegistry, keyed by the device serial. Each
 * async action shows the waiting dialog before it starts and dismisses it in `finally`, and
 * onDestroy cancels the scope so pending launches stop.
 */
package hik.common.os.axalarmmodule.config.extdev.base

import android.content.Context
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.alarm.usecase.interactor.subsystem.SetSubsystemBasicUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.AlarmErrorHandler
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class BaseExtDevConfigPresenter(
    val mContext: Context,
    val deviceId: DeviceId,
    val mView: BaseExtDevConfigContract.IBaseExtDevConfigView
) :
    BasePresenter(mView), BaseExtDevConfigContract.IBaseExtDevConfigPresenter {

    /**
     * Stays null until getSubSystemNameCap has run; after that it holds the loaded value or the
     * fallback of 32, and a non-null value makes later calls return at once.
     */
    var subSystemNameMaxSize: Int? = null
    var subSystemNameMinSize: Int? = null

    /**
     * Read once at construction; only bindRuntime refreshes it.
     */
    var isShared: Boolean? = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial).isShared

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Dispatchers.Main lets
     * view callbacks run directly inside the coroutines.
     */
    private val presenterScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )

    /**
     * Looked up in the registry on every access, so it always reflects the manager registered for
     * this serial at that moment.
     */
    val dataManager: AXEcoDataManager
        get() = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

    /**
     * 重新读取设备的共享状态
     */
    fun bindRuntime(deviceId: DeviceId) {
        // Reads from the serial of the parameter, which shadows the constructor's deviceId
        // property.
        isShared = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial).isShared
    }

    /**
     * 移除子设备
     *
     * @param subDeviceSerial
     */
    override fun removeChildDevice(subDeviceSerial: String) {
        // An empty serial is ignored, and no dialog is shown.
        if (subDeviceSerial.isEmpty()) {
            return
        }
        removeSubDeviceByOblatix(subDeviceSerial)
    }

    private fun removeSubDeviceByOblatix(subDeviceSerial: String) {
        mView.showWaitingDialog()

        presenterScope.launch {
            try {
                val param = DeleteAlarmSubDeviceUseCase.Param(
                    deviceId.kmpDeviceId,
                    listOf(subDeviceSerial)
                )
                // Suspends until the device answers; the delete event and onRemoveChildDevice run
                // only if this call returns normally.
                kmpDependencies.deleteAlarmSubDevice.invoke(param)
                //刷新配置
                notifyExtDevDeleteEvent(subDeviceSerial)
                mView.onRemoveChildDevice()
            } catch (e: CancellationException) {
                throw e
            } catch (e: AlarmException) {
                // Device-side AlarmException messages are shown as they are; any other exception
                // gets the generic failure string.
                mView.showToast(e.message)
            } catch (e: Exception) {
                mView.showToast(R.string.ax_alarm_public_operational_fail)
            } finally {
                // Runs on success, failure and cancellation alike, so the dialog never stays open.
                mView.dismissWaitingDialog()
            }
        }
    }

    /**
     * 添加子系统
     *
     * @param name 子系统名称
     */
    override fun addSubSystem(name: String) {
        val singleSubsystembasic = SingleSubsystemBasicDTO().apply {
            this.enabled = true
            this.name = name
        }
        val subCap = dataManager.resourceCapList.firstOrNull { it.rid == "SubSystem" }
        val capIndex = subCap?.range
        val subRes = dataManager.resourceList.firstOrNull { it.rid == "SubSystem" }
        val index = subRes?.index
        // This is the number of subsystem ids already in use, or 0 when the SubSystem resource is
        // missing.
        val currSubSysMaxNum = index?.size ?: 0

        // The limit is the capability's range max, or 8 when there is no capability; the number
        // scan below falls back to 32 instead.
        if (currSubSysMaxNum >= (capIndex?.max ?: 8)) {
            val string = mContext.getString(R.string.ax_alarm_subsystems_reached_maximum)
            mView.showToast(string)
            return
        }
        // Takes the lowest free id in the range. For example, with range 1..8 and index
        // ["1","2","4"], the loop picks 3. A null index picks capMin, and if no gap is found, free
        // stays 1.
        var free = 1
        val capMin = capIndex?.min ?: 1
        val capMax = capIndex?.max ?: 32
        // 取范围内第一个未被占用的子系统编号
        for (id in capMin..capMax) {
            if (index == null || !index.contains(id.toString())) {
                free = id
                break
            }
        }

        mView.showWaitingDialog()

        presenterScope.launch {
            try {
                val param = SetSubsystemBasicUseCase.Param(
                    deviceId.kmpDeviceId,
                    free.toString(),
                    SingleSubsystemBasicDto(
                        enabled = true,
                        name = name,
                    )
                )
                kmpDependencies.setSubsystemBasic.invoke(param)
                // After the device accepts, the id is added to the cached index if it is absent
                // and sorted numerically, so ["1","2","4"] plus "3" becomes ["1","2","3","4"]; a
                // null index is left alone.
                val subSysRes =
                    dataManager.resourceList.firstOrNull { it.rid == "SubSystem" }
                val resIndex = subSysRes?.index
                if (resIndex?.contains(free.toString()) == false) {
                    resIndex.add(free.toString())
                    if (resIndex.size > 1) {
                        resIndex.sortBy { it.toInt() }
                    }
                }
                // Tells this device's listeners about the new subsystem, then hands the chosen
                // number to the view.
                DataListenerManager.notifySubSystemStatusUpdate(
                    mutableListOf(SubsysInfo(free, null, name)),
                    deviceId.deviceSerial,
                    false
                )
                mView.onSubSystemAddSuccess(free)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Every non-cancellation failure goes to AlarmErrorHandler, which is given the
                // view and the serial.
                AlarmErrorHandler.handleError(e, mView, deviceSerial = deviceId.deviceSerial)
            } finally {
                mView.dismissWaitingDialog()
            }
        }
    }

    override fun getSubSystemNameCap() {
        // Only the max is checked, since both values are always set together.
        if (subSystemNameMaxSize != null) {
            return
        }
        // Runs the capability query on the IO scheduler and delivers the result on the main
        // thread.
        val capSingle = AlarmModuleDbHelper.getDeviceCap(
            "AlarmSubSystemMgr",
            "SingleSubSystemBasicInfo",
            SingleSubSystemBasicInfoCap::class.java,
            context = mContext,
            deviceId = deviceId.deviceSerial,
            kmpDeviceId = deviceId.kmpDeviceId,
            version = dataManager.version
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        capSingle.subscribe(
            object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(propActionCap: OtapCapResp.PropActionCap) {
                    if (propActionCap.data is SingleSubSystemBasicInfoCap) {
                        (propActionCap.data as SingleSubSystemBasicInfoCap).run {
                            // A missing or non-numeric maxLength or minLength falls back to 32 or
                            // 1.
                            this@BaseExtDevConfigPresenter.subSystemNameMaxSize =
                                properties?.name?.maxLength?.toIntOrNull() ?: 32
                            this@BaseExtDevConfigPresenter.subSystemNameMinSize =
                                properties?.name?.minLength?.toIntOrNull() ?: 1
                        }
                    }
                }

                // Fills in the defaults for any value still null, for example when onNext never
                // received a SingleSubSystemBasicInfoCap.
                override fun finally_() {
                    if (this@BaseExtDevConfigPresenter.subSystemNameMaxSize == null) {
                        this@BaseExtDevConfigPresenter.subSystemNameMaxSize = 32
                    }

                    if (this@BaseExtDevConfigPresenter.subSystemNameMinSize == null) {
                        this@BaseExtDevConfigPresenter.subSystemNameMinSize = 1
                    }
                }

            }
        )
    }

    /**
     * 删除设备后 刷新数据
     */
    fun notifyExtDevDeleteEvent(seq: String) {
        // The event carries only the removed serial and isDelete = true, and it goes to listeners
        // of this device's serial.
        val refresh = RefreshExtDevConfigInfo()
        val extDeviceInfo = ExtDeviceInfo.create().apply { this.serialNumber = seq }
        refresh.extDeviceInfo = extDeviceInfo
        refresh.isDelete = true
        DataListenerManager.notifyExtDevUpdate(refresh, deviceId.deviceSerial)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling makes in-flight launches throw CancellationException, and their finally
        // blocks still dismiss the dialog.
        presenterScope.cancel()
    }
}
