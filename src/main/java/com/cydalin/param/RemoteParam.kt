package com.cydalin.param

import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayP2pConfigInfo
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.param.model.PlaySystemConfig

/**
 * What the player asks of the platform for an account: system and gray configuration, stream
 * tokens, cloud tickets, P2P and STUN settings, token authorisation, device encryption keys and
 * share permission. Each answer is a ParamReturn: a result, or an error code (NO_ERROR when the
 * call went through).
 */
abstract class RemoteParam {

    abstract fun getSystemConfig(accountInfo: PlayAccountInfo): ParamReturn<PlaySystemConfig>

    abstract fun getGrayConfig(accountInfo: PlayAccountInfo, vararg grayTypes: Int): ParamReturn<Map<Int, String>>

    abstract fun getTokenList(accountInfo: PlayAccountInfo, count: Int): ParamReturn<List<String>>

    abstract fun getCloudPlaybackTicket(
        accountInfo: PlayAccountInfo,
        cloudServerBusinessType: Int,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<String>

    abstract fun getP2pConfigInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayP2pConfigInfo>

    abstract fun getStunInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayStunInfo>

    abstract fun authToken(
        accountInfo: PlayAccountInfo,
        bizType: String,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<Int>

    abstract fun getDeviceEncryptKey(accountInfo: PlayAccountInfo, deviceSerial: String, channelNo: Int): ParamReturn<String>

    abstract fun getLeaveMessageUploadTicket(
        accountInfo: PlayAccountInfo,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<String>

    abstract fun checkSharePermission(accountInfo: PlayAccountInfo, deviceSerial: String, channelNo: Int): ParamReturn<Unit>
}
