/*
 * Simple XML mapping of a DeviceStatus document: uptime, status text and three lists. Each list is
 * read from a wrapper tag such as CPUList that holds repeated entry tags such as CPU. Every
 * element is optional, so a document may leave out any of them.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@NoArgConstructor
@Root(name = "DeviceStatus")
data class DeviceStatus(
    @field:Element(name = "deviceUpTime", required = false)
    var deviceUpTime: Long,
    @field:Element(name = "deviceStatus", required = false)
    var deviceStatus: String?,
    @field:ElementList(entry = "CPU", name = "CPUList", required = false)
    var cpuList: List<CPU>?,
    @field:ElementList(entry = "Memory", name = "MemoryList", required = false)
    var memoryList: List<Memory>?,
    @field:ElementList(entry = "POEPower", name = "POEPowerList", required = false)
    var powPowerList: List<POEPower>?
)
