package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.widget.ExtDeviceInfoView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SystemDevicePresenter : BasePresenter(),
    SystemDeviceContract.Presenter,
    DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener,
    ExtDeviceInfoView.ExtDeviceInfoClickListener,
    DataListenerManager.ControllerListener,
    DataListenerManager.SubSystemUpdateListener {

    private var operateType = 0
    lateinit var view: SystemDeviceContract.View
    lateinit var deviceId: DeviceId
    private lateinit var viewModelScope: CoroutineScope
    lateinit var subList: List<SubsysInfo>
    private lateinit var requestCount: AtomicInteger
    private lateinit var pageRefreshInFlight: AtomicBoolean
    lateinit var latestLoadedDeviceList: List<ExtDeviceInfo>
    @Volatile
    lateinit var localSubSystemPictures: Map<Int, String>
    private var refreshUiJob: Job? = null
    private var refreshUiSequence = 0L

    // An empty picture removes the cached entry, a non-empty one replaces it
    private fun updateLocalSubSystemPicture(subId: Int, picture: String?) {
        // A null picture leaves the cache unchanged; only empty and non-empty strings change it.
        if (picture == null) return
        localSubSystemPictures = if (picture.isEmpty()) {
            localSubSystemPictures - subId
        } else {
            localSubSystemPictures + (subId to picture)
        }
    }

    override fun addMountSubDevice(item: ExtDeviceInfo?) {
        // Adding a mounted device needs an online parent that supports children. Any other item is
        // ignored without a message.
        if (item == null || item.onlineStatus != "online" || item.supportAddChild != true) return
        val context = view.getCurrentContext() ?: return
        AddMountedDeviceActivity.enter(
            context = context,
            step = 1,
            extDeviceSerialNo = item.serialNumber,
            addDevType = item.devType?.type?.firstOrNull(),
            extDeviceName = item.name,
            deviceId = deviceId
        )
    }

    override fun addSubsys(name: String) {
        val dto = SingleSubsystemBasicDTO().apply {
            enabled = true
            this.name = name
        }
        val range =
            getDataManager().getResourceCapList()
                .find { respData ->
                    respData.rid == "SubSystem"
                }?.range
        val panelLabelList =
            getDataManager().getResourceList()
                .find { resourceResp -> resourceResp.rid == "SubSystem" }
                ?.index
        // Compares the count of used subsystem indexes against the capability maximum, which
        // defaults to 32 when the capability is absent.
        if ((panelLabelList?.size ?: 0) >= (range?.max ?: 32)) {
            view.showToast(R.string.ax_alarm_subsystems_reached_maximum)
            return
        }
        // The waiting dialog is shown only after the limit check passes, so the early return never
        // leaves it open.
        view.showWaitingDialog()
        // First subsystem id within the range that is not in use yet
        var randomNum = 1
        val rangeMin = range?.min ?: 1
        val rangeMax = range?.max ?: 32
        // Ids are matched by their decimal string form. For example, a range of 1..32 with "1",
        // "2" and "4" in use picks 3. If every id in the range is taken, randomNum stays 1.
        for (i in rangeMin..rangeMax) {
            if (panelLabelList?.contains(i.toString()) != true) {
                randomNum = i
                break
            }
        }
        subscribeAsync(
            OtapHelper.setSingleSubsystemBasic(
                deviceId.deviceSerial,
                randomNum.toString(),
                dto,
            ),
            callback = addSubsysCallback(name, randomNum, this, view, deviceId.deviceSerial),
        )
    }

    /**
     * Unlike allAwayArm, this checks no arm permission. It arms every subsystem in subList in away
     * mode.
     */
    override fun allArm() {
        operateType = -1
        arm(subList, ArmWay.AWAY.value)
    }

    override fun allAwayArm() {
        operateType = -1
        val armPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.armPermission
        if (armPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // "all" and "allEnabled" arm the whole list, and "assigned" arms a subset. Any other mode
        // arms nothing and shows no message.
        if (
            armPermission.subSystemMode == "all" ||
            armPermission.subSystemMode == "allEnabled"
        ) {
            arm(subList, ArmWay.AWAY.value)
        } else if (armPermission.subSystemMode == "assigned") {
            var realArmSubSystemList = mutableListOf<SubsysInfo>()
            // An assigned mode with no listed subsystems grants all of them.
            if (armPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                // Assigned ids that match no subsystem in subList are skipped.
                armPermission.subSystemList?.forEach { subId ->
                    val currentSubSystem = subList.find { it.id == subId.toInt() }
                    currentSubSystem?.let { realArmSubSystemList.add(it) }
                }
            }
            // The toast appears when none of the assigned ids match a known subsystem.
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            arm(realArmSubSystemList, ArmWay.AWAY.value)
        }
    }

    /**
     * Unlike allArm and allDisarm, this leaves operateType unchanged.
     */
    override fun allClear() {
        val disarmPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // Unlike allAwayArm, an unrecognised mode here falls back to the whole subList.
        if (disarmPermission.subSystemMode == "all" || disarmPermission.subSystemMode == "allEnabled") {
            clearAlarm(subList)
        } else if (disarmPermission.subSystemMode == "assigned") {
            val realArmSubSystemList = mutableListOf<SubsysInfo>()
            if (disarmPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                disarmPermission.subSystemList?.forEach { subId ->
                    subList.find { it.id == subId.toInt() }?.let { realArmSubSystemList.add(it) }
                }
            }
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            clearAlarm(realArmSubSystemList)
        } else {
            clearAlarm(subList)
        }
    }

    override fun allDisarm() {
        operateType = -1
        val disarmPermission = UserManager.getCurrentUser(deviceId.deviceSerial)?.disarmPermission
        if (disarmPermission == null) {
            view.showToast(R.string.ax_alarm_no_permission)
            return
        }
        // Same permission rules as allClear: "assigned" narrows the list, and any unrecognised
        // mode disarms every subsystem.
        if (disarmPermission.subSystemMode == "all" || disarmPermission.subSystemMode == "allEnabled") {
            disarm(subList)
        } else if (disarmPermission.subSystemMode == "assigned") {
            val realArmSubSystemList = mutableListOf<SubsysInfo>()
            if (disarmPermission.subSystemList.isNullOrEmpty()) {
                realArmSubSystemList.addAll(subList)
            } else {
                disarmPermission.subSystemList?.forEach { subId ->
                    val currentSubSystem = subList.find { it.id == subId.toInt() }
                    currentSubSystem?.let { realArmSubSystemList.add(it) }
                }
            }
            if (realArmSubSystemList.isEmpty()) {
                view.showToast(R.string.ax_alarm_no_permission)
                return
            }
            disarm(realArmSubSystemList)
        } else {
            disarm(subList)
        }
    }

}
