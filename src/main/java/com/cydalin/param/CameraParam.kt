/*
 * Describes one camera channel for playback, with subclasses supplying device, sharing, stream and
 * VTM details. From those details, this base class works out whether to pre-connect and whether to
 * force the VTDU stream type. Both answers are recomputed on every read, because the forced type
 * depends on vtmInfo and on the current network type.
 */
package com.cydalin.param

import androidx.annotation.WorkerThread
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayConvertStreamParam
import com.cydalin.param.model.PlayVtmInfo

abstract class CameraParam {

    // 用于预连接
    abstract val isOnline: Boolean
    abstract val isShow: Boolean

    abstract val isShared: Boolean
    abstract val isShareInTime: Boolean

    abstract val streamBizUrl: String?
    abstract var streamType: Int
    abstract val deviceSerial: String
    abstract val channelNo: Int

    abstract val vtmInfo: PlayVtmInfo?
    abstract val qosTalkInfo: DomainIpPortInfo?
    abstract val convertStreamParam: PlayConvertStreamParam?
    open val needPreconnectOuter: Boolean = true // outer param
    /**
     * Holds only when both the inner condition and the outer flag are true, and a false outer flag
     * logs a warning on every read.
     */
    val needPreconnect: Boolean
        get() {
            if (!needPreconnectOuter) {
                LogHelper.w("PlayerMW_Pre", "needPreconnectOuter is false")
            }
            return needPreconnectInner && needPreconnectOuter
        }
    /**
     * Hidden or offline cameras never pre-connect, and neither does any camera whose stream type
     * is being forced.
     */
    private val needPreconnectInner: Boolean
        get() {
            return isShow && isOnline && !isForceStreamTypeVtdu
        }

    abstract val signalStatus: Int
    abstract val videoLevel: Int

    open val supportEcdhV2: String? = null
    // a null list means every key is supported; otherwise the list is comma separated
    fun supportEcdhV2(key: String): Boolean {
        val supported = supportEcdhV2
        // For example, with "a,b" the key "b" gives true and "c" gives false; entries must match
        // exactly, so a space after a comma stops a match.
        return if (supported == null) true else supported.split(",").contains(key)
    }

    @WorkerThread
    abstract fun updateVtmInfoRemote(): ParamReturn<Unit>

    open val disableStreamType: List<Int>? = null
    open fun sharedRemoteSecretKey(sourceType: Int): Boolean { // 分享时候分享远程密钥
        return true
    }

    open val isForceStreamTypeVtduOuter: Boolean = false // outer param
    /**
     * Either the vtmInfo rule or the outer override is enough to force the type.
     */
    val isForceStreamTypeVtdu: Boolean
        get() {
            if (isForceStreamTypeVtduOuter) {
                LogHelper.w("PlayerMW", "isForceStreamTypeVtduOuter is true")
            }
            return isForceStreamTypeVtduInner || isForceStreamTypeVtduOuter
        }
    private val isForceStreamTypeVtduInner: Boolean
        get() {
            return if (vtmInfo != null) {
                val forceType = vtmInfo!!.forceStreamType
                // A value of 3 forces it on any network, while 1004 or 1005 force it only on a
                // mobile connection, so 1005 on a non-mobile network gives false.
                forceType == 3 || (forceType == 1005 || forceType == 1004) && NetworkHelper.instance.isMobile
            } else false
        }
    abstract val channelIndex: String?

    abstract val sharedLivePlayPermission: Boolean
    abstract val sharedIntercomPermission: Boolean
    abstract val sharedPlaybackPermission: Boolean
}
