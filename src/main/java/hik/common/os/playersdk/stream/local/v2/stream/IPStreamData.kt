/*
 * Bridges native SDK callbacks to player streams. The preview and playback data callbacks copy
 * each native buffer into a byte array and post it to the channel registered under the callback's
 * handle. A coroutine per registration drains that channel on the IO dispatcher and hands each
 * item to the stream. Buffers for a handle with no channel are dropped. Streams are held weakly,
 * so a collected or unregistered stream ends its drain loop.
 */
package hik.common.os.playersdk.stream.local.v2.stream

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * SDK 码流数据接收回调
 */
internal object IPStreamData {
    private const val TAG = "IPData"

    private const val EXCEPTION_PREVIEW = 0x8003
    private const val EXCEPTION_PLAYBACK = 0x8010

    /**
     * Keyed by SDK handle; the drain loop compares the stored reference by identity to notice
     * removal or replacement.
     */
    internal val liveViewStreamMap =
        ConcurrentHashMap<Int, WeakReference<IPDeviceLiveViewStream>>()
    internal val playbackStreamMap =
        ConcurrentHashMap<Int, WeakReference<IPDevicePlaybackStream>>()
    internal val liveViewChannels = ConcurrentHashMap<Int, Channel<StreamData>>()
    internal val playbackChannels = ConcurrentHashMap<Int, Channel<StreamData>>()

    data class StreamData(
        val data: ByteArray?,
        val dataType: Int,
    )

    /**
     * SupervisorJob keeps one failing drain coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 预览码流 Callback
    internal val pRealDataFunc: HCNetSDKByJNA.RealDataCallback =
        HCNetSDKByJNA.RealDataCallback { lRealHandle, dwDataType, pBuffer, dwBufSize, pUser ->
            val array = if (dwBufSize == 0) {
                // An empty buffer is forwarded as null data, still carrying its data type.
                null
            } else {
                pBuffer.pointer.getByteArray(0, dwBufSize)
            }

            // trySend on an unlimited channel never blocks the native callback thread; a missing
            // or closed channel drops the buffer.
            liveViewChannels[lRealHandle]?.trySend(
                StreamData(array, dwDataType),
            )
        }

    // 回放码流 Callback
    internal val pPlayDataDataFunc: HCNetSDKByJNA.FPlayDataCallback =
        HCNetSDKByJNA.FPlayDataCallback { lPlayHandle, dwDataType, pBuffer, dwBufSize, pUser ->
            val array = if (dwBufSize == 0) {
                null
            } else {
                pBuffer.pointer.getByteArray(0, dwBufSize)
            }

            playbackChannels[lPlayHandle]?.trySend(
                StreamData(array, dwDataType),
            )
        }

    // 异常 Callback
    internal val pPlayExceptionCallback: HCNetSDKByJNA.FExceptionCallBack =
        HCNetSDKByJNA.FExceptionCallBack { dwType, lUserID, lHandle, pUser ->
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e(
                    "OSPS-$TAG",
                    "ExceptionCallBack dwType: $dwType",
                )
            }

            // Any other exception type is only logged.
            when (dwType) {
                EXCEPTION_PREVIEW -> {
                    // 预览异常
                    liveViewStreamMap[lHandle]?.get()?.let {
                        // The stream is finished only when its streamId equals the reported user
                        // ID; otherwise it keeps running.
                        if (it.streamId == lUserID) {
                            it.streamFinished(
                                ErrorEntity(4, ErrorEnum.PlayerSDK, null),
                            )
                        }
                    }
                }

                EXCEPTION_PLAYBACK -> {
                    // 回放异常
                    playbackStreamMap[lHandle]?.get()?.let {
                        if (it.streamId == lUserID) {
                            it.streamFinished(
                                ErrorEntity(4, ErrorEnum.PlayerSDK, null),
                            )
                        }
                    }
                }
            }
        }

    /**
     * 是否是无效 UserId 错误
     * @param netsdkErrorCode Int
     * @return Boolean
     */
    private fun isInvalidUserIdError(netsdkErrorCode: Int): Boolean =
        netsdkErrorCode == 102 || netsdkErrorCode == 154

    internal fun setLiveViewStream(
        key: Int,
        stream: IPDeviceLiveViewStream?,
    ) {
        if (stream != null) {
            val ref = WeakReference(stream)
            liveViewStreamMap[key] = ref
            // Registering the same key again overwrites both map entries, so items still queued in
            // the earlier channel fail the identity check and are discarded.
            val channel = Channel<StreamData>(Channel.UNLIMITED)
            liveViewChannels[key] = channel
            scope.launch {
                for ((data, dataType) in channel) {
                    // 判断 player 有没有被销毁
                    liveViewStreamMap[key]?.takeIf { it === ref }?.get()?.also {
                        it.receivedData(data, dataType)
                    } ?: run {
                        // 没有取消，销毁
                        liveViewChannels.remove(key, channel)
                        channel.close()
                        return@launch
                    }
                }
            }
        } else {
            liveViewStreamMap.remove(key)
            // Closing ends the drain loop; queued items reach the run branch because the stream
            // entry is gone.
            liveViewChannels.remove(key)?.close()
        }
    }

    internal fun setPlaybackStream(
        key: Int,
        stream: IPDevicePlaybackStream?,
    ) {
        if (stream != null) {
            val ref = WeakReference(stream)
            playbackStreamMap[key] = ref
            val channel = Channel<StreamData>(Channel.UNLIMITED)
            // Mirrors setLiveViewStream for playback handles, with the same replacement and
            // teardown rules.
            playbackChannels[key] = channel
            scope.launch {
                for ((data, dataType) in channel) {
                    // 判断 player 有没有被销毁
                    playbackStreamMap[key]?.takeIf { it === ref }?.get()?.also {
                        it.receivedData(data, dataType)
                    } ?: run {
                        // 没有取消，销毁
                        playbackChannels.remove(key, channel)
                        channel.close()
                        return@launch
                    }
                }
            }
        } else {
            playbackStreamMap.remove(key)
            playbackChannels.remove(key)?.close()
        }
    }
}
