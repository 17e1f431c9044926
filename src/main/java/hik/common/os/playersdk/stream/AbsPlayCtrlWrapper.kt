/*
 * Wraps the PlayM4 Player singleton for the single play port that a subclass supplies, and turns
 * its boolean or size results into ErrorManager entries. A snapshot takes the renderer-capture
 * path, or fisheye sub-port captures when fisheye correction is open; the fisheye captures are
 * merged into one image when there are several. Recording turns on the player's pre-record mode,
 * appends its callback data to a temp file in the cache dir, and stopRecord copies that file to
 * the target path. prepareFishEye builds the fisheye function/controller pairs and starts a
 * render-check thread; that thread turns frame times reported through onRenderFrame into
 * isStreamStuck. Electronic zoom goes to a lazily created ZoomController, and release takes down
 * the check thread, the fisheye objects and the zoom controller.
 */
package hik.common.os.playersdk.stream

import android.graphics.Color
import android.graphics.SurfaceTexture
import app.device.CommonUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.hiplayer.param.Size
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.hiplayer.ZoomController
import hik.common.os.playersdk.internal.fec.function.FecController
import hik.common.os.playersdk.internal.fec.function.FecFunction
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer
import hik.common.os.playersdk.stream.ez.local.EzLocalFilePlayer
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.MediaPlayer.PlayM4.Player
import org.MediaPlayer.PlayM4.PlayerCallBack

/**
 * Subclasses provide playPort, which is null when nothing is playing, the IPlayer that receives
 * record errors, and the main window texture used by setDisplayRegion.
 */
abstract class AbsPlayCtrlWrapper {
    private val TAG = "PlayCtrlWrap"

    /**
     * Kept as a Lazy rather than a plain by-lazy property so that release can test isInitialized
     * and skip creating a controller only to release it.
     */
    private val mZoomControllerLazy: Lazy<ZoomController> = lazy {
        ZoomController(this)
    }

    private val mZoomController: ZoomController
        get() = mZoomControllerLazy.value

    /**
     * Gates onVideoSizeChanged, zoomScale and zoomMove only; zoomReset and getZoomScale reach the
     * controller regardless.
     */
    internal var mIsZoomEnabled = true

    var mRecordTransFormat: Int = 1

    // Appends pre-record stream data to the temporary record file
    private val mRecordCallback = PlayerCallBack.PlayerPreRecordCB { _, data, size ->
        val tmpFile = mRecordTmpFile
        // tmpFile is a local copy of the field, so the null check and the write use the same File
        // even if stopRecord clears mRecordTmpFile on another thread in between.
        if (data != null && tmpFile != null) {
            // Each chunk reopens the temp file in append mode and closes it again, so chunks
            // accumulate across callbacks without a stream held open between them. An open or write
            // failure is reported to the player as ErrorEntity(5, 13); other player types only get
            // the stack trace.
            try {
                FileOutputStream(tmpFile, true).use { fos ->
                    fos.write(data, 0, size)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val iplayer = player
                if (iplayer is AbsEzDevicePlayer) {
                    iplayer.sendError(
                        1,
                        ErrorEntity(
                            5,
                            13,
                            mapOf("desc" to "[record] write data to file failed.")
                        )
                    )
                } else if (iplayer is EzLocalFilePlayer) {
                    iplayer.sendError(
                        1,
                        ErrorEntity(
                            5,
                            13,
                            mapOf("desc" to "[record] write data to file failed.")
                        )
                    )
                }
            }
        }
    }

    /**
     * 录像的状态
     */
    private var mIsRecordState: Boolean = false

    abstract fun closeZoomIfOpen()

    abstract val playPort: Int?

    abstract val player: IPlayer

    abstract fun getMainPlayWndSize(): Pair<Int, Int>

    abstract fun getMainPlayWndTexture(): SurfaceTexture?

    fun snapshotWrap(filePath: String, isGlobal: Boolean, port: Int?): Boolean {
        // The lock is a string literal, which the JVM interns, so every wrapper instance shares
        // this monitor and snapshots run one at a time across the whole process.
        synchronized("") {
            // A null port sets PlayerSDK error 3. With fisheye correction open, the capture goes
            // through fecSnapshot, bracketed by debug log lines; otherwise the renderer path in
            // snapshot is used.
            return if (port == null) {
                setError(3, ErrorEnum.PlayerSDK, "snapshot no start playing.")
                false
            } else if (mFecFunction?.isOpen() == true) {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "fecSnapshot before")
                }
                val ret = fecSnapshot(filePath, port, mFecFunction!!, isGlobal)
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "fecSnapshot aft")
                }
                ret
            } else {
                // isGlobal is passed on as isSnapshotWithHD, and getCapture receives it as isRaw,
                // which sets bOriginalPicture.
                snapshot(filePath, isGlobal, port)
            }
        }
    }

    /**
     * Gets the scaled picture size, requests a buffer from GlobalHolder, captures into it and
     * writes the valid bytes to filePath. A failure at the size or capture step sets a PlayCtrl
     * error carrying playM4.getLastError(port).
     */
    private fun snapshot(filePath: String, isSnapshotWithHD: Boolean, port: Int): Boolean {
        val size = Size()
        if (getPictureSize(port, size)) {
            if (size.width == 704 && size.height == 288) {
                size.height = 576 // Treat 704x288 as 704x576
            }
            // Width × height × 3 / 2 bytes: 1920×1080 gives 3,110,400 and 704×576 gives 608,256.
            // The same value is the buffer request and the nBufSize handed to getCapture.
            val bufSize = size.width * size.height * 3 / 2
            val srcBuffer = GlobalHolder.getSnapshotBuffer(bufSize)
            // Width and height are the already capped values from getPictureSize, so the capture
            // is requested at that size; a result of 0 counts as failure.
            val validSize = getCapture(port, srcBuffer, bufSize, size.width, size.height, isSnapshotWithHD)
            if (validSize == 0) {
                setError(
                    playM4.getLastError(port),
                    ErrorEnum.PlayCtrl,
                    "[snapshot] PlayM4 getPictureData is failed."
                )
                return false
            }
            // A file that cannot be opened sets the file IO error and returns false.
            val fos = try {
                FileOutputStream(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                setFileIOError()
                return false
            }
            // Only validSize bytes are written. use closes the stream even when write throws, but
            // that exception is not caught here and reaches the caller.
            fos.use {
                it.write(srcBuffer, 0, validSize)
            }
        } else {
            setError(
                playM4.getLastError(port),
                ErrorEnum.PlayCtrl,
                "[snapshot] PlayM4 getPictureBufferSize is failed."
            )
            return false
        }
        return true
    }

    // Picture size, scaled down so that the longer side is at most 4096
    private fun getPictureSize(port: Int, outSize: Size): Boolean {
        val originWidth = Player.MPInteger()
        val originHeight = Player.MPInteger()
        // Integer arithmetic keeps the aspect ratio up to truncation. For example, 8000×6000 has a
        // longer side of 8000, so it becomes 8000*4096/8000 = 4096 by 6000*4096/8000 = 3072. A
        // picture of 4096 or less on both sides passes through unchanged.
        if (playM4.getPictureSize(port, originWidth, originHeight)) {
            val maxResolution = maxOf(originWidth.value, originHeight.value)
            if (maxResolution > 4096) {
                outSize.width = originWidth.value * 4096 / maxResolution
                outSize.height = originHeight.value * 4096 / maxResolution
            } else {
                outSize.width = originWidth.value
                outSize.height = originHeight.value
            }
            return true
        }
        return false
    }

    /**
     * getBMP, getJPEG, getBMPEx and getJPEGEx share one shape. Each calls the matching Player
     * method with an MPInteger out-parameter and returns the byte count it reports, or 0 when the
     * call returns false.
     */
    private fun getBMP(nPort: Int, srcBuffer: ByteArray, bufSize: Int): Int {
        val validSize = Player.MPInteger()
        val ret = Player.getInstance().getBMP(nPort, srcBuffer, bufSize, validSize)
        return if (ret) {
            validSize.value
        } else {
            0
        }
    }

    private fun getJPEG(nPort: Int, srcBuffer: ByteArray, bufSize: Int): Int {
        val validSize = Player.MPInteger()
        val ret = Player.getInstance().getJPEG(nPort, srcBuffer, bufSize, validSize)
        return if (ret) {
            validSize.value
        } else {
            0
        }
    }

    private fun getBMPEx(nPort: Int, srcBuffer: ByteArray, bufSize: Int): Int {
        val validSize = Player.MPInteger()
        val ret = Player.getInstance().getBmpEx(nPort, srcBuffer, bufSize, validSize)
        return if (ret) {
            validSize.value
        } else {
            0
        }
    }

    private fun getJPEGEx(nPort: Int, srcBuffer: ByteArray, bufSize: Int): Int {
        val validSize = Player.MPInteger()
        val ret = Player.getInstance().getJPEGEx(nPort, srcBuffer, bufSize, validSize)
        return if (ret) {
            validSize.value
        } else {
            0
        }
    }

    /**
     * Fills srcBuffer through Player.getCapture with a renderer-based request sized
     * customWidth×customHeight. Returns the pPicSize reported in videoInfo, or 0 when the call
     * fails.
     */
    private fun getCapture(
        nPort: Int,
        srcBuffer: ByteArray,
        bufSize: Int,
        customWidth: Int,
        customHeight: Int,
        isRaw: Boolean
    ): Int {
        val videoInfo = Player.CAPTURE_OUT_INFO()
        val renderInfo = Player.CAPTURE_BY_RENDERER_INFO().apply {
            bOriginalPicture = isRaw
            bPrivateDisplay = true
            emCaptureSizeType = 2
            nCustomizedWidth = customWidth
            nCustomizedHeight = customHeight
        }
        val validSize = Player.getInstance()
            .getCapture(
                nPort,
                Player.CAPTURE_INFO().apply {
                    this.emPicType = 0
                    this.emCaptureType = 1
                    this.pPicBuf = srcBuffer
                    this.nBufSize = bufSize
                    this.nDisplayID = 0
                    this.stCaptureByRendererInfo = renderInfo
                },
                videoInfo
            )
        return if (validSize) {
            videoInfo.pPicSize
        } else {
            0
        }
    }

    /**
     * Returns the buffer size needed for sub-window winIndex, or -1 on failure; snapshotForFec
     * rejects that together with 0 through its <= 0 check.
     */
    private fun getFecPictureSize(port: Int, winIndex: Int): Int {
        val bufSize = Player.MPInteger()
        val ret = Player.getInstance().getFishCapPicSize(port, winIndex, bufSize)
        return if (ret) {
            bufSize.value
        } else {
            -1
        }
    }

    /**
     * The picture is taken to fill exactly bufSize bytes, since snapshotForFec writes that many.
     */
    private fun getFecCapture(port: Int, winIndex: Int, srcBuffer: ByteArray, bufSize: Int): Boolean {
        return Player.getInstance().getFishCapPic(port, winIndex, 1, srcBuffer, bufSize)
    }

    /**
     * Shares the instance lock with stopRecord and switchSound. The steps run in order: require a
     * port, finish any earlier recording, require a listener and enough free space, prepare an
     * empty temp file and the target File, then enable pre-record and attach mRecordCallback.
     * Without a listener it returns false and sets no error.
     */
    @Synchronized
    internal fun startRecord(listener: PlayListener?, filePath: String? = null): Boolean {
        val port = playPort
        if (port == null) {
            setError(4, ErrorEnum.PlayerSDK, "[startRecord] no start playing.")
            return false
        }
        // stopRecord copies whatever the earlier recording collected before the temp file fields
        // are replaced below.
        if (mRecordFile != null) {
            // 上一次录像未结束
            stopRecord(port)
        }
        if (listener != null) {
            val minFreeSpace = listener.getFreeDiskSpace(player)
            if (MIN_RECORD_SPACE > minFreeSpace) {
                setError(4, ErrorEnum.StreamMedia, "[startRecord] Min free space is not enough.")
                return false
            }
            try {
                // An explicit filePath wins; otherwise the listener supplies a new path.
                val recordFilePath = filePath ?: listener.getRecordNewFilePath(player)
                val cacheFilePath = Utils.getStorageCacheDir()
                if (!cacheFilePath.exists()) {
                    cacheFilePath.mkdirs()
                }
                // The temp name is the MD5 of the target path, so the same target path always maps
                // to the same cache file. A leftover one is deleted, so the callback starts it empty.
                val md5 = MD5Util.getMD5String(recordFilePath)
                val recordFile = File(cacheFilePath, md5)
                mRecordTmpFile = recordFile
                if (recordFile.exists()) {
                    recordFile.delete()
                }
                recordFile.createNewFile()
                // Only the target File is remembered here; nothing is written to it until
                // stopRecord copies the temp file over.
                mRecordFile = File(recordFilePath)
            } catch (e: Exception) {
                e.printStackTrace()
                setError(playM4.getLastError(port), ErrorEnum.PlayCtrl, "[startRecord] Open file is failed.")
                mIsRecordState = false
                return false
            }
            // Pre-record is switched on before the callback is attached, and the callback is what
            // fills the temp file.
            val res = Player.getInstance().setPreRecordFlag(port, true)
            if (!res) {
                return false
            }
            Player.getInstance().setPreRecordCallBack(port, mRecordCallback)
            mIsRecordState = true
            return true
        } else {
            return false
        }
    }

    /**
     * Defaults to the current playPort. A port of -1 skips the player calls but still tries to
     * finalise the file. Returns true only when a non-empty temp file was copied to the target.
     */
    @Synchronized
    fun stopRecord(playPort: Int? = null): Boolean {
        val port = playPort ?: this.playPort ?: -1
        if (port != -1) {
            // The callback is detached first and the flag cleared second, the reverse of the order
            // used in startRecord.
            Player.getInstance().setPreRecordCallBack(port, null)
            Player.getInstance().setPreRecordFlag(port, false)
        }

        mIsRecordState = false

        val file = mRecordTmpFile ?: return false
        val recordFile = mRecordFile ?: return false
        // A missing or empty temp file means no data arrived, so there is nothing to copy.
        if (!file.exists() || file.length() == 0L) {
            return false
        }
        UserSubmitLog.d(TAG, "预录像原始码流: ${file.absolutePath}")
        // Overwrites any existing file at the target path. A copy failure clears both fields.
        try {
            file.copyTo(recordFile, true)
        } catch (e: Exception) {
            e.printStackTrace()
            setFileIOError()
            mRecordFile = null
            mRecordTmpFile = null
            return false
        }
        mRecordFile = null
        // On success the temp file is deleted and both fields are cleared, so the next startRecord
        // sees no unfinished recording.
        file.delete()
        mRecordTmpFile = null
        return true
    }

    /**
     * Set together in startRecord. A non-null mRecordFile is what startRecord treats as an
     * unfinished recording; mRecordTmpFile is the file the callback appends to.
     */
    private var mRecordFile: File? = null
    private var mRecordTmpFile: File? = null

    /**
     * The same singleton that other methods fetch through Player.getInstance() directly.
     */
    private val playM4: Player by lazy {
        Player.getInstance()
    }

    /**
     * The size comes from getPictureSize, so it is already capped at 4096 on the longer side;
     * nothing happens when not playing or when the query fails.
     */
    fun onVideoSizeChanged() {
        val videoSize = Size()
        if (getVideoSize(videoSize)) {
            onVideoSizeChanged(videoSize.width, videoSize.height)
        }
    }

    /**
     * videoWidth and videoHeight are stored even with zoom disabled, because prepareFishEye reads
     * them for its anti-alias check.
     */
    fun onVideoSizeChanged(width: Int, height: Int) {
        if (mIsZoomEnabled) {
            mZoomController.onVideoSizeChanged(width, height)
        }
        videoWidth = width
        videoHeight = height
    }

    private fun getVideoSize(outSize: Size): Boolean {
        val port = playPort ?: return false
        val ret = getPictureSize(port, outSize)
        return ret
    }

    fun zoomScale(regionNum: Int, scale: Float, centerX: Float = 0f, centerY: Float = 0f) {
        if (mIsZoomEnabled) {
            mZoomController.zoomScale(regionNum, scale, centerX, centerY)
        }
    }

    /**
     * A controller value of 0 is reported as the unzoomed scale 1.
     */
    fun getZoomScale(regionNum: Int): Float {
        var scale = mZoomController.getZoomScale(regionNum)
        if (scale == 0.0f) {
            scale = 1f
        }
        return scale
    }

    /**
     * True once region 0 is scaled above 1.
     */
    private fun isInElectronicZoom(): Boolean {
        return getZoomScale(0) > 1.0f
    }

    fun zoomMove(regionNum: Int, deltaX: Float, deltaY: Float) {
        if (mIsZoomEnabled) {
            mZoomController.zoomMove(regionNum, deltaX, deltaY)
        }
    }

    fun zoomReset(regionNum: Int) {
        mZoomController.zoomReset(regionNum)
    }

    /**
     * Starts true and is reset to true by resetRenderFrameState; computeStreamStuck sets it false
     * while frames keep arriving. It is volatile because it is written on the render-check thread.
     */
    @Volatile
    internal var isStreamStuck: Boolean = true
        set(value) {
            // Only the log depends on a change; the assignment happens either way.
            if (field != value) {
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.d("OSPS-$TAG", "isStreamStuck:$value")
                }
            }
            field = value
        }

    /**
     * One daemon thread runs the periodic check, every frame record and every reset, so all
     * ring-buffer reads and writes happen on that thread in submission order.
     */
    private val renderCheckExecutor = Executors.newSingleThreadScheduledExecutor { runnable ->
        val thread = Thread(runnable, "render-check")
        thread.isDaemon = true
        thread
    }
    private var renderCheckFuture: ScheduledFuture<*>? = null
    /**
     * Ring of the last 5 frame timestamps. renderFrameIndex counts frames recorded since the last
     * reset and picks the slot modulo 5; renderFrameCount stops at 5 and tells how many slots hold
     * real times.
     */
    private val renderFrameTimes = LongArray(RENDER_FRAME_SAMPLE_SIZE)
    private val renderFrameIndex = AtomicInteger(0)
    private val renderFrameCount = AtomicInteger(0)
    var videoHeight = 0
    var videoWidth = 0

    /**
     * Posted to the executor so it runs after frames already queued. The stream counts as stuck
     * until new frames show otherwise.
     */
    private fun resetRenderFrameState() {
        renderCheckExecutor.execute {
            renderFrameIndex.set(0)
            renderFrameCount.set(0)
            for (i in renderFrameTimes.indices) {
                renderFrameTimes[i] = 0L
            }
            isStreamStuck = true
        }
    }

    private fun recordRenderFrame() {
        // The timestamp is taken on the calling thread before queuing, so a delay in the executor
        // queue does not shift the recorded time.
        val now = System.currentTimeMillis()
        renderCheckExecutor.execute {
            val idx = renderFrameIndex.getAndIncrement()
            // Example: the eighth frame has idx 7 and goes to slot 7 % 5 = 2. The added size and
            // second modulo keep the slot in range even for a negative idx.
            renderFrameTimes[(idx % RENDER_FRAME_SAMPLE_SIZE + RENDER_FRAME_SAMPLE_SIZE) % RENDER_FRAME_SAMPLE_SIZE] =
                now
            val count = renderFrameCount.get()
            // The count climbs to 5 and then stays there.
            if (count < RENDER_FRAME_SAMPLE_SIZE) {
                renderFrameCount.compareAndSet(count, count + 1)
            }
        }
    }

    /**
     * Cancels any earlier schedule first, so repeated prepareFishEye calls do not stack check
     * tasks. The first check runs after 300 ms and then every 500 ms.
     */
    private fun startRenderCheck() {
        stopRenderCheck()
        val runnable = Runnable {
            computeStreamStuck()
        }
        renderCheckFuture = renderCheckExecutor.scheduleAtFixedRate(
            runnable,
            STREAM_STUCK_THRESHOLD_MS,
            RENDER_CHECK_INTERVAL_MS,
            TimeUnit.MILLISECONDS
        )
    }

    internal fun stopRenderCheck() {
        // cancel(false) lets a check that is already running finish and only stops future runs.
        renderCheckFuture?.cancel(false)
        renderCheckFuture = null
    }

    // The stream counts as stuck when the last frame is too old or the largest gap between sampled frames is too big
    private fun computeStreamStuck() {
        val count = renderFrameCount.get()
        if (count <= 0) {
            isStreamStuck = true
            return
        }

        val now = System.currentTimeMillis()
        val idx = renderFrameIndex.get()
        // latestSlot is the slot of the newest frame. With idx 7, (7 + 4) % 5 = 1, which is where
        // idx 6 was written (6 % 5 = 1).
        val latestSlot = (idx + RENDER_FRAME_SAMPLE_SIZE - 1) % RENDER_FRAME_SAMPLE_SIZE
        val lastRenderTime = renderFrameTimes[latestSlot]
        // A newest frame more than 300 ms old marks the stream stuck whatever the gaps are.
        if (now - lastRenderTime > STREAM_STUCK_THRESHOLD_MS) {
            isStreamStuck = true
            return
        }

        // A single recent frame has no gap to measure, so it counts as flowing.
        if (count < 2) {
            isStreamStuck = false
            return
        }

        val sampleCount = minOf(count, RENDER_FRAME_SAMPLE_SIZE)
        var maxGap = 0L
        var prevTime = 0L
        for (i in 0 until sampleCount) {
            // Reads the valid slots oldest first; with idx 7 and 5 samples the order is slots 2,
            // 3, 4, 0, 1. Example: times 0, 40, 80, 500, 540 give gaps 40, 40, 420, 40, and the
            // maximum 420 is above 300, so the stream is stuck even when the last frame is recent.
            val readSlot = (idx - sampleCount + i + RENDER_FRAME_SAMPLE_SIZE) % RENDER_FRAME_SAMPLE_SIZE
            val ts = renderFrameTimes[readSlot]
            if (i > 0) {
                val gap = ts - prevTime
                if (gap > maxGap) {
                    maxGap = gap
                }
            }
            prevTime = ts
        }
        isStreamStuck = maxGap > STREAM_STUCK_THRESHOLD_MS
    }

    /**
     * Uses the port passed in rather than the abstract playPort. Opening calls playSound on that
     * port; closing calls stopSound, which takes no port. A failure sets a PlayCtrl error with
     * that port's last error.
     */
    @Synchronized
    fun switchSound(playPort: Int, open: Boolean): Boolean {
        val ret = if (open) {
            playM4.playSound(playPort)
        } else {
            playM4.stopSound()
        }
        return if (ret) {
            true
        } else {
            setError(
                playM4.getLastError(playPort),
                ErrorEnum.PlayCtrl,
                "[switchSound] PlayM4 switchSound is failed."
            )
            return false
        }
    }

    /**
     * Maps the edges into an MPRect and shows region regionNum on the main window texture; close
     * sends 0, otherwise 1. Returns false when not playing.
     */
    fun setDisplayRegion(
        regionNum: Int,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        close: Boolean = false
    ): Boolean {
        val port = playPort ?: return false
        return playM4.setDisplayRegionEx(port, regionNum, Player.MPRect().apply {
            this.bottom = bottom
            this.left = left
            this.right = right
            this.top = top
        }, getMainPlayWndTexture(), if (close) 0 else 1)
    }

    /**
     * Stores an ErrorEntity as the ErrorManager's last error. A non-null desc becomes the single
     * map entry under the key desc; a null desc leaves the map null.
     */
    private fun setError(code: Int, type: ErrorEnum, desc: String?) {
        if (desc == null) {
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    code,
                    type,
                    null
                )
            )
        } else {
            ErrorManager.getInstance().setLastError(
                ErrorEntity(
                    code,
                    type,
                    mapOf("desc" to desc)
                )
            )
        }
    }

    /**
     * Stops the check and shuts the executor down, interrupting its thread. It then closes both
     * fisheye controllers, releases both functions, and releases the zoom controller only if one
     * was created. Later calls that post to the executor, such as onRenderFrame or prepareFishEye,
     * are rejected by the shut-down executor, so release must be the last call.
     */
    fun release() {
        stopRenderCheck()
        renderCheckExecutor.shutdownNow()
        mFecController?.closeFec(true)
        mFecController = null
        mFecController2?.closeFec(true)
        mFecController2 = null
        mFecFunction?.onRelease()
        mFecFunction = null
        mFecFunction2?.onRelease()
        mFecFunction2 = null
        if (mZoomControllerLazy.isInitialized()) {
            mZoomController.release()
        }
    }

    /**
     * prepareFishEye sets this flag. While it is true, createPortFEC tries enableFEC, and the
     * first success clears it.
     */
    private var mShouldFECEnable = true
    /**
     * Keyed by a caller-chosen type. saveFecParam overwrites the earlier value for the same type,
     * and getFecParam returns null for an unknown type.
     */
    private val fecParam = hashMapOf<Int, Any>()
    /**
     * prepareFishEye builds two function/controller pairs. mFecFunction being open is also what
     * sends snapshotWrap down the fisheye path.
     */
    private var mFecFunction: FecFunction? = null
    private var mFecFunction2: FecFunction? = null
    internal var mFecController: FecController? = null
    internal var mFecController2: FecController? = null

    fun saveFecParam(type: Int, param: Any) {
        fecParam[type] = param
    }

    fun getFecParam(type: Int): Any? {
        return fecParam[type]
    }

    /**
     * Each controller is created only when missing, reusing an existing FecFunction but rebinding
     * it to this wrapper. The second controller reports PTZ selection to the first function. Then
     * the frame bookkeeping and the periodic check restart, and auto refresh may be turned off for
     * large, fast streams.
     */
    fun prepareFishEye(isArc: Boolean, isFishEyeAntialias: Boolean) {
        if (mFecController == null) {
            val fecFunction = mFecFunction?.apply { this.player = this@AbsPlayCtrlWrapper }
                ?: FecFunction(this, isArc)
            mFecFunction = fecFunction
            mFecController = FecController(fecFunction)
        }
        if (mFecController2 == null) {
            val fecFunction2 = mFecFunction2?.apply { this.player = this@AbsPlayCtrlWrapper }
                ?: FecFunction(this, isArc)
            mFecFunction2 = fecFunction2
            mFecController2 = FecController(fecFunction2)
            mFecController2?.setPtzSelectedListener(mFecFunction)
        }

        resetRenderFrameState()
        startRenderCheck()

        if (isFishEyeAntialias) {
            val port = playPort
            if (port != null) {
                // Example: 3000×2500 is 7,500,000 pixels, above 6,250,000, so at 15 fps or more
                // auto refresh is switched off. videoWidth and videoHeight stay 0 until
                // onVideoSizeChanged has run, and the check fails until then.
                if (videoWidth * videoHeight >= FEC_ANTI_ALIAS_RESOLUTION_LOWER_LIMIT &&
                    Player.getInstance().getCurrentFrameRate(port) >= FEC_ANTI_ALIAS_FRAME_RATE_LOWER_LIMIT
                ) {
                    if (UserSubmitLog.isLogOpen()) {
                        UserSubmitLog.d("OSPS-$TAG", "SetAutoRefreshMode false")
                    }
                    Player.getInstance().setAutoRefreshMode(playPort ?: 0, 0, 0)
                }
            }
        }
        // Makes the next createPortFEC call enableFEC again.
        mShouldFECEnable = true
    }


    fun setFECDisplayCB(subPort: Int, displayCB: PlayerCallBack.PlayerFECDisplayCB?): Boolean {
        val port = playPort ?: return false
        return playM4.setFECDisplayCB(port, subPort, displayCB)
    }

    /**
     * Returns -1 when not playing. Otherwise getPortFEC is asked for a sub-port with placeType and
     * correctType whether or not enableFEC succeeded, and its result is returned as is.
     */
    fun createPortFEC(placeType: Int, correctType: Int): Int {
        val port = playPort ?: return (-1)

        if (mShouldFECEnable && playM4.enableFEC(port)) {
            mShouldFECEnable = false
        }

        return playM4.getPortFEC(port, placeType, correctType)
    }

    fun delPortFEC(subPort: Int): Boolean {
        val port = playPort ?: return false
        return playM4.delPortFEC(port, subPort)
    }

    /**
     * Builds a FISHEYE_PARAM from the flat arguments, splitting colorInt into channels with
     * android.graphics.Color. Example: 0xFF336699 yields alpha 255, red 51, green 102 and blue
     * 153; the default 0 makes all four 0.
     */
    fun setParamFEC(
        subPort: Int,
        updateType: Int,
        zoom: Float,
        wideScanOffset: Float,
        ptzPx: Float,
        ptzPy: Float,
        radiusLeft: Float,
        radiusRight: Float,
        radiusTop: Float,
        radiusBottom: Float,
        colorInt: Int = 0
    ): Boolean {
        val port = playPort ?: return false
        val param = Player.FISHEYE_PARAM()
        param.updateType = updateType
        param.zoom = zoom
        param.wideScanOffset = wideScanOffset
        param.ptzParam = Player.PTZ_PARAM().apply {
            this.ptzPositionX = ptzPx
            this.ptzPositionY = ptzPy
        }
        param.cycleParam = Player.CYCLE_PARAM().apply {
            this.radiusLeft = radiusLeft
            this.radiusRight = radiusRight
            this.radiusTop = radiusTop
            this.radiusBottom = radiusBottom
        }
        param.fecColor = Player.FEC_COLOR().apply {
            this.nR = Color.red(colorInt)
            this.nG = Color.green(colorInt)
            this.nB = Color.blue(colorInt)
            this.nAlpha = Color.alpha(colorInt)
        }
        return playM4.setParamFEC(port, subPort, param)
    }

    /**
     * The nested structures are created before the call, so Player.getParamFEC has objects to
     * fill. Returns null when not playing or when the call fails.
     */
    fun getParamFEC(subPort: Int): Player.FISHEYE_PARAM? {
        val port = playPort ?: return null
        val param = Player.FISHEYE_PARAM()
        param.ptzParam = Player.PTZ_PARAM()
        param.cycleParam = Player.CYCLE_PARAM()
        param.fecColor = Player.FEC_COLOR()
        val result = playM4.getParamFEC(port, subPort, param)
        return if (result) param else null
    }

    /**
     * Returns -1 when not playing; otherwise the sub-port that the player reports for the point
     * (posX, posY) on the given panorama.
     */
    fun getCurrentPTZPortFEC(panorama: Int, posX: Float, posY: Float): Int {
        val port = playPort ?: return -1
        return playM4.getCurrentPTZPort(port, panorama, posX, posY)
    }

    fun setCurrentPTZPortFEC(subPort: Int): Boolean {
        val port = playPort ?: return false
        return playM4.setCurrentPTZPort(port, subPort)
    }

    /**
     * out is written only when the call succeeds, so after a false result it keeps its previous
     * values.
     */
    fun setPTZToWindow(
        subPort: Int,
        ptzRefOrigin: Player.PTZ_PARAM?,
        ptzrefWindow: Player.PTZ_PARAM?,
        ptzWindow: Player.PTZ_PARAM?,
        out: Player.PTZ_PARAM
    ): Boolean {
        val port = playPort ?: return false
        val outX = Player.MPFloat()
        val outY = Player.MPFloat()
        val ret = playM4.setPTZ2Window(port, subPort, ptzRefOrigin, ptzrefWindow, ptzWindow, outX, outY)
        if (ret) {
            out.ptzPositionX = outX.fValue
            out.ptzPositionY = outY.fValue
        }
        return ret
    }

    fun setPTZoutLineShowMode(showMode: Int): Boolean {
        val port = playPort ?: return false
        return playM4.setPTZoutLineShowMode(port, showMode)
    }

    fun clearFecStatus() {
    }

    fun saveFecStatus() {
    }

    /**
     * Binds surface to the fisheye sub-port. The outcome is logged only when submit logging is on:
     * the thread name on success, the port's last error on failure. No ErrorManager error is set.
     */
    fun setDisplayEx(subPort: Int, surface: SurfaceTexture?): Boolean {
        val port = playPort ?: return false
        val ret = playM4.setWndEx(port, subPort, surface)
        if (ret) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "----------------setWnd, thread: ${Thread.currentThread().name}")
            }
        } else {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "FEC_SetWnd is failed with: ${playM4.getLastError(port)}")
            }
        }
        return ret
    }

    /**
     * Sets window 0 of the main port to surface; a failure sets no error.
     */
    fun setVideoWindowEx(surface: SurfaceTexture?): Boolean {
        val port = playPort ?: return false
        val ret = playM4.setVideoWindowEx(port, 0, surface)
        return ret
    }

    fun setFish3DRotate(subPort: Int, param: Player.SRTRANS_PARAM): Boolean {
        val port = playPort ?: return false
        val ret = playM4.setFish3DRotate(port, subPort, param)
        return ret
    }

    /**
     * The SRTRANS_ELEMENT is created up front so the call can fill it; null when not playing or
     * when the call fails.
     */
    fun getFish3DRotate(subPort: Int): Player.SRTRANS_PARAM? {
        val port = playPort ?: return null
        val rotateParam = Player.SRTRANS_PARAM()
        rotateParam.srtransElement = Player.SRTRANS_ELEMENT()
        val ret = playM4.getFish3DRotate(port, subPort, rotateParam)
        return if (ret) {
            rotateParam
        } else {
            null
        }
    }

    /**
     * Same shape as getFish3DRotate, but it asks for the special view and passes a constant 1.
     */
    fun getFish3DRotateSpecialView(subPort: Int): Player.SRTRANS_PARAM? {
        val port = playPort ?: return null
        val rotateParam = Player.SRTRANS_PARAM()
        rotateParam.srtransElement = Player.SRTRANS_ELEMENT()
        val ret =
            playM4.getFish3DRotateSpecialView(port, subPort, 1, rotateParam)
        return if (ret) {
            rotateParam
        } else {
            null
        }
    }

    /**
     * Forwards one animation step, frame curFrame of totalFrames, for the sub-port; false when not
     * playing.
     */
    fun setAnimation(
        subPort: Int,
        animationType: Int,
        curFrame: Int,
        totalFrames: Int
    ): Boolean {
        val port = playPort ?: return false
        return playM4.setAnimation(port, subPort, animationType, curFrame, totalFrames)
    }

    /**
     * With correction type 0, four sub-ports are captured into separate cache files and merged
     * into filePath by Utils.combineImages. Any other type captures sub-port 0 straight into
     * filePath.
     */
    private fun fecSnapshot(
        filePath: String,
        port: Int?,
        fecFunc: FecFunction,
        isSnapshotWithHD: Boolean
    ): Boolean {
        if (fecFunc.getCorrectType() == 0) {
            val cacheFilePath = Utils.getStorageCacheDir()
            if (!cacheFilePath.exists()) {
                cacheFilePath.mkdirs()
            }
            val products = ArrayList<String>()
            for (i in 0..3) {
                // Each name is the current time plus the index, such as <millis>.fec.cap.2. The
                // clock is read on every pass, so the four names may carry different times.
                val path =
                    File(cacheFilePath, "${System.currentTimeMillis()}.fec.cap.$i")
                        .toString()
                products.add(path)
                // On the first failed capture, every path collected so far, including the failing
                // one, is deleted and the whole snapshot fails.
                if (!snapshotForFec(products[i], port, fecFunc.subPort(i), isSnapshotWithHD)) {
                    products.forEach {
                        val file = File(it)
                        file.delete()
                    }
                    return false
                }
            }
            return Utils.combineImages(products, filePath)
        } else {
            return snapshotForFec(filePath, port, fecFunc.subPort(0), isSnapshotWithHD)
        }
    }

    /**
     * Checks the port and sub-port, sizes the buffer with getFecPictureSize, fills it with
     * getFecCapture and writes all bufSize bytes to filePath. A negative sub-port returns false
     * without setting an error.
     */
    private fun snapshotForFec(
        filePath: String,
        port: Int?,
        fecSubPort: Int,
        isSnapshotWithHD: Boolean
    ): Boolean {
        if (port == null) {
            setError(3, ErrorEnum.PlayerSDK, "snapshot no start playing.")
            return false
        } else {
            if (fecSubPort < 0) {
                return false
            }
            val bufSize = getFecPictureSize(port, fecSubPort)
            if (bufSize <= 0) {
                setError(
                    playM4.getLastError(port),
                    ErrorEnum.PlayCtrl,
                    "[snapshot] PlayM4 getFecPictureSize is failed."
                )
                return false
            }

            val srcBuffer = GlobalHolder.getSnapshotBuffer(bufSize)
            val ret = getFecCapture(port, fecSubPort, srcBuffer, bufSize)
            if (!ret) {
                setError(
                    playM4.getLastError(port),
                    ErrorEnum.PlayCtrl,
                    "[snapshot] PlayM4 getFecCapture is failed."
                )
                return false
            }
            val fos = try {
                FileOutputStream(filePath)
            } catch (e: Exception) {
                e.printStackTrace()
                setFileIOError()
                return false
            }
            fos.use {
                it.write(srcBuffer, 0, bufSize)
            }
        }
        return true
    }

    /**
     * Reports a fixed code through CommonUtils2 into the ErrorManager instead of building an
     * ErrorEntity here.
     */
    private fun setFileIOError() {
        CommonUtils2.reportError("OSCVG000016", ErrorManager.getInstance())
    }

    /**
     * Fills a WATERMARK_FONT_INFO and applies it to the given port. Fixed settings: start at the
     * centre (0.5, 0.5), a 4 by 4 grid, full-screen fill, window adapt mode 1, font space 1.0 and
     * align 1. fontSpace only feeds the column and row spacing, truncated to Int, so 12.7 gives 12
     * for both.
     */
    fun setWatermarkFontDisplayControl(
        playPort: Int,
        watermarkFontArray: Array<String>,
        watermarkFontLengthArray: IntArray,
        watermarkFontNum: Int,
        fontSpace: Float,
        r: Int,
        nG: Int,
        nB: Int,
        nAlpha: Int,
        nFontHeight: Int,
        nFontWidth: Int,
        fRotateAngle: Int
    ): Boolean {
        // Each font string becomes a zero-terminated byte array
        val fontBytes = Array(watermarkFontArray.size) { index ->
            val font = watermarkFontArray[index]
            // The extra byte holds the terminating 0, and an empty string yields a single 0 byte.
            // toByte keeps only the low 8 bits of each char code; for example, 'A' becomes 65.
            val bytes = ByteArray(font.length + 1)
            for (i in font.indices) {
                bytes[i] = font[i].code.toByte()
                if (i == font.length - 1) {
                    bytes[i + 1] = 0
                }
            }
            bytes
        }
        val info = Player.WATERMARK_FONT_INFO()
        info.WatermarkFontArray = fontBytes
        info.WatermarkFontLengthArray = watermarkFontLengthArray
        info.WatermarkFontNum = watermarkFontNum
        info.fFontSpace = 1.0f
        info.emFontAlign = 1
        var red = r
        var green = nG
        var blue = nB
        // -1 for all color parts means adaptive color
        if (red == -1 && green == -1 && blue == -1) {
            // In adaptive mode the three channels are zeroed, but the alpha passed in is kept.
            info.nColorAdapt = 1
            red = 0
            green = 0
            blue = 0
        } else {
            info.nColorAdapt = 0
        }
        info.stWatermarkStartPos = Player.PTZ_PARAM().apply {
            this.ptzPositionX = 0.5f
            this.ptzPositionY = 0.5f
        }
        info.stWatermarkColor = Player.FEC_COLOR().apply {
            this.nAlpha = nAlpha
            this.nR = red
            this.nG = green
            this.nB = blue
        }
        info.stWatermarkFontSize = Player.WATERMARK_FONTSIZE().apply {
            this.nFontHeight = nFontHeight
            this.nFontWidth = nFontWidth
        }
        info.stWatermarkRotateInfo = Player.WATERMARK_ROTATEINFO().apply {
            this.fRotateAngle = fRotateAngle.toFloat()
            this.nFillFullScreen = 1
        }
        info.stWatermarkNumber = Player.WATERMARK_NUMBER().apply {
            this.nColNumber = 4
            this.nRowNumber = 4
        }
        info.stWatermarkWindowAdapt = Player.WATERMARK_WINDOWADAPT().apply {
            this.nWindowAdaptMode = 1
            this.nColSpace = fontSpace.toInt()
            this.nRowSpace = this.nColSpace
        }
        return Player.getInstance().setWatermarkFont(playPort, info)
    }

    /**
     * false when not playing; otherwise the result of the player's refreshPlay.
     */
    fun refreshPlay(): Boolean {
        val port = playPort ?: return false
        return playM4.refreshPlay(port)
    }

    /**
     * A null port is read as -1, so both null and negative ports mean not playing.
     */
    fun isPlaying(): Boolean {
        return (playPort ?: -1) >= 0
    }

    /**
     * Only queues a timestamp on the render-check executor, so the caller does not wait for the
     * check.
     */
    fun onRenderFrame() {
        recordRenderFrame()
    }

    companion object {
        private const val ERROR_MIN_FREE_SPACE = 4
        private const val ERROR_OPEN_FILE = 5

        /**
         * 134217728 = 128 × 1024 × 1024. startRecord fails when the listener's free-space value is
         * below this.
         */
        private const val MIN_RECORD_SPACE = 134217728L

        private const val FEC_ANTI_ALIAS_RESOLUTION_LOWER_LIMIT = 2500 * 2500
        private const val FEC_ANTI_ALIAS_FRAME_RATE_LOWER_LIMIT2 = 20
        private const val FEC_ANTI_ALIAS_FRAME_RATE_LOWER_LIMIT = 15

        /**
         * The largest allowed gap between sampled frames and the maximum age of the newest frame;
         * it is also the delay before the first check.
         */
        private const val STREAM_STUCK_THRESHOLD_MS = 300L
        private const val RENDER_FRAME_SAMPLE_SIZE = 5
        /**
         * Period between checks after the first one.
         */
        private const val RENDER_CHECK_INTERVAL_MS = 500L

    }
}
