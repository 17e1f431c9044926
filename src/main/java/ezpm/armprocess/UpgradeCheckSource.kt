/*
 * Supplies two Rx sources for the Axiom2 main presenter: an observable that emits the installer
 * permission for the presenter's device, and a single that decides whether an upgrade prompt
 * should be shown. The single reads shared state from DeviceConfigCache, the version table from
 * CommonUtils3 and flags from the presenter, and it parses JSON records of the devices and
 * sub-devices already handled for each user. For type 1 it emits a Boolean; for any other type it
 * emits a Pair of whether sub-devices need upgrading and the dialog kind, and it stores the
 * qualifying devices in the version table's updatedVersions. It also writes
 * presenter.showingDevices, which changes the outcome of later subscriptions.
 */
package ezpm.armprocess

import app.util4.CommonUtils2
import app.util4.CommonUtils3
import app.util4.DeviceConfigCache
import app.device2.InstallerPermissionInfo
import app.enums.ExtDeviceModelLookup
import app.router.RouterFacade
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.model.UpgradeDeviceData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * This is both an observable source and a single source. As a single source, type 1 runs the per-device
 * record check and any other value runs the sub-device upgrade check.
 */
class UpgradeCheckSource(
    val presenter: AXProMainPresenter,
    val type: Int
) : ObservableOnSubscribe<Any>, SingleOnSubscribe<Any> {

    /**
     * Emits one permission item and then completes; the service is looked up through the router
     * rather than taken from the presenter.
     */
    override fun subscribe(observableEmitter: ObservableEmitter<Any>) {
        RouterFacade.getInstance()
        val axiom2Service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
        val info = axiom2Service.getInstallerPermission(presenter.deviceId)
        // A null permission is replaced by an empty InstallerPermissionInfo, so subscribers still
        // receive one item.
        if (info == null) {
            observableEmitter.onNext(InstallerPermissionInfo())
        } else {
            observableEmitter.onNext(info)
        }
        observableEmitter.onComplete()
    }

    override fun subscribe(singleEmitter: SingleEmitter<Any>) {
        // The type 1 path reports true only when the device is not yet recorded for the current
        // user in the version table's currentModel JSON.
        if (type == 1) {
            val axiom2Service = presenter.axiom2Service
            val deviceId = presenter.deviceId
            val appType = axiom2Service.appType
            val userName = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
            val isOnline = DeviceConfigCache.getInstance().isOnline
            DeviceConfigCache.getInstance()
            // All four conditions must hold: the first flag of upgrade visibility, app type 2, the
            // device online, and the presenter's last subsystem id equal to 1. Otherwise false is
            // emitted.
            if (presenter.getUpgradeVisibility().first && appType == 2
                && isOnline && presenter.lastSubSysId == 1
            ) {
                val versionTable = CommonUtils3.getVersionTable()
                val checkedUserName = userName!!
                // Whether this device is already recorded for the current user
                var recorded = false
                val currentModel = versionTable.currentModel
                if (!currentModel.isNullOrEmpty()) {
                    // currentModel holds serialized UpgradeDeviceData; a null or empty string
                    // skips parsing and leaves recorded false.
                    val upgradeDeviceData = CommonUtils2.fromJsonClass(currentModel, UpgradeDeviceData::class.java) as UpgradeDeviceData
                    if (upgradeDeviceData.deviceList != null && !upgradeDeviceData.deviceList!!.isEmpty()) {
                        val deviceList = upgradeDeviceData.deviceList
                        // return@forEach only moves on to the next element and does not leave the
                        // loop. Because recorded never goes back to false, the result is the same
                        // as stopping at the first match on both deviceId and userName.
                        deviceList!!.forEach { device ->
                            if (device.deviceId == deviceId
                                && device.userName == checkedUserName
                            ) {
                                recorded = true
                                return@forEach
                            }
                        }
                    }
                }
                if (!recorded) {
                    singleEmitter.onSuccess(true)
                }
            }
            // This line is also reached after onSuccess(true). A Single emitter keeps only its
            // first result, so false is seen only when no true was emitted.
            singleEmitter.onSuccess(false)
            return
        }

        // While the cache is refreshing, nothing is checked and the final Pair(false, "") is
        // emitted.
        val isRefreshing = DeviceConfigCache.getInstance().isRefreshing
        var firmwareVersion = DeviceConfigCache.getInstance().getFirmwareVersion()
        val userName = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
        // supportedCodes holds the minimum firmware version as numeric parts, which are compared
        // part by part with the parsed firmware.
        val supportedCodes = CommonUtils3.getVersionTable().supportedCodes as List<String>

        if (!isRefreshing) {
            // A firmware string that lacks either "V" or "build" skips the whole check and ends
            // with Pair(false, "").
            if (firmwareVersion != null && firmwareVersion.contains("V") && firmwareVersion.contains("build")) {
                // "V1.2.3 build 456" -> ["1", "2", "3", "456"]
                firmwareVersion = firmwareVersion.replace("V", "")
                firmwareVersion = firmwareVersion.replace(" build", ".")
                val strArr = firmwareVersion.split(".").toTypedArray()
                val strList = strArr.map { it.trim() }

                // The parts are compared as numbers in order, not as strings, with the first
                // differing part deciding, and the counts must be equal.
                // parseInt throws on any part that is not numeric.
                if (strList.size == supportedCodes.size
                    && isVersionAtLeast(strList, supportedCodes)
                ) {
                    // On this path the second flag of the visibility pair gates the check, while
                    // the type 1 path uses the first flag.
                    val upgradePermission = presenter.getUpgradeVisibility()
                    var updateType = "NORMAL_DIALOG"
                    CommonUtils3.getVersionTable()
                    RouterFacade.getInstance()
                    val axiom2Service = RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
                    val grayscaleInfo = axiom2Service.getGrayscaleInfo()
                    // A null grayscale info counts as no force-upgrade support.
                    val forceUpgradeSupported = grayscaleInfo?.isSptSubdeviceForceUpgrade == true
                    val showingDevices = presenter.showingDevices
                    // The first prompt uses NORMAL_DIALOG. Once an earlier run has set
                    // showingDevices, the type becomes FORCE_DIALOG and the check continues only
                    // when force upgrade is supported.
                    if (showingDevices) {
                        updateType = "FORCE_DIALOG"
                    }
                    if (forceUpgradeSupported || !showingDevices) {
                        if (upgradePermission.second) {
                            val versionTable2 = CommonUtils3.getVersionTable()
                            val allDevices = presenter.allDevices
                            val deviceUserName = userName!!
                            val devId = presenter.deviceId
                            val checkList = arrayListOf<DeviceInfo>()

                            // A device qualifies when its model maps to an entry in
                            // versionsByModel that lists its version, it is not offline, its
                            // charge is at least 50, its signal is strong enough, and it is not
                            // reported as via a repeater.
                            for (deviceInfo in allDevices) {
                                var check = false
                                if (versionTable2.versionsByModel.containsKey(
                                        ExtDeviceModelLookup.fromModel(deviceInfo.model)?.model
                                    )
                                ) {
                                    // The model's value is a list of versions joined by the
                                    // separator used in split; the device's version must equal one
                                    // entry exactly.
                                    val orDefault = versionTable2.versionsByModel.get(
                                        ExtDeviceModelLookup.fromModel(deviceInfo.model)?.model
                                    ) as String?
                                    if (orDefault != null && orDefault.split("、")
                                            .contains(deviceInfo.version)
                                        && deviceInfo.status != "offline"
                                        && deviceInfo.chargeValue != null
                                        && deviceInfo.chargeValue!! >= 50
                                    ) {
                                        // && binds tighter than ||, so this reads as (RX with a
                                        // signal of at least 100) or (R3 with a signal of at least
                                        // 80). For example, R3 at 90 passes while RX at 90 fails.
                                        if (deviceInfo.realSignal != null
                                            && deviceInfo.signalType != null
                                            && deviceInfo.signalType == "RX"
                                            && (deviceInfo.realSignal ?: 0) >= 100
                                            || (deviceInfo.realSignal != null
                                                    && deviceInfo.signalType != null
                                                    && deviceInfo.signalType == "R3"
                                                    && deviceInfo.realSignal!! >= 80)
                                        ) {
                                            // A null isViaRepeater counts as not via a repeater,
                                            // so the device still qualifies.
                                            check = deviceInfo.isViaRepeater != true
                                        }
                                    }
                                }
                                if (check) {
                                    checkList.add(deviceInfo)
                                }
                            }

                            val checkDeviceList = ArrayList<DeviceInfo>()
                            val versionTable3 = CommonUtils3.getVersionTable()
                            val currentVersion = versionTable3.currentVersion
                            // Builds SubDevice records for the qualifying devices. When
                            // currentVersion already lists sub-devices, devices recorded there
                            // with the same id, model, deviceId and userName are left out;
                            // otherwise every qualifying device is included.
                            val upgradeList = if (!currentVersion.isNullOrEmpty()) {
                                val upgradeDeviceData = CommonUtils2.fromJsonClass(currentVersion, UpgradeDeviceData::class.java) as UpgradeDeviceData
                                if (upgradeDeviceData.subDeviceList != null && !upgradeDeviceData.subDeviceList!!.isEmpty()) {
                                    arrayListOf<UpgradeDeviceData.SubDevice>().also { list ->
                                        checkList.forEach { deviceInfo ->
                                            val filteredList = upgradeDeviceData.subDeviceList!!.filter {
                                                it.id == deviceInfo.id.toString()
                                                        && it.model == deviceInfo.model
                                                        && it.deviceId == devId
                                                        && it.userName == deviceUserName
                                            }
                                            if (filteredList.isEmpty()) {
                                                val subDevice = UpgradeDeviceData.SubDevice()
                                                subDevice.deviceId = devId
                                                subDevice.userName = deviceUserName
                                                subDevice.id = deviceInfo.id.toString()
                                                subDevice.model = deviceInfo.model
                                                list.add(subDevice)
                                            }
                                        }
                                    }
                                } else {
                                    arrayListOf<UpgradeDeviceData.SubDevice>().also { list ->
                                        checkList.forEach { deviceInfo ->
                                            val subDevice = UpgradeDeviceData.SubDevice()
                                            subDevice.deviceId = devId
                                            subDevice.userName = deviceUserName
                                            subDevice.id = deviceInfo.id.toString()
                                            subDevice.model = deviceInfo.model
                                            list.add(subDevice)
                                        }
                                    }
                                }
                            } else {
                                arrayListOf<UpgradeDeviceData.SubDevice>().also { list ->
                                    checkList.forEach { deviceInfo ->
                                        val subDevice = UpgradeDeviceData.SubDevice()
                                        subDevice.deviceId = devId
                                        subDevice.userName = deviceUserName
                                        subDevice.id = deviceInfo.id.toString()
                                        subDevice.model = deviceInfo.model
                                        list.add(subDevice)
                                    }
                                }
                            }

                            // Keeps the qualifying devices that have a record in upgradeList, that
                            // is, those not yet recorded. For example, qualifying devices A and B
                            // with only A in currentVersion leaves just B.
                            checkList.forEach { deviceInfo ->
                                val matchedList = upgradeList.filter {
                                    it.id == deviceInfo.id.toString()
                                            && it.model == deviceInfo.model
                                            && it.deviceId == devId
                                            && it.userName == deviceUserName
                                }
                                if (!matchedList.isEmpty()) {
                                    checkDeviceList.add(deviceInfo)
                                }
                            }

                            // This flag is set even when no device remains, so later subscriptions
                            // use FORCE_DIALOG and depend on force-upgrade support.
                            presenter.showingDevices = true
                            if (checkDeviceList.isNotEmpty()) {
                                val versionTable4 = CommonUtils3.getVersionTable()
                                // Clearing first makes updatedVersions hold exactly this run's
                                // devices instead of accumulating them across runs.
                                versionTable4.updatedVersions.clear()
                                versionTable4.updatedVersions.addAll(checkDeviceList)
                                singleEmitter.onSuccess(Pair(true, updateType))
                            }
                        }
                    }
                }
            }
        }
        // This is ignored when Pair(true, updateType) was already emitted, since the emitter keeps
        // only its first success.
        singleEmitter.onSuccess(Pair(false, ""))
    }

    /**
     * Compares equal-length numeric parts from left to right, with the first difference deciding;
     * all parts equal counts as at least. For example, [1,2,3,456] against [1,2,0,100] gives true
     * because 3 > 0, and against [1,3,0,0] gives false because 2 < 3.
     */
    private fun isVersionAtLeast(parts: List<String>, supported: List<String>): Boolean {
        for (i in parts.indices) {
            val current = Integer.parseInt(parts[i])
            val required = Integer.parseInt(supported[i])
            if (current != required) {
                return current > required
            }
        }
        return true
    }
}
