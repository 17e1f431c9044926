package hik.common.os.videoplayer.view.palybackpanel.cover

import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.playersdk.record.cover.RelayTicket

/**
 * @desc： 获取封面所需的中转服务器信息与票据
 */
data class FetchHolder(var relayServerInfo: RelayServeInfo, var relayTicket: RelayTicket)
