/*
 * Models a switch's basic information under the SwitchesBasicInfo XML root: type identifiers, port
 * count, MAC aging time, management VLAN and the per-port state list.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Constructor arguments only seed the mutable properties, so every value can be reassigned after
 * construction.
 */
@NoArgConstructor
@Root(name = "SwitchesBasicInfo")
class SwitchesBasicInfo constructor(
    devType: String, devTypeName: String,
    portNum: Int, macAging: Int,
    manageVlan: Int, portInfoList: List<PortState>
) {

    /** 交换机型号，不同供应商的交换机由此来区别。 */
    var devType: String = devType

    /**
     * 交换机型号名称(用于显示)
     */
    var devTypeName: String = devTypeName

    /** 端口数量，作为获取端口信息链表的依据。 */
    var portNum: Int = portNum

    /** 表项老化时间 */
    var macAging: Int = macAging

    /** 基础管理交换机配置界面中的视频VLAN号 */
    var manageVlan: Int = manageVlan

    /**
     * Because inline is false, the ports sit inside one PortInfoList wrapper element, with each
     * PortState under its own PortInfo child.
     */
    @ElementList(inline = false, name = "PortInfoList", entry = "PortInfo")
    var portInfoList: List<PortState> = portInfoList
}
