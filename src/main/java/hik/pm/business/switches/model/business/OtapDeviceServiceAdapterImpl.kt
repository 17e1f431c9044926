/*
 * Adapts OtapSwitchService calls to the DeviceServiceAdapter interface by turning raw search
 * results into PortInfo, SwitchDeviceInfo and PanelInfoModel objects. getPortState and
 * getSwitchInfo run the same three port searches with one shared SearchParam. They read the
 * device's domain list to decide whether to fetch remote-transmission settings and whether port
 * restart is offered, then hand everything to portInfoList, which joins the lists by port ID.
 * Panel data comes through an Rx Single and is converted in the companion's toPanelInfoModel,
 * while the reboot and remote-transmission setters pass straight to the service.
 */
package hik.pm.business.switches.model.business

import hik.pm.business.switches.model.OtapSwitchService
import hik.pm.business.switches.model.entity.PanelInfoElementModel
import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.PortInfo
import hik.pm.business.switches.model.entity.SwitchDeviceInfo
import hik.pm.business.switches.model.entity.isapi.BorderType
import hik.pm.business.switches.model.entity.isapi.PortFailureEnum
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum
import hik.pm.business.switches.model.entity.otap.PortRebootParam
import hik.pm.business.switches.model.entity.otap.PortRemoteTrans
import hik.pm.business.switches.model.entity.otap.SearchParam
import hik.pm.business.switches.model.entity.otap.SearchPortStatisticsResult
import hik.pm.business.switches.model.entity.otap.SearchPortStatusResult
import hik.pm.business.switches.model.entity.otap.SearchResult
import hik.pm.business.switches.model.entity.otap.SearchSwitchPortInfoResult
import hik.pm.business.switches.model.entity.otap.SlotPanelStatusResult

import io.reactivex.Completable as a_2
import io.reactivex.Single

import java.util.UUID

class OtapDeviceServiceAdapterImpl(private val service: OtapSwitchService) : DeviceServiceAdapter {
    /**
     * Builds exactly one PortInfo per entry in portStatus, in that order. The other results only
     * enrich a port when they hold an entry with the same ID, so ports absent from the status
     * search are dropped. A null portRemote or null matchResults count as empty lists.
     */
    private fun portInfoList(
        portStatus: SearchResult<SearchPortStatusResult>,
        portStatistics: SearchResult<SearchPortStatisticsResult>,
        switchPortInfo: SearchResult<SearchSwitchPortInfoResult>,
        portRemote: SearchResult<PortRemoteTrans>?, supportPortRestart: Boolean
    ): List<PortInfo> {
        // associateBy keeps the last entry when two share an ID, so duplicate IDs collapse to the
        // later one.
        val portStatisticsMap = portStatistics.matchResults.orEmpty().associateBy { it.ID }
        val switchPortInfoMap = switchPortInfo.matchResults.orEmpty().associateBy { it.ID }
        val remoteMap = portRemote?.matchResults.orEmpty().associateBy { it.portID }
        return portStatus.matchResults.orEmpty().map { status ->
            PortInfo().apply {
                id = status.ID
                name = status.name
                // A lnkMode of 0 gives ELECTRICAL and any other value gives OPTICAL. This is only
                // a fallback, because the switchPortInfoMap lookup below replaces it whenever the
                // port info search has an entry for this port.
                type =
                    if (status.lnkMode == 0) PortRunTypeEnum.ELECTRICAL else PortRunTypeEnum.OPTICAL
                linkState = PortLinkStatusEnum.fromOtap(status.lnkSta)
                poePower = status.poePow
                portFailureEnum = PortFailureEnum.fromOtap(status.sta)
                isUpGoingPort = status.typ == 4
                // Rates and usage keep PortInfo's defaults when the statistics search has no entry
                // for this port. The usage values are truncated toward zero by toInt.
                portStatisticsMap[status.ID]?.also {
                    sendRate = it.sendBytesSpeed.toLong()
                    receiverRate = it.recvBytesSpeed.toLong()
                    sendTapeWidthUsage = it.txUseR.toInt()
                    receiverTapeWidthUsage = it.rxUseR.toInt()
                }
                switchPortInfoMap[status.ID]?.also { type = PortRunTypeEnum.from(it.portType) }
                // Inside run, isEnabled is read from the PortRemoteTrans receiver. The block ends
                // with an assignment, so it yields Unit rather than null, and the elvis branch
                // runs only when no remote entry exists for this port, including when portRemote
                // was null.
                remoteMap[status.ID]?.run {
                    isSupportRemoteTrans = true
                    remoteTrans = isEnabled
                } ?: run { isSupportRemoteTrans = false }
                isSupportRestartPortEnabled = supportPortRestart
            }
        }
    }

    override suspend fun getPortState(deviceSerial: String): List<PortInfo> {
        // A new random request ID is made per call, and this single SearchParam is reused for
        // every search below.
        val requestId = UUID.randomUUID().toString()
        val searchParam = SearchParam(requestId, 1, 500)
        // The calls run one after another, each suspending until it returns. An exception from any
        // of them leaves this function, so no partial list is returned.
        val portStatus = service.getSwitchPortStatus(deviceSerial, searchParam)
        val portStatistics = service.getSwitchPortStatistics(deviceSerial, searchParam)
        val switchPortInfo = service.getSwitchPortInfo(deviceSerial, searchParam)
        val result = service.getDomain(deviceSerial)
        // The "domains" entry lists the capabilities the device supports
        val supportDomains = (result as Map<*, *>)["domains"] as List<*>? ?: emptyList<Any>()
        // A missing or null domains entry becomes an empty list, so neither remote transmission
        // nor port restart is reported. The Map cast throws if getDomain returns anything else.
        val supportPortRemoteTransDomain =
            supportDomains.contains("PortRemoteTrans")
        val supportPortRestart = supportDomains.contains("PortMgr")
        // Remote settings are fetched only when the domain is listed. Otherwise null is passed,
        // and every port ends up with isSupportRemoteTrans false.
        val portRemoteTrans = if (supportPortRemoteTransDomain) {
            service.getPortRemoteTrans(deviceSerial, searchParam)
        } else null
        return portInfoList(
            portStatus,
            portStatistics,
            switchPortInfo,
            portRemoteTrans,
            supportPortRestart
        )
    }

    /**
     * Repeats getPortState's port gathering and adds the device state query, converting the power
     * figures to Float.
     */
    override suspend fun getSwitchInfo(deviceSerial: String): SwitchDeviceInfo {
        val requestId = UUID.randomUUID().toString()
        val searchParam = SearchParam(requestId, 1, 500)
        val deviceStateInfo = service.getDeviceStateInfo(deviceSerial)
        val portStatus = service.getSwitchPortStatus(deviceSerial, searchParam)
        val portStatistics = service.getSwitchPortStatistics(deviceSerial, searchParam)
        val switchPortInfo = service.getSwitchPortInfo(deviceSerial, searchParam)

        val result = service.getDomain(deviceSerial)
        val supportDomains = (result as Map<*, *>)["domains"] as List<*>? ?: emptyList<Any>()
        val supportPortRemoteTransDomain =
            supportDomains.contains("PortRemoteTrans")
        val supportPortRestart = supportDomains.contains("PortMgr")
        val portRemoteTrans = if (supportPortRemoteTransDomain) {
            service.getPortRemoteTrans(deviceSerial, searchParam)
        } else null
        return SwitchDeviceInfo().apply {
            fullPower = deviceStateInfo.maxPower.toFloat()
            usedPower = deviceStateInfo.power.toFloat()
            workTime = deviceStateInfo.deviceUpTime
            weekPOECrest = deviceStateInfo.day7PeakPower.toFloat()
            portList = portInfoList(
                portStatus,
                portStatistics,
                switchPortInfo,
                portRemoteTrans,
                supportPortRestart
            )
        }
    }

    override fun getSwitchPanels(deviceSerial: String): Single<PanelInfoModel> {
        val requestId = UUID.randomUUID().toString()
        val searchParam = SearchParam(requestId, 1, 500)
        // The conversion runs inside map, so an exception from toPanelInfoModel reaches the
        // subscriber as an error signal rather than being thrown here.
        return service.getSwitchPanels(deviceSerial, searchParam).map { sr ->
            OtapDeviceServiceAdapterImpl.toPanelInfoModel(
                sr
            )
        }
    }

    override suspend fun portRemoteTransCfg(deviceSerial: String, portId: Int, enable: Boolean) {
        // Sends a one-element list holding the port ID and the flag, with the middle field passed
        // as null.
        val list: List<PortRemoteTrans> =
            listOf(PortRemoteTrans(portId, null, enable))
        service.setPortRemoteTrans(deviceSerial, list)
    }

    override fun reboot(deviceSerial: String): a_2 =
        service.rebootDevice(deviceSerial)

    override fun rebootPort(deviceSerial: String, portId: Int): a_2 =
        service.rebootPort(deviceSerial, PortRebootParam(portId))

    companion object {
        // Reads only the first match result and its first grid. first() throws
        // NoSuchElementException when either list is empty, and the cast throws if the match is
        // not a SlotPanelStatusResult.
        private fun toPanelInfoModel(sr: SearchResult<*>): PanelInfoModel {
            val matchResult = sr.matchResults.orEmpty()
                .first() as SlotPanelStatusResult
            val gridInfo = matchResult.gridInfo.first()
            val row = gridInfo.row
            val col = gridInfo.col
            val eleInfo = gridInfo.eleInfo
            val eles = eleInfo.map { info ->
                val borderType =
                    BorderType.fromOtap(info.eleTyp)
                val portType = PortRunTypeEnum.fromOtapEleInfo(info.phyTyp)
                val id = info.id
                // A null display ID is replaced with an empty string before the element is built.
                val dispId = (info.dispID ?: "")
                PanelInfoElementModel(
                    borderType,
                    portType,
                    id,
                    dispId
                )
            }
            // Elements keep the order of eleInfo, and the list is copied into a mutable one for
            // PanelInfoModel.
            return PanelInfoModel(row, col, eles.toMutableList())
        }
    }
}
