package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

@NoArgConstructor
data class SearchPortStatisticsResult(
    @JsonProperty("ID") val ID: Int,
    val portName:String, //端口名称字符串
    val sendBytes: String?, //累计发送字节数?
    val sendBytesSpeed:Double, //平均发送字节速率
    val sendPackets: String?, //累计发送包?
    val sendPeakSpeed:Double, //峰值
    val recvBytes: String?, //累计接收字节数?
    val recvBytesSpeed:Double, //平均接收字节速率
    val recvPackets: String?, //累计接收包?
    val recvPeakSpeed:Double, //峰值
    val inBandwidthRatio:Double, //入带宽占用比
    val outBandwidthRatio:Double, //出带宽占用比
    val inUniCast: String?, //入单播包
    val outUniCast: String?, //出单播包
    val inMultiCast: String?, //入多播包
    val outMultiCast: String?, //出多播包
    val inBroadCast: String?, //入广播包
    val outBroadCast: String?, //出广播包
    val lnkSta:Int, //链路状态
    val txUseR:Double,
    val rxUseR:Double,
    val inErrorPacket: String?, //入错误包
    val outErrorPacket: String?, //出错误包
    val rate:Int, //端口速率
    @JsonProperty("CRCPacket") val crcPacket: String?, //CRC数据包
    @JsonProperty("FCSPacket") val fcsPacket: String?,
    val impactPacket: String?, //碰撞数据包
    val incompletePacket: String?, //不完整数据包
    val biggerPacket: String? //过大数据包
)
