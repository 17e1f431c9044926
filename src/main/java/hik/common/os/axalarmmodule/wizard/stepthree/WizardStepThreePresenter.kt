/*
 * Builds the sub-device list for step three of an install wizard and works out which wizard pages
 * to show for a chosen detector. refreshMultiDeviceList reads the alarm device from the KMP alarm
 * store and flattens its sub-devices and their children. It orders them by a computed sequenceId
 * and wraps each in a MultiExtDeviceItemInfo, whose rightType ("config", "install" or "installed")
 * comes from setRightConfigType and the runtime installSubDevMap. getDetectorCap reads the cached
 * capability domains from the database. Depending on which of the three install domains are
 * present, it either sends a list of WizardTypeEnum page types to the view or chains into
 * getDetectorWalkTestCap, which checks the walk-test detection modes before sending the list.
 */
package hik.common.os.axalarmmodule.wizard.stepthree

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import io.reactivex.schedulers.Schedulers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.detector.SetDetectorWalkTestCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.device.sort.SortUtil
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil

class WizardStepThreePresenter(
    val context:Context,
    val mView:WizardStepThreeContract.IWizardStepThreeView,
    private val deviceId: DeviceId
):BasePresenter(mView), WizardStepThreeContract.IWizardStepThreePresenter {

    /**
     * Runtime data for this panel, keyed by its serial; only its installSubDevMap is read, to
     * decide between "install" and "installed".
     */
    private val dataManager = AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)

    /**
     * Resolved on first use, so the provider is not called until a list refresh or subsystem name
     * lookup needs it.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    // 处于安装流程之中，存在的DomainList集合
    private val devInstallDomainList = mutableListOf(
        "SignalStrengthDetection",
        "SirenMgr",
        "WalkTestMgr")

    /**
     * Rebuilds the whole list on each call and hands it to the view in one
     * onRefreshMultiDeviceList call; nothing is cached between calls, but sequenceId and
     * subSystemName are written back into the ExtDeviceInfo objects.
     */
    override fun refreshMultiDeviceList() {
        val multiExtDeviceList = ArrayList<MultiExtDeviceItemInfo>()
        val extDeviceList = ArrayList<ExtDeviceInfo>()
        val alarmDevice = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val subDevices = alarmDevice?.subDevices
        // A missing device or a null subDevices list gives an empty subDeviceInfo, so the view
        // receives an empty list.
        val subDeviceInfo = if (alarmDevice == null || subDevices == null) {
            emptyList()
        } else {
            ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(
                LegacySubDeviceMapper.toExtDeviceInfoList(
                    deviceId.deviceSerial,
                    subDevices,
                    subDevicesSorted = alarmDevice.subDevicesSorted
                ),
                deviceId.deviceSerial
            ).orEmpty()
        }
        // Keeps only devices attached directly to this panel or to an R3Recv receiver; devices
        // nested under other parents are added later through each kept device's childList.
        val tempSubDeviceList = subDeviceInfo.filter {
            it.parentDeviceId == deviceId.deviceSerial || it.parentDeviceInfo?.subModuleType == "R3Recv"
        }

        for (extDeviceInfo in tempSubDeviceList) {
            // 对子设备List排序
            val sequenceNumberMap = SortUtil.localDisplaySequenceMap.keys
            if (sequenceNumberMap.contains(extDeviceInfo.serialNumber)) {
                // A device with a local display position sorts after all others, e.g. position 5
                // gives (1000 + 5) * 1000000 = 1005000000.
                extDeviceInfo.sequenceId = (1000 + SortUtil.localDisplaySequenceMap.get(extDeviceInfo.serialNumber)!!) * 1000000
            } else {
                // Without a local position, a higher deviceNo sorts earlier: deviceNo 3 gives
                // 997000000, and a null deviceNo counts as 1, giving 999000000, still below any
                // locally positioned device.
                extDeviceInfo.sequenceId = (1000 - (extDeviceInfo.deviceNo ?: 1)) * 1000000
            }
            extDeviceList.add(extDeviceInfo)
            // Children are added right after their parent but get no sequenceId here, so after the
            // sort their place depends on the sequenceId they already carry.
            val childList = extDeviceInfo.childList
            childList?.let {
                for (childExtDeviceInfo in it) {
                    if (isHiddenOutputModuleRelay(childExtDeviceInfo)) continue
                    extDeviceList.add(childExtDeviceInfo)
                }
            }
        }
        // sortBy is stable, so entries with equal sequenceId keep their insertion order, parent
        // before child.
        extDeviceList.sortBy { it.sequenceId }

        for (tempExtDeviceInfo in extDeviceList) {
            // Only fills a missing name; a name already set is kept, and several linked subsystems
            // are joined with " | ".
            if (tempExtDeviceInfo.subSystemName == null) {
                tempExtDeviceInfo.subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                    deviceId = deviceId.kmpDeviceId,
                    linkageAllSubSystems = tempExtDeviceInfo.linkageAllSubSystem,
                    subsystemIds = tempExtDeviceInfo.linkageSubSystems,
                    context = context,
                    separator = " | "
                )
            }

            // Devices that can have children and sit at top level or under an R3Recv are handled
            // here; an R3Recv receiver itself is shown as a normal row rather than a parent row.
            if (tempExtDeviceInfo.supportChild == true && (tempExtDeviceInfo.parentDeviceInfo == null || tempExtDeviceInfo.parentDeviceInfo?.subModuleType == "R3Recv")) {
                if (tempExtDeviceInfo.subModuleType != "R3Recv") {
                    val multiItemInfo = MultiExtDeviceItemInfo.generateParentDeviceItem(tempExtDeviceInfo)
                    setRightConfigType(multiItemInfo)
                    multiExtDeviceList.add(multiItemInfo)
                } else {
                    val multiItemInfo = MultiExtDeviceItemInfo.generateNormalDeviceItem(tempExtDeviceInfo)
                    setRightConfigType(multiItemInfo)
                    multiExtDeviceList.add(multiItemInfo)
                }
            } else if (tempExtDeviceInfo.parentDeviceInfo != null && tempExtDeviceInfo.parentDeviceInfo?.subModuleType != "R3Recv") {
                // Children of a non-R3Recv parent always show "config" and skip
                // setRightConfigType, so they never show an install state.
                val multiItemInfo = MultiExtDeviceItemInfo.generateChildDeviceItem(tempExtDeviceInfo)
                multiItemInfo.rightType = "config"
                multiExtDeviceList.add(multiItemInfo)
            } else {
                // Everything else, such as plain top-level devices or non-parent devices under an
                // R3Recv, is a normal row.
                val multiItemInfo = MultiExtDeviceItemInfo.generateNormalDeviceItem(tempExtDeviceInfo)
                setRightConfigType(multiItemInfo)
                multiExtDeviceList.add(multiItemInfo)
            }
        }
        mView.onRefreshMultiDeviceList(multiExtDeviceList)
    }

    /**
     * 判断是否需要在设备列表中隐藏输出模块下的Relay
     */
    private fun isHiddenOutputModuleRelay(child: ExtDeviceInfo): Boolean {
        // Hides a Relay only when its parent is an OutputModule that is either not "dualRelay" or
        // is "dualRelay" in "shutter" mode; a dualRelay module in any other work mode keeps its
        // relays visible.
        val parent = child.parentDeviceInfo
        return child.devType == ExtDevType.Relay
                && parent?.devType == ExtDevType.OutputModule
                && (
                (parent.outputModuleType != "dualRelay" ||
                        parent.outputModeWorkMode == "shutter")
                )
    }

    /**
     * 设置 MultiExtDeviceItemInfo 的布局样式
     */
    private fun setRightConfigType(multiExtDeviceItemInfo: MultiExtDeviceItemInfo) {
        // Panic buttons are checked first: portable models show "config", and the rest show the
        // install state. After that, wired devices and a fixed set of types show "config", and all
        // other devices show the install state.
        val extDeviceInfo = multiExtDeviceItemInfo.extDeviceInfo
        val srialNumberVos = dataManager.installSubDevMap
        // A serial missing from the map gives null, which is treated like false and yields
        // "install".
        val isInstalled = srialNumberVos[extDeviceInfo?.serialNumber]
        if (extDeviceInfo?.devType == ExtDevType.Detector && extDeviceInfo?.detectorType == DetectorType.PANIC_BUTTON) {
            // The model lookup uses "white" when no color is set; a null lookup result counts as
            // not portable.
            if (ExtDeviceModelUtil.getDeviceModel(extDeviceInfo.model, context, extDeviceInfo.color ?: "white")?.subType == "portable") {
                multiExtDeviceItemInfo.rightType = "config"
            } else {
                if (isInstalled == true) {
                    multiExtDeviceItemInfo.rightType = "installed"
                } else {
                    multiExtDeviceItemInfo.rightType = "install"
                }
            }
        } else {
            // Wired access is tested before device type, so a wired device of any type shows
            // "config".
            if (extDeviceInfo?.accessAttrib == "wired") {
                multiExtDeviceItemInfo.rightType = "config"
            } else if (extDeviceInfo?.devType == ExtDevType.Detector && extDeviceInfo?.detectorType == DetectorType.IPC_DETECTOR) {
                multiExtDeviceItemInfo.rightType = "config"
            } else if (extDeviceInfo?.devType == ExtDevType.RemoteControl) {
                multiExtDeviceItemInfo.rightType = "config"
            } else if(extDeviceInfo?.devType == ExtDevType.PSUModule) {
                multiExtDeviceItemInfo.rightType = "config"
            } else if(extDeviceInfo?.devType == ExtDevType.IPC) {
                multiExtDeviceItemInfo.rightType = "config"
            } else if(extDeviceInfo?.devType == ExtDevType.AccessControl) {
                multiExtDeviceItemInfo.rightType = "config"
            } else {
                if (isInstalled == true) {
                    multiExtDeviceItemInfo.rightType = "installed"
                } else {
                    multiExtDeviceItemInfo.rightType = "install"
                }
            }
        }
    }

    /**
     * A null or empty sub-serial returns at once, without a dialog or a view callback.
     */
    override fun getDetectorCap(subSerialNumber:String?, version:String?, extDeviceInfo: ExtDeviceInfo) {
        if (subSerialNumber.isNullOrEmpty()) {
            return
        }

        mView.showWaitingDialog()
        // Capabilities are looked up under "<panelSerial>-<subSerial>" for the three install
        // domains, with a null version passed as an empty string.
        AlarmModuleDbHelper
            .getDeviceCapListByDomainFromDB(devInstallDomainList, context, "${deviceId.deviceSerial}-$subSerialNumber", deviceId.kmpDeviceId, version ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Registers the subscription with addDisposable as soon as it starts.
                addDisposable(it)
            }
            .subscribe(object : AXEcoSubscriber<List<String?>>(null, false, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: List<String?>) {
                    // The dialog is closed before branching, so the chained walk-test request runs
                    // with no waiting dialog.
                    mView.dismissWaitingDialog()

                    if (t.isNullOrEmpty()) {
                        LogUtil.d("--wizard--", "not support")
                        mView.showToast(R.string.ax_alarm_device_not_support_function);
                    } else {
                        val typeList = ArrayList<Int>()
                        // Checked in priority order: walk test, then siren, then signal only. For
                        // example, domains SignalStrengthDetection and SirenMgr give SIGNAL,
                        // INSTRUCTION, VOLUME, SUB_SYS.
                        if (t.contains("SignalStrengthDetection") && t.contains("WalkTestMgr")) {
                            getDetectorWalkTestCap(subSerialNumber, version, typeList, extDeviceInfo)
                        }else if (t.contains("SignalStrengthDetection") && t.contains("SirenMgr")) {
                            typeList.add(WizardTypeEnum.WIZARD_SIGNAL.type)
                            typeList.add(WizardTypeEnum.WIZARD_INSTRUCTION.type)
                            typeList.add(WizardTypeEnum.WIZARD_VOLUME.type)
                            typeList.add(WizardTypeEnum.WIZARD_SUB_SYS.type)
                            mView.onGetWizardList(typeList, extDeviceInfo)
                        } else if (t.contains("SignalStrengthDetection")) {
                            // 不支持警笛，那么只能添加安装好
                            typeList.add(WizardTypeEnum.WIZARD_SIGNAL.type)
                            typeList.add(WizardTypeEnum.WIZARD_INSTRUCTION.type)
                            typeList.add(WizardTypeEnum.WIZARD_SUB_SYS.type)
                            mView.onGetWizardList(typeList, extDeviceInfo)
                        }
                    }
                }

                // Closes the dialog after the base subscriber's own error handling; no wizard list
                // is sent on error.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                }
            })
    }

    /**
     * Appends to the list passed in and always finishes with mView.onGetWizardList, on success
     * with a SetDetectorWalkTestCap payload or on error.
     */
    fun getDetectorWalkTestCap(subSerialNumber: String, version: String?, wizardTypeList: ArrayList<Int>, extDeviceInfo: ExtDeviceInfo) {
        AlarmModuleDbHelper.getDeviceCap("WalkTestMgr", "SetDetectorWalkTest", null,SetDetectorWalkTestCap::class.java,
            null, context, "${deviceId.deviceSerial}-$subSerialNumber", deviceId.kmpDeviceId, version ?: "")
            .subscribeAsync(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: OtapCapResp.PropActionCap) {
                    // Only a SetDetectorWalkTestCap payload is inspected; any other payload type
                    // sends nothing to the view.
                    if (t.data is SetDetectorWalkTestCap) {
                        val data = (t.data as SetDetectorWalkTestCap).properties?.detectionModule
                        // 不支持多模式切换 那么直接是开始对码按钮
                        if (data == null) {
                            onGetSignalDeviceTest(wizardTypeList, extDeviceInfo)
                        } else {
                            val enumList = data.enum
                            if (!enumList.isNullOrEmpty()) {
                                // More than one detection mode adds the multi-mode page instead of
                                // the single device-test page: SIGNAL, INSTRUCTION, DEVICE_MULTI,
                                // SUB_SYS.
                                if (enumList.size > 1) {
                                    // 支持多模式切换
                                    wizardTypeList.add(WizardTypeEnum.WIZARD_SIGNAL.type)
                                    wizardTypeList.add(WizardTypeEnum.WIZARD_INSTRUCTION.type)
                                    wizardTypeList.add(WizardTypeEnum.WIZARD_DEVICE_MULTI.type)
                                    wizardTypeList.add(WizardTypeEnum.WIZARD_SUB_SYS.type)
                                    mView.onGetWizardList(wizardTypeList, extDeviceInfo)
                                } else {
                                    // 只有单模式
                                    onGetSignalDeviceTest(wizardTypeList, extDeviceInfo)
                                }
                            } else {
                                onGetSignalDeviceTest(wizardTypeList, extDeviceInfo)
                            }
                        }
                    }
                }

                // If the walk-test capability cannot be read, it falls back to three pages with no
                // device-test page: SIGNAL, INSTRUCTION, SUB_SYS.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    wizardTypeList.add(WizardTypeEnum.WIZARD_SIGNAL.type)
                    wizardTypeList.add(WizardTypeEnum.WIZARD_INSTRUCTION.type)
                    wizardTypeList.add(WizardTypeEnum.WIZARD_SUB_SYS.type)
                    mView.onGetWizardList(wizardTypeList, extDeviceInfo)
                }
            })
    }

    /**
     * Used when detectionModule is absent or offers zero or one mode; it sends the single-mode
     * list SIGNAL, INSTRUCTION, DEVICE, SUB_SYS.
     */
    private fun onGetSignalDeviceTest(wizardTypeList: ArrayList<Int>, extDeviceInfo: ExtDeviceInfo) {
        wizardTypeList.add(WizardTypeEnum.WIZARD_SIGNAL.type)
        wizardTypeList.add(WizardTypeEnum.WIZARD_INSTRUCTION.type)
        wizardTypeList.add(WizardTypeEnum.WIZARD_DEVICE.type)
        wizardTypeList.add(WizardTypeEnum.WIZARD_SUB_SYS.type)
        mView.onGetWizardList(wizardTypeList, extDeviceInfo)
    }
}
