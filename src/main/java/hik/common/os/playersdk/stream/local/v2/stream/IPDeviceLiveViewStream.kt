/*
 * Plays live video from one device channel through the network SDK and routes it to a shared frame
 * callback. open() logs in through deviceData, then starts either zero-channel play or normal real
 * play. The handle it gets back is registered with IPStreamData so that IPStreamData.pRealDataFunc
 * can find this stream. close() stops play, unregisters the handle and logs out. mUserId and
 * mSdkHandle hold the session state, with -1 meaning none.
 */
package hik.common.os.playersdk.stream.local.v2.stream

import android.text.format.DateFormat

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.stream.frame.stream.LiveViewStream
import hik.common.os.playersdk.util.NetSdkUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class IPDeviceLiveViewStream constructor(
    // 设备数据
    internal val deviceData: DeviceData,
    // 取流通道号
    private val channelNo: Int,
    // 通道类型，1 为零通道
    @Type.Channel private val channelType: Int,
    // 码流质量
    quality: Int,
    // 传输模式
    @Type.TransMode private val transMode: Int = -1,
    // 私有协议或RTSP协议
    @Type.NetSdkProto private val protoType: Int = 0,
    // 拉流耗时统计 超时时间
    timeoutSec: Int = 15,
    // secretKey ,用于预览拉流
    secretKey: String? = null
) : LiveViewStream(quality, timeoutSec,secretKey) {

    companion object {
        private const val TAG = "IPDVS"
    }

    /**
     * Login id from deviceData.loginNetSDK. It is -1 when not logged in, and login() only calls
     * the SDK while it is negative, so a repeated open() reuses an existing login.
     */
    private var mUserId: Int = -1
    /**
     * Play handle returned by the SDK, or -1 when nothing is playing. Change it only through
     * setMSdkHandle so the IPStreamData registration stays in step with it.
     */
    private var mSdkHandle: Int = -1

    //公共部分login/logout
    private fun login() {
        if (mUserId < 0) {
            mUserId = deviceData.loginNetSDK(false)
        }
    }

    private fun logout() {
        if (mUserId >= 0) {
            mUserId = -1
            deviceData.logoutNetSDK()
        }
    }

    override fun close() {
        _isStarted = false
        // With no handle there is nothing to stop. A failed open() has already logged out, so
        // returning here skips logout.
        if (mSdkHandle < 0) return
        if (channelType == 1) {
            // 零通道
            NetSdkUtil.netsdk.NET_DVR_ZeroStopPlay(mSdkHandle)
        } else {
            NetSdkUtil.netsdk.NET_DVR_StopRealPlay(mSdkHandle)
        }
        // Clearing the handle detaches this stream from IPStreamData before the login it depends
        // on is released.
        setMSdkHandle(-1)
        logout()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IPDeviceLiveViewStream)
            return false
        // deviceData is compared by identity, so two streams are equal only if they share the same
        // DeviceData object.
        return other.deviceData === this.deviceData && other.streamQuality == this.streamQuality
                && other.channelNo == this.channelNo && other.channelType == this.channelType
                && other.transMode == this.transMode && other.timeOutSec == this.timeOutSec
    }

    val streamId : Int
     get() =  mUserId

    override val type: Int get() {
        return 0
    }

    override fun hashCode(): Int {
        var result = deviceData.hashCode()
        // Combines the fields that equals compares, so streams that are equal also get equal
        // hashes.
        result = 31 * result + streamQuality
        result = 31 * result + channelNo
        result = 31 * result + transMode
        result = 31 * result + channelType
        result = 31 * result + timeOutSec
        return result
    }

    override fun open(): Boolean {
        _isStarted = false
        login()
        if (mUserId < 0) return false
        // Channel type 1 selects zero-channel play, which always asks for channel 1 whatever
        // channelNo is.
        if (channelType == 1) {
            val clientInfo = HCNetSDKByJNA.NET_DVR_CLIENTINFO()
            clientInfo.lChannel = 1
            // 最高位置 1，传输模式 8 按 0 处理
            clientInfo.lLinkMode =
                if (transMode == -1) {
                    // 0x80000000 is a Long literal, and toInt() turns it into Int.MIN_VALUE, which
                    // has only the top bit set. For example, transMode 2 gives 0x80000002, which
                    // becomes -2147483646.
                    0x80000000.toInt()
                } else {
                    ((if (transMode == 8) 0 else transMode) + 0x80000000).toInt()
                }
            setMSdkHandle(
                NetSdkUtil.netsdk.NET_DVR_ZeroStartPlay(
                    mUserId,
                    clientInfo,
                    IPStreamData.pRealDataFunc,
                    null,
                    true /* 是否阻塞 */
                )
            )
        } else {
            val previewInfo = HCNetSDKByJNA.NET_DVR_PREVIEWINFO()
            previewInfo.lChannel = channelNo
            previewInfo.dwStreamType = streamQuality
            // A transMode of -1 is sent to the SDK as link mode 0.
            previewInfo.dwLinkMode = if (transMode.toInt() == -1) 0 else transMode

            previewInfo.byProtoType = protoType.toByte()
            previewInfo.bBlocked = 1
            setMSdkHandle(
                NetSdkUtil.netsdk.NET_DVR_RealPlay_V40(
                    mUserId,
                    previewInfo,
                    IPStreamData.pRealDataFunc,
                    null
                )
            )
        }
        // On failure, the SDK's last error is stored in ErrorManager and the login is released, so
        // a failed open() leaves no session behind.
        if (mSdkHandle < 0) {
            setMSdkHandle(-1)
            val errCode: Int = NetSdkUtil.netsdk.NET_DVR_GetLastError()
            ErrorManager.getInstance().setLastError(ErrorEntity(errCode, ErrorEnum.HCNetSDK,null))
            logout()
            return false
        }
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "${hashCode()} open success")
        }
        _isStarted = true
        return true
    }

    /**
     * Moves the IPStreamData registration from the old handle to the new one. Negative values
     * count as no handle, and setting the same value again does nothing.
     */
    private fun setMSdkHandle(value: Int) {
        if (mSdkHandle != value) {
            if (mSdkHandle >= 0) {
                // detach old sdk handle
                IPStreamData.setLiveViewStream(mSdkHandle, null)
            }
            if (value >= 0) {
                // attach new sdk handle
                IPStreamData.setLiveViewStream(value, this)
            }
            mSdkHandle = value
        }
    }

    /**
     * The string includes the current time, so it differs from one call to the next, unlike
     * hashCode().
     */
    override fun toString(): String {
        val format = "yyyyMMdd-HHmmss"
        val current = System.currentTimeMillis()
        val sime = DateFormat.format(format, current)
        val deviceSerial = deviceData.deviceSerial
        val ret = "${sime}_dev_${deviceSerial}_chn_${channelNo}_key_$secretKey"
        return ret
    }
}
