/*
 * Adapts the remote service to the player library's RemoteParam, fetching configs, tokens, tickets
 * and P2P and STUN data and wrapping each result in ParamReturn. Most fetches resolve the service
 * through GlobalHolder with the given account converted by toOuter, and a missing service or null
 * answer yields an empty default. Exceptions from the service are caught: most calls fall back to
 * an empty result, the ticket call to "99", and the P2P call hands back an error code instead of a
 * value. The last four overrides return an empty ParamReturn without contacting the service.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.ParamReturn
import com.cydalin.param.RemoteParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayP2pConfigInfo
import com.cydalin.param.model.PlayP2pSecret
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.param.model.PlaySystemConfig

import hik.common.os.errorcode.management.ErrorCode
import hik.common.os.commondownload.utils.JsonUtils as JsonTools
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.HashMap

/**
 * 远程参数适配
 */
internal class AdaptRemoteParam : RemoteParam() {

    companion object {
        private const val TAG = "AdaptRemoteParam"
    }

    /**
     * Looks up the remote service without an account; a missing service or config, or any
     * exception, yields a default PlaySystemConfig.
     */
    override fun getSystemConfig(accountInfo: PlayAccountInfo): ParamReturn<PlaySystemConfig> {
        return try {
            ParamReturn(
                GlobalHolder.getRemoteService(null as PlayAccountInfo?)?.systemConfig?.toInner() ?: PlaySystemConfig()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ParamReturn(PlaySystemConfig())
        }
    }

    override fun getGrayConfig(
        accountInfo: PlayAccountInfo,
        vararg grayTypes: Int
    ): ParamReturn<Map<Int, String>> {
        return try {
            // The returned map is logged as JSON when logging is on; a missing service or null map
            // becomes an empty HashMap.
            ParamReturn(GlobalHolder.getRemoteService(accountInfo)
                ?.getGrayConfig(accountInfo.toOuter(), grayTypes)?.also {
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "getGrayConfig: ${JsonTools.toJson(it)}")
                    }
                } ?: HashMap()
            )
        } catch (e: PlayerSDKException) {
            // SDK exceptions and other exceptions both end in an empty map; only the latter print
            // a stack trace.
            ErrorCode.getCodeByString(e.code)
            ParamReturn(HashMap())
        } catch (e: Exception) {
            e.printStackTrace()
            ParamReturn(HashMap())
        }
    }

    override fun getTokenList(
        accountInfo: PlayAccountInfo,
        count: Int
    ): ParamReturn<List<String>> {
        // Requests count tokens; a missing service or null list becomes an empty list.
        return try {
            ParamReturn(GlobalHolder.getRemoteService(accountInfo)
                ?.getTokenList(count, accountInfo.toOuter()) ?: emptyList()
            )
        } catch (e: PlayerSDKException) {
            ErrorCode.getCodeByString(e.code)
            ParamReturn(emptyList())
        } catch (e: Exception) {
            e.printStackTrace()
            ParamReturn(emptyList())
        }
    }

    override fun getCloudPlaybackTicket(
        accountInfo: PlayAccountInfo,
        cloudServerBusinessType: Int,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<String> {
        // The ticket, or an empty string when there is no service or no ticket, is logged before
        // wrapping; either exception type gives "99" instead.
        return ParamReturn(
                try {
                    (GlobalHolder.getRemoteService(accountInfo)
                        ?.getCloudPlaybackTicket(deviceSerial, channelNo, accountInfo.toOuter()) ?: "")
                        .also {
                            if (UserSubmitLog.isLogOpen()) {
                                UserSubmitLog.d("OSPS-$TAG", "getCloudPlaybackTicket: $it")
                            }
                        }
                }
                catch (e: PlayerSDKException) {
                    ErrorCode.getCodeByString(e.code)
                    "99"
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    "99"
                }
        )
    }

    /**
     * Typed as Any so one variable can hold either the built config or an error code from the
     * catch branches.
     */
    override fun getP2pConfigInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayP2pConfigInfo> {
        val p2pConfigInfo: Any? = try {
            (GlobalHolder.getRemoteService(accountInfo)?.getP2pConfigInfo(accountInfo.toOuter())
                ?.let {
                    // Copies the four secret fields from the service's result into the library's
                    // PlayP2pSecret.
                    PlayP2pConfigInfo().apply {
                        secret = PlayP2pSecret().apply {
                            data = it.data
                            saltIndex = it.saltIndex
                            expireTime = it.expireTime
                            version = it.version
                        }
                    }
                })
        } catch (e: PlayerSDKException) {
            ErrorCode.getCodeByString(e.code)
        } catch (e: Exception) {
            e.printStackTrace()
            99
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "getP2pConfigInfo: ${JsonTools.toJson(p2pConfigInfo)}")
        }
        // A config is returned as a value; anything else is passed as an Int code, with null (no
        // service or no config) becoming 0 and a generic exception 99.
        return when (p2pConfigInfo) {
            is PlayP2pConfigInfo -> ParamReturn(p2pConfigInfo)
            else -> ParamReturn((p2pConfigInfo ?: 0) as Int)
        }
    }

    override fun getStunInfo(accountInfo: PlayAccountInfo): ParamReturn<PlayStunInfo> {
        try {
            // The return inside the lambdas exits getStunInfo directly when a converted STUN info
            // exists; otherwise, or on an exception, an empty ParamReturn is returned.
            GlobalHolder.getRemoteService(null as PlayAccountInfo?)?.stunInfo?.let {
                it.toInner()?.let { stunInfo ->
                    return ParamReturn(stunInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ParamReturn()
    }

    /**
     * Returns an empty ParamReturn without contacting any service, as do the three overrides
     * below.
     */
    override fun authToken(
        accountInfo: PlayAccountInfo,
        bizType: String,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<Int> {
        return ParamReturn()
    }

    override fun getDeviceEncryptKey(
        accountInfo: PlayAccountInfo,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<String> {
        return ParamReturn()
    }

    override fun getLeaveMessageUploadTicket(
        accountInfo: PlayAccountInfo,
        deviceSerial: String,
        channelNo: Int
    ): ParamReturn<String> {
        return ParamReturn()
    }

    override fun checkSharePermission(
        accountInfo: PlayAccountInfo,
        deviceSerial: String,
        channelNo: Int): ParamReturn<Unit> {
        return ParamReturn()
    }

}
