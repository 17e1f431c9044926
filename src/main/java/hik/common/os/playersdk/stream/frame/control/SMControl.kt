/*
 * Couples a Stream source with a Media decoder and renderer, and lets open() block until playback
 * is known to have started or failed. open() starts the stream and then waits on a CountDownLatch.
 * The stream and media callbacks release that latch on the first displayed frame, on an error, on
 * stream end, on close, or when a follow-on stream's head arrives. receivedData sends the head to
 * start live view or playback, passes data to the media, and handles the end marker. It also
 * queues each chunk to be appended to an optional file on a single worker thread. streamFinished
 * chains to the next stream from the callback and reopens on the same Media. The flags and the
 * latch are written by the callbacks and read by open(), and close() resets them.
 */
package hik.common.os.playersdk.stream.frame.control

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.TextureView
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.stream.frame.media.IMediaCallback
import hik.common.os.playersdk.stream.frame.media.Media
import hik.common.os.playersdk.stream.frame.stream.IStreamCallback
import hik.common.os.playersdk.stream.frame.stream.Stream
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.MediaPlayer.PlayM4.Player

class SMControl(
    textureViewId: Int,
    stream: Stream,
    hardDecodePriority: Boolean,
    renderPrivateDataState: Int,
    private val callback: ISMControlCallback
) : IStreamCallback, IMediaCallback {

    companion object {
        const val TAG = "SMControl"
        /**
         * Seconds added to the stream's own timeout for the open wait, so timeOutSec 10 makes
         * open() wait up to 25 seconds.
         */
        const val DECODE_CALLBACK_TIMEOUT = 15L
    }

    private val mMedia = Media(textureViewId, hardDecodePriority, renderPrivateDataState, this)
    private var mStream: Stream = stream
    private var mStreamMediaError: ErrorEntity? = null
    /**
     * Replaced on each open because a latch cannot be reset once it reaches zero.
     */
    private var mOpenSemaphore = CountDownLatch(1)
    /**
     * Together with the data flag, picks the error code reported when open() times out; both are
     * cleared only by close().
     */
    private var mReceiveStreamHeadFlag = false
    private var mReceiveStreamDataFlag = false
    /**
     * Set by streamFinished so that the next stream's head, arriving while media already runs,
     * releases the waiting open().
     */
    private var mChangeStream = false
    private var mWantStop = false
    /**
     * Counts data chunks since the last head; a stream end is reported as finished only while this
     * is below 3.
     */
    private var mReceiveDataTimes = 0
    private val executor: ExecutorService
    private var mStreamFile: File? = null

    init {
        mStream.setCallback(this)
        // A single thread keeps file appends in the order the chunks arrived.
        executor = Executors.newSingleThreadExecutor()
    }

    fun openSynchronousPlayBack(groupIndex: Int): Boolean {
        return mMedia.openSycGroup(groupIndex)
    }

    fun closeSynchronousPlayBack() {
        mMedia.closeSycGroup()
    }

    fun setPlaySpeed(newSpeed: Int, curSpeed: Int): Boolean {
        return mMedia.setPlaySpeed(newSpeed, curSpeed)
    }

    fun setActionOnStop(action: ((newSpeed: Int) -> Unit)?) {
        mMedia.setActionOnStop(action)
    }

    /**
     * Returns true only when the latch is released in time and no stream or media error was
     * recorded meanwhile.
     */
    fun open(): Boolean {
        ErrorManager.getInstance().setLastError(null)
        mWantStop = false
        mStreamMediaError = null
        // A fresh latch is needed because an earlier countDown may already have left the old one
        // at zero.
        mOpenSemaphore = CountDownLatch(1)
        if (!mStream.open()) {
            return false
        }
        if (!mOpenSemaphore.await(
                mStream.timeOutSec.plus(DECODE_CALLBACK_TIMEOUT),
                TimeUnit.SECONDS
            )
        ) {
            // The code depends on how far the stream got: 7 when no head arrived, 8 when a head
            // arrived but no data, and 2 when both arrived but nothing released the latch.
            ErrorManager.getInstance().setLastError(
                if (!mReceiveStreamHeadFlag) ErrorEntity(
                    7,
                    ErrorEnum.PlayerSDK,
                    null
                ) else if (!mReceiveStreamDataFlag) ErrorEntity(
                    8,
                    ErrorEnum.PlayerSDK,
                    null
                ) else ErrorEntity(
                    2,
                    ErrorEnum.PlayerSDK,
                    null
                )
            )
            return false
        }
        val error = mStreamMediaError
        error?.run {
            ErrorManager.getInstance().setLastError(this)
        }
        return error == null
    }

    fun release() {
        // Stops the file-writing thread, and pending appends are dropped.
        executor.shutdownNow()
    }

    fun close() {
        mReceiveStreamHeadFlag = false
        mReceiveStreamDataFlag = false
        // Set before the latch is released so that later heads are refused and the playback retry
        // loop exits.
        mWantStop = true
        mOpenSemaphore.countDown()
        mMedia.stopPlay()
        mStream.close()
        mStreamFile = null
    }

    fun pauseForMedia(pause: Boolean): Boolean {
        return mMedia.pause(pause)
    }

    fun getOSDTimeForMedia(): Long? {
        return mMedia.getOSDTime()
    }

    fun stopForMedia() {
        // Makes receivedData refuse later heads and end its playback input retries.
        mWantStop = true
        mMedia.stopPlayM4()
    }

    fun getMedia(): Media {
        return mMedia
    }

    fun changeTextureView(textureView: TextureView) {
        val playPort = this.playPort
        // A negative port means no player port is open; in that case only the view id is updated.
        if (playPort >= 0) {
            val surface = textureView.surfaceTexture
            Player.getInstance().let {
                // Detach the current window first, then attach the new surface texture
                val result1 = it.setVideoWindowEx(playPort, 0, null)
                val result = it.setVideoWindowEx(playPort, 0, surface)
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d(
                        "OSPS-$TAG", "surfaceTexture:" + surface
                                + "， setVideoWindowEx:"
                                + result1 + "," + result
                    )
                }
            }
        }
        mMedia.textureViewId = textureView.hashCode()
    }

    override fun fileEndCallBack() {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.d("OSPS-$TAG", "fileEndCallBack")
        }
        callback.didFinishPlay(this, null)
    }

    override fun displayCallBack(media: Media) {
        // The first displayed frame is the success signal for open().
        mOpenSemaphore.countDown()
    }

    override fun didStartPlayErrorOccurred(error: ErrorEntity) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.e("OSPS-$TAG", "didStartPlayErrorOccurred, error:" + error.errorString)
        }
        mStreamMediaError = error
        mOpenSemaphore.countDown()
    }

    override fun didEncryptErrorCallBack(error: ErrorEntity) {
        if (UserSubmitLog.isLogOpen()) {
            UserSubmitLog.e("OSPS-$TAG", "didEncryptErrorCallBack, error:" + error.errorString)
        }
        mStreamMediaError = error
        mOpenSemaphore.countDown()
    }

    @Suppress("ControlFlowWithEmptyBody", "LoopWithTooManyJumpStatements")
    override fun receivedData(stream: Stream, data: ByteArray?, dataType: Int) {
        when (dataType) {
            // stream head
            1 -> {
                // A head that arrives after a stop only records an error and leaves the latch as
                // it is.
                if (mWantStop) {
                    mStreamMediaError =
                        ErrorEntity(3, ErrorEnum.PlayerSDK, null)
                    return
                }
                mReceiveStreamHeadFlag = true
                mReceiveDataTimes = 0

                // Stream type 0 starts live view and type 1 starts playback; any other type fails
                // the open at once.
                val isSuccess = when (stream.type) {
                    0 -> {
                        val isSuccess = mMedia.startLiveView(data ?: ByteArray(0), stream.secretKey)
                        if (isSuccess) {
                            val streamFilePath = callback.streamFilePath
                            if (streamFilePath != null) {
                                // The file is named with the path and the player port, so it is
                                // created only after the start succeeds, and this head is the
                                // first chunk appended to it.
                                File("${streamFilePath}_$playPort").also { mStreamFile = it }.createNewFile()
                            }
                        }
                        isSuccess
                    }
                    1 -> {
                        // The media is already running, so the head of a follow-on stream is fed
                        // as data. A stream switch flagged by streamFinished also releases open().
                        if (mMedia.isStarted) {
                            if (mChangeStream) {
                                mChangeStream = false
                                mOpenSemaphore.countDown()
                            }
                            mMedia.inputData(data)
                        } else {
                            val isSuccess =
                                mMedia.startPlayback(data ?: ByteArray(0), stream.secretKey)
                            if (isSuccess) {
                                val streamFilePath = callback.streamFilePath
                                if (streamFilePath != null) {
                                    File("${streamFilePath}_$playPort").also { mStreamFile = it }.createNewFile()
                                }
                            }
                            isSuccess
                        }
                    }
                    else -> {
                        mStreamMediaError =
                            ErrorEntity(3, ErrorEnum.PlayerSDK, null)
                        mOpenSemaphore.countDown()
                        return
                    }
                }
                if (!isSuccess) {
                    // Takes whatever error the failed start left in ErrorManager and wakes open().
                    mStreamMediaError = ErrorManager.getInstance().getLastError()
                    mOpenSemaphore.countDown()
                }
            }

            // stream end
            -1 -> {
                // An end marker is ignored when stopping or when either side has not started.
                if (mWantStop || !mMedia.isStarted || !mStream.isStarted) {
                    return
                }
                // A null end marker or a non-empty one finishes play only if fewer than 3 chunks
                // came after the head. For example, a head, 2 chunks, then null finishes play, and
                // an empty array never does.
                if (!(data != null && data.isEmpty()) && mReceiveDataTimes < 3) {
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "mReceiveDataTimes： $mReceiveDataTimes")
                    }
                    mOpenSemaphore.countDown()
                    fileEndCallBack()
                }
            }

            // stream data
            else -> {
                // Marks the first data after a head, which moves the timeout error from 8 to 2.
                if (mReceiveStreamHeadFlag && !mReceiveStreamDataFlag) {
                    mReceiveStreamDataFlag = true
                }

                when (stream.type) {
                    0 -> mMedia.inputData(data)
                    1 -> {
                        // For playback, a refused chunk is retried every 500 ms, up to 4001 tries,
                        // and this blocks the calling thread until the media takes the chunk,
                        // stops, or a stop is requested.
                        for (i in 0..4000) {
                            if (mWantStop || !mMedia.isStarted) {
                                break
                            }
                            if (mMedia.inputData(data)) {
                                break
                            } else {
                                SystemClock.sleep(500)
                            }
                        }
                    }
                }
                mReceiveDataTimes++
            }
        }
        // Heads, data and non-empty end markers that were not returned early are all appended once
        // a stream file exists.
        mStreamFile?.let { file ->
            executor.execute {
                if (data != null) {
                    file.appendBytes(data)
                }
            }
        }
    }

    override fun streamFinished(stream: Stream, error: ErrorEntity?) {
        // The finished stream is closed before any switch or report.
        stream.close()
        if (error != null) {
            callback.didFinishPlay(this, error)
        } else {
            val nextStream = callback.nextStream
            if (nextStream == null) {
                // With no follow-on stream, the media receives a null input instead of a finish
                // report.
                mMedia.inputData(null)
            } else {
                mStream = nextStream
                mStream.setCallback(this)
                mChangeStream = true
                mOpenSemaphore = CountDownLatch(1)
                // This runs on the callback thread and blocks until the new stream's head takes
                // the mChangeStream path. On failure it reports the last error, or a fallback
                // code, and closes.
                if (!open()) {
                    callback.didFinishPlay(this, ErrorManager.getInstance().getLastError()?:ErrorEntity("OSCVG000099"))
                    close()
                }
            }
        }
    }

    override fun getSurfaceTexture(id: Int): SurfaceTexture? {
        return callback.getSurfaceTexture(id)
    }

    /**
     * The port of the wrapped media; changeTextureView treats negative values as no port.
     */
    val playPort: Int
        get() = mMedia.mPort
}
