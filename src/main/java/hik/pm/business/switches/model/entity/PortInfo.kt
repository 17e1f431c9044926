/*
 * Holds one switch port's state: its id and name, run type, link status, PoE power, send and
 * receive rates and bandwidth usage, failure status, and flags for port restart and remote
 * transmission.
 */
package hik.pm.business.switches.model.entity

import hik.pm.business.switches.model.entity.isapi.PortFailureEnum
import hik.pm.business.switches.model.entity.isapi.PortLinkStatusEnum
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum

/**
 * Every property is a mutable var with a default, so a port can be created empty and filled in
 * field by field; poePower stays null until set.
 */
data class PortInfo(
        var id: Int = 0,
        var name: String = "",
        var type: PortRunTypeEnum = PortRunTypeEnum.ELECTRICAL,
        var linkState: PortLinkStatusEnum = PortLinkStatusEnum.DISCONNECTED,
        var poePower: Float? = null,  // poe 端口的供电量
        var sendRate: Long = 0, // 发送速率:kb/s
        var receiverRate: Long = 0, // 接收速率:kb/s
        var sendTapeWidthUsage: Int = 0, // 发送带宽使用率:0~100
        var receiverTapeWidthUsage: Int = 0, //接收带宽使用率:0~100
        var portFailureEnum: PortFailureEnum = PortFailureEnum.PortConnected,
        var isSupportRestartPortEnabled: Boolean = false, //是否支持端口重启
        var isSupportRemoteTrans: Boolean = false,
        var remoteTrans: Boolean = false,
        var isUpGoingPort: Boolean = false  //是否是连接上联口的端口，也就是是否有拓扑的前置关系

)
