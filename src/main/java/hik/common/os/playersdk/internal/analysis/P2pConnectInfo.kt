package hik.common.os.playersdk.internal.analysis

/**
 * Description: p2p连接信息的封装（然后最终组装为p2p连接上报信息）
 */

internal class P2pConnectInfo (
    val playType:Int, val duration:Long, val channelNo:Int,
    val deviceSerial: String, val result:Boolean, val errorCode:String?
)
