/*
 * Converts the ISAPI switch service's responses into the app's switch models and forwards control
 * commands to it. getSwitchInfo makes six requests one after another, then buildSwitchInfo merges
 * the device status, work state, basic info and port capability data into one SwitchDeviceInfo
 * whose per-port entries are joined by port id. Failures of the remote-transmission lookups fall
 * back to empty lists, but the other requests let their errors propagate. Panel layout and reboots
 * return RxJava Single or Completable streams; the other calls are suspending.
 */
package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.IsapiSwitchService
import hik.pm.business.switches.model.entity.PanelInfoElementModel
import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo
import hik.pm.business.switches.model.entity.isapi.BorderType
import hik.pm.business.switches.model.entity.isapi.DeviceStatus
import hik.pm.business.switches.model.entity.isapi.PortFailureEnum
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.model.entity.isapi.PortRemoteTrans
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransCaps
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransList
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransListCap
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransWrap
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum
import hik.pm.business.switches.model.entity.isapi.SwitchPortControl
import hik.pm.business.switches.model.entity.isapi.SwitchPortControlCap
import hik.pm.business.switches.model.entity.isapi.SwitchPortControlList
import hik.pm.business.switches.model.entity.isapi.SwitchesBasicInfo
import hik.pm.business.switches.model.entity.isapi.SwitchesWorkState
import io.reactivex.Completable
import io.reactivex.Single

class IsapiDeviceServiceAdapterImpl(private val service: IsapiSwitchService) : DeviceServiceAdapter {

    /**
     * Builds one PortInfo per entry of the work-state port list, in that order. Name, restart
     * support, remote-transmission support and enabled flag are found by matching id in the other
     * lists. Ports with no match keep PortInfo's defaults, and if an id appears more than once,
     * the last match wins.
     */
    private fun buildSwitchInfo(
        deviceStatus: DeviceStatus,
        switchWorkState: SwitchesWorkState,
        switchBasic: SwitchesBasicInfo,
        switchPortCaps: List<SwitchPortControlCap>,
        remoteTransCaps: PortRemoteTransCaps?,
        remoteTrans: PortRemoteTransList
    ): SwitchDeviceInfo {
        val switchDeviceInfo = SwitchDeviceInfo()

        // Only the first CPU, memory and PoE entry is read; the takeIf guards skip null or empty
        // lists, so those fields keep their defaults.
        deviceStatus.cpuList.takeIf { !it.isNullOrEmpty() }?.let { switchDeviceInfo.cpuUsage = it[0].cpuUtilization }
        deviceStatus.memoryList.takeIf { !it.isNullOrEmpty() }?.let {
            // Usage percentage is used / (used + available), and that quotient is then multiplied
            // by 100.
            switchDeviceInfo.memoryUsage = (it[0].memoryUsage / (it[0].memoryUsage + it[0].memoryAvailable) * 100)
        }
        deviceStatus.powPowerList.takeIf { !it.isNullOrEmpty() }?.let {
            switchDeviceInfo.usedPower = it[0].usedPower
            switchDeviceInfo.fullPower = it[0].fullPower
            switchDeviceInfo.weekPOECrest = it[0].weekPOECrest
        }
        switchDeviceInfo.workTime = deviceStatus.deviceUpTime

        val portStateList = switchWorkState.portStateList
        val portInfoList = switchBasic.portInfoList
        val deviceInfoPortStateList = ArrayList<PortInfo>()

        // Every lookup below scans a whole list for each port, so the cost is ports times entries.
        for (item in portStateList) {
            val portInfo = PortInfo()
            for (portInfoItem in portInfoList) {
                if (item.id == portInfoItem.id) {
                    portInfo.name = portInfoItem.name
                }
            }

            for (portControlCapItem in switchPortCaps) {
                if (item.id == portControlCapItem.id) {
                    // A null restart flag counts as unsupported.
                    portInfo.isSupportRestartPortEnabled = portControlCapItem.portRestartEnabled ?: false
                }
            }

            remoteTransCaps?.portRemoteTransListCap?.portRemoteTrans?.let {
                for (trans in it) {
                    if (item.id == trans.id) {
                        // The elvis binds tighter than ==, so this is (size ?: 0) == 2. Support
                        // needs exactly two options, and a missing option list gives 0, which
                        // means false.
                        portInfo.isSupportRemoteTrans = trans.portRemoteTransEnabled?.opt?.size ?: 0 == 2
                    }
                }
            }
            // Wrapper entries whose inner portRemoteTrans is null are skipped.
            remoteTrans.portRemoteTransList?.let {
                for (remoteTrans2 in it) {
                    remoteTrans2.portRemoteTrans?.let { trans ->
                        if (item.id == trans.id) {
                            portInfo.remoteTrans = trans.enabled
                        }
                    }
                }
            }

            val portFailure = item.portFailure
            val portSum = item.portSum
            portInfo.id = (item.id)
            portInfo.linkState = (PortLinkStatusEnum.fromIsapi(item.linkState))
            portInfo.poePower = (item.poePower)
            portInfo.type = PortRunTypeEnum.from(item.portRunType)
            // Without portSum, the rates and bandwidth usages keep PortInfo's defaults.
            if (portSum != null) {
                portInfo.sendRate = portSum.sendRate.toLong()
                portInfo.receiverRate = portSum.receiverRate.toLong()
                portInfo.sendTapeWidthUsage = (portSum.sendTapeWidthUsage.toInt())
                portInfo.receiverTapeWidthUsage = (portSum.receiverTapeWidthUsage.toInt())
            }
            portInfo.portFailureEnum = PortFailureEnum.fromIspai(portFailure)

            // No uplink detection is done here, so every port is marked as not uplink.
            portInfo.isUpGoingPort = false
            deviceInfoPortStateList.add(portInfo)
        }
        switchDeviceInfo.portList = deviceInfoPortStateList
        return switchDeviceInfo
    }

    // Falls back to an empty capability list when unsupported or when the request fails.
    private suspend fun getPortRemoteTransCap(deviceSerial: String): PortRemoteTransCaps {
        // Errors from the capability query itself are not caught. Only the remote-transmission
        // capability request below is wrapped in runCatching.
        return service.getSwitchCapability(deviceSerial).let {
            it.supportPortCfg?.let { support ->
                if (support.isSupportPortRemoteTransCfg) {
                    return runCatching {
                        service.getPortRemoteTransCap(deviceSerial)
                    }.getOrElse { PortRemoteTransCaps(PortRemoteTransListCap(listOf())) }
                }
            }
            PortRemoteTransCaps(PortRemoteTransListCap(listOf()))
        }
    }

    /**
     * Reads only the work state, so these entries lack names, capabilities, PoE power and
     * remote-transmission data, unlike getSwitchInfo's ports.
     */
    override suspend fun getPortState(deviceSerial: String): List<PortInfo> {
        val state = service.getSwitchWorkState(deviceSerial)
        val portStateList = state.portStateList
        return ArrayList<PortInfo>(portStateList.size).apply {
            portStateList.forEach { portState ->
                add(PortInfo().apply {
                    val portFailure = portState.portFailure
                    val portSum = portState.portSum

                    id = (portState.id)
                    linkState = (PortLinkStatusEnum.fromIsapi(portState.linkState))
                    type = PortRunTypeEnum.from(portState.portRunType)

                    if (portSum != null) {
                        sendRate = portSum.sendRate.toLong()
                        receiverRate = portSum.receiverRate.toLong()
                        sendTapeWidthUsage = (portSum.sendTapeWidthUsage.toInt())
                        receiverTapeWidthUsage = (portSum.receiverTapeWidthUsage.toInt())
                    }
                    portFailureEnum = PortFailureEnum.fromIspai(portFailure)

                    isUpGoingPort = false
                })
            }
        }
    }

    /**
     * The requests run in sequence. An exception from any of the first four aborts the call, while
     * the remote-transmission data degrades to empty.
     */
    override suspend fun getSwitchInfo(deviceSerial: String): SwitchDeviceInfo {
        val deviceStatus = service.getDeviceStateInfo(deviceSerial)

        val switchWorkState = service.getSwitchWorkState(deviceSerial)

        val basicInfo = service.getSwitchBasicInfo(deviceSerial)

        // The reboot-port capability list is what supplies each port's restart support in
        // buildSwitchInfo.
        val portCaps = service.getSwitchRebootPortCap(deviceSerial).switchPortControlList

        val remoteTransCap = getPortRemoteTransCap(deviceSerial)

        // If the list request fails, every port keeps its default remote-transmission state.
        val portRemoteTransList = runCatching {
            service.getPortRemoteTransList(deviceSerial)
        }.getOrElse { PortRemoteTransList(listOf()) }

        return buildSwitchInfo(
            deviceStatus,
            switchWorkState,
            basicInfo,
            portCaps,
            remoteTransCap,
            portRemoteTransList
        )
    }

    /**
     * Requests the panel with argument 1 and maps only the first panel. If the panel list is
     * empty, first() throws, and the Single emits that error.
     */
    override fun getSwitchPanels(deviceSerial: String): Single<PanelInfoModel> {
        return service.getSwitchPanels(deviceSerial, 1)
            .map { sps ->
                val info = sps.panelStatus.panelInfoList.first()
                val row = info.row
                val column = info.column
                val filterList = ArrayList<PanelInfoElementModel>(info.elementList.size)
                info.elementList.forEach {
                    // Each element keeps the order of elementList, and a null display id is passed
                    // on as an empty string rather than null.
                    filterList.add(
                        PanelInfoElementModel(
                            BorderType.fromIsapi(it.type),
                            PortRunTypeEnum.from(it.portType),
                            it.portId,
                            it.portDisplayId ?: ""
                        )
                    )
                }
                PanelInfoModel(row, column, filterList)
            }
    }

    /**
     * Sends a single-port configuration, with the port id given both to the request and inside the
     * body.
     */
    override suspend fun portRemoteTransCfg(deviceSerial: String, portId: Int, enable: Boolean) {
        service.portRemoteTrans(deviceSerial, portId, PortRemoteTransWrap( PortRemoteTrans(portId, enable)))
    }

    override fun reboot(deviceSerial: String): Completable {
        return service.rebootDevice(deviceSerial)
    }

    override fun rebootPort(deviceSerial: String, portId: Int): Completable {
        // Builds a one-entry control list whose flag is set to true for the given port.
        return service.rebootPort(deviceSerial, SwitchPortControlList(listOf(SwitchPortControl(portId, true))))
    }
}
