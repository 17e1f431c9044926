package hik.common.os.playersdk.analyze

import hik.common.os.playersdk.Type

/**
 *    文件包的基本信息
 */
class PacketInfo(
    @Type.PACKET val packetType: Int,
    val packetSize: Int,
    val time: String
)
