/*
 * Implements RemoteParam with HTTP calls to httpApiUrl through two PlayerHttpApi instances, one
 * built by the v2 factory and one by the v3 factory. The token list and cloud playback ticket
 * calls wrap the response in a ParamReturn carrying the result. A PlayerException is caught and
 * turned into a ParamReturn that carries its error code. The remaining overrides return a
 * ParamReturn built with the no-argument constructor.
 */
package com.cydalin.param.internal

import com.cydalin.common.GlobalHolder
import com.cydalin.error.PlayerException
import com.cydalin.http.PlayerHttpApi
import com.cydalin.http.bean.TokenListResp
import com.cydalin.http.core.RetrofitFactory
import com.cydalin.param.ParamReturn
import com.cydalin.param.RemoteParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayP2pConfigInfo
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.param.model.PlaySystemConfig

internal class RemoteParamInternalImpl(val httpApiUrl: String) : RemoteParam() {
    /**
     * Lazy, so no client is created for this URL until the first call that uses the v2 API.
     */
    private val httpApiV2: PlayerHttpApi by lazy {
        RetrofitFactory.create(httpApiUrl).create(PlayerHttpApi::class.java)
    }
    /**
     * Lazy in the same way, built by the v3 factory and used by the cloud ticket calls.
     */
    private val httpApiV3: PlayerHttpApi by lazy {
        RetrofitFactory.createV3(httpApiUrl).create(PlayerHttpApi::class.java)
    }

    override fun getTokenList(accountInfo: PlayAccountInfo, count: Int): ParamReturn<List<String>> {
        return try {
            // Only PlayerException is converted to an error code; any other exception thrown by
            // the request propagates to the caller.
            val tokenListResp: TokenListResp = httpApiV2.getTokenList(accountInfo.sessionId, count).execute()
            ParamReturn(tokenListResp.tokenArray)
        } catch (e: PlayerException) {
            ParamReturn(e.errorCode)
        }
    }

    override fun checkSharePermission(
        accountInfo: PlayAccountInfo,
        deviceSerial: String,
        channelNo: Int,
    ): ParamReturn<Unit> {
        return ParamReturn()
    }

    override fun getCloudPlaybackTicket(
        accountInfo: PlayAccountInfo,
        cloudServerBusinessType: Int,
        deviceSerial: String,
        channelNo: Int,
    ): ParamReturn<String> {
        return try {
            val sessionId = accountInfo.sessionId
            // A business type of 0 selects the ticket-info endpoint; any other value, such as 1,
            // uses the cloud-space ticket endpoint and passes the type along.
            val ticket: String = if (cloudServerBusinessType == 0) {
                var multiSupport = 0
                // The device's multichannel flag is looked up only for channel 0 or 2; an unknown
                // device or a null flag gives 0. For example, channelNo 1 always sends
                // multiSupport 0.
                if (channelNo == 0 || channelNo == 2) {
                    multiSupport = GlobalHolder.globalParam.getDevice(deviceSerial)?.supportMultichannelSharedValueAddedServices ?: 0
                }
                val ticketInfoResp = httpApiV3.getTicketInfo(sessionId, deviceSerial, channelNo, multiSupport).execute()
                ticketInfoResp.ticketInfo.ticket
            } else {
                val ticketResp = httpApiV3.getCloudSpaceTicket(sessionId, cloudServerBusinessType, deviceSerial, channelNo).execute()
                ticketResp.ticket
            }
            ParamReturn(ticket)
        } catch (e: PlayerException) {
            ParamReturn(e.errorCode)
        }
    }

    override fun getLeaveMessageUploadTicket(accountInfo: PlayAccountInfo, deviceSerial: String, channelNo: Int): ParamReturn<String> {
        return ParamReturn()
    }

    override fun getGrayConfig(accountInfo: PlayAccountInfo, vararg grayTypes: Int): ParamReturn<Map<Int, String>> {
        return ParamReturn()
    }

    override fun getSystemConfig(accountInfo: PlayAccountInfo): ParamReturn<PlaySystemConfig> {
        return ParamReturn()
    }

    override fun getDeviceEncryptKey(accountInfo: PlayAccountInfo, deviceSerial: String, channelNo: Int): ParamReturn<String> {
        return ParamReturn()
    }

    override fun getStunInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayStunInfo> {
        return ParamReturn()
    }

    override fun getP2pConfigInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayP2pConfigInfo> {
        return ParamReturn()
    }

    override fun authToken(accountInfo: PlayAccountInfo, bizType: String, deviceSerial: String, channelNo: Int): ParamReturn<Int> {
        return ParamReturn()
    }
}
