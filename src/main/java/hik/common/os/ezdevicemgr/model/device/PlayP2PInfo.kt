package hik.common.os.ezdevicemgr.model.device

/**
 * play p2p信息
 */
data class PlayP2PInfo(
    var ip: String?,        //ip地址
    var port: Int           //端口
)
