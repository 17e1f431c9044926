/*
 * Hosts a camera-backed AR session inside a FrameLayout and acts as the renderer of the
 * GLSurfaceView it inflates, drawing switch information over physical switches that ARCore locates
 * by their feature codes. initData must run first: it fills the lateinit fields, sets up the
 * surface and registers a lifecycle observer whose resume, pause and destroy callbacks drive
 * start, pause and destroy. Each GL frame then recomputes the viewport if needed, draws the camera
 * background and gates all overlay work on a point-cloud environment check. After that check
 * passes, the frame handles queued taps and draws each feature the locator reports. The UI thread
 * and the GL thread share the volatile flags viewportDirty, sessionRunning and
 * environmentReadyFlag. Results go out through scanCallback, and correction-button updates are
 * posted back to the UI thread.
 */
package hik.common.os.arinfodisplay.view

import android.annotation.SuppressLint
import android.content.Context
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.ar.core.Camera
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.common.helpers.CameraPermissionHelper
import hik.common.os.arinfodisplay.common.helpers.DisplayRotationHelper
import hik.common.os.arinfodisplay.common.helpers.FrameRateMonitor
import hik.common.os.arinfodisplay.common.helpers.FrameRateStats
import hik.common.os.arinfodisplay.common.helpers.ScaleGestureHelper
import hik.common.os.arinfodisplay.common.helpers.TapHelper
import hik.common.os.arinfodisplay.common.helpers.TrackingStateHelper
import hik.common.os.arinfodisplay.common.rendering.BackgroundRenderer
import hik.common.os.arinfodisplay.core.FeatureLocator
import hik.common.os.arinfodisplay.core.HitProcessor
import hik.common.os.arinfodisplay.core.LocateCallback
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchCodePlacement
import hik.common.os.arinfodisplay.switchboard.SwitchInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.switchboard.rendering.SwitchRenderControl
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.LogUtil
import hik.common.os.arinfodisplay.util.ResourceUtil

import java.io.IOException

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * AR switch info display view
 *
 */
class ARInfoDisplayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr),
    GLSurfaceView.Renderer,
    IARView {

    /**
     * Thresholds used by judgeEnvironmentReady, with the prefix that turns a switch code into a
     * feature key.
     */
    companion object {
        private const val TAG = "ARSwitchView"

        /**
         * Added to each switch code to form the keys given to the locator and renderer, and
         * removed again in found; switch code "S1" becomes key "ARHUDS1".
         */
        private const val FEATURE_PREFIX = "ARHUD"

        /** 点云置信度阈值：大于该值才作为高置信点参与范围统计 */
        private const val HIGH_CONFIDENCE_THRESHOLD = 0.3f

        /** 单帧内至少需要的高置信度点数量 */
        private const val MIN_POINTS_PER_FRAME = 10

        /** 任意维度（X/Y/Z）距离差（最大值-最小值）需大于该阈值 */
        private const val POINT_DISTANCE = 0.5f

        /** 整个扫描阶段累计至少需要的高置信度点总数 */
        private const val MIN_TOTAL_POINTS = 60

        /** 环境未就绪时检测点云判定环境的最小时间间隔（毫秒），降低点云判定频率 */
        private const val ENV_CHECK_INTERVAL_MS = 100L
    }

    // AR
    private var session: Session? = null // AR Session

    // 展示用
    private val backgroundRenderer = BackgroundRenderer() // 背景渲染器
    /**
     * Inflated in initView and driven by this view as its Renderer, so onSurfaceCreated,
     * onSurfaceChanged and onDrawFrame run on its GL thread.
     */
    private lateinit var surfaceView: GLSurfaceView
    private lateinit var tapHelper: TapHelper // 点击帮助
    private lateinit var displayRotationHelper: DisplayRotationHelper // 屏幕旋转帮助
    private lateinit var activity: FragmentActivity // 宿主 Activity
    /**
     * Lazy because activity is lateinit; the first access happens in onDrawFrame, after initData
     * has set activity.
     */
    private val trackingStateHelper: TrackingStateHelper by lazy { TrackingStateHelper(activity) }

    // 特征与候选
    private val frameRateMonitor = FrameRateMonitor()
    /**
     * Owns the hitProcessor used for taps and draws one overlay per located feature key.
     */
    private val switchRenderControl = SwitchRenderControl() // switch渲染

    // Display info
    private val totalHighConfidencePointClouds = SparseArray<Byte>() // 整台扫描过程中累计的高置信度点
    /**
     * Holds the largest per-frame high-confidence count seen in the current phase, not a running
     * total.
     */
    private var maxHighConfidencePointNum = 0 // 整台扫描过程中审计到的最大高置信度点数量

    /** 环境扫描阶段的高置信点包围盒缓存（绑定 totalHighConfidencePointClouds），避免每帧遍历全集，阶段完成后重置 */
    private var cachedMinX = Float.POSITIVE_INFINITY

    /**
     * The bounds only grow while new point ids arrive; they return to the infinities in
     * resetEnvScanState.
     */
    private var cachedMaxX = Float.NEGATIVE_INFINITY
    private var cachedMinY = Float.POSITIVE_INFINITY
    private var cachedMaxY = Float.NEGATIVE_INFINITY
    private var cachedMinZ = Float.POSITIVE_INFINITY
    private var cachedMaxZ = Float.NEGATIVE_INFINITY

    /** 环境扫描是否已完成 */
    @Volatile
    private var environmentReadyFlag = false

    /**
     * Used only to log tracking-state transitions once instead of every frame.
     */
    private var lastTrackingState = TrackingState.STOPPED

    /** 最近一次帧循环中执行环境点云判定的时间戳（ms），用于降低环境未就绪阶段的判定频率 */
    @Volatile
    private var lastEnvCheckTimeMs = 0L

    /** 特征定位器：找到特征时回调，判断特征是否顶置 */
    private val featureLocator = FeatureLocator(
        object : LocateCallback {
            // Answers from the set built in initData, which holds prefixed keys of switches whose
            // model places its code on top.
            override fun isFeatureOnTop(key: String): Boolean = switchesFeatureOnTop.contains(key)
            // Removes FEATURE_PREFIX from the key to get the switch code and lets scanCallback
            // decide whether this switch counts; the locator receives that Boolean.
            override fun found(key: String): Boolean {
                val switchCode = key.replace(FEATURE_PREFIX, "")
                val hasScannedSwitch = scanCallback.hasScannedSwitch(switchCode)
                if (hasScannedSwitch) {
                    // found is reached from locate inside onDrawFrame on the GL thread, so the
                    // button change is posted to the UI thread.
                    this@ARInfoDisplayView.post {
                        correctTv.visibility = View.VISIBLE
                        updateCorrectView(GlobalUtil.isOpenCorrect(key))
                    }
                }
                return hasScannedSwitch
            }
        },
    )

    // Render info
    private val hitProcessor: HitProcessor by lazy {
        // Lazy so the processor is taken from switchRenderControl only when the first tap is
        // handled.
        switchRenderControl.hitProcessor
    }

    // 矩阵
    private val projectMatrix = FloatArray(16)
    /**
     * Both matrices are reused across frames and refilled from the camera before each overlay
     * draw, so no arrays are allocated per frame.
     */
    private val viewMatrix = FloatArray(16)

    // Feature
    private var shouldConfigureSession =
        false // 是否需要配置 Feature（新建 Session 时置 true）
    /**
     * Passed to featureLocator.locate on every frame; setScanNewFeature sets it, and pause clears
     * it.
     */
    private var scanNewFeature = false
    /**
     * Read by onSurfaceCreated on the GL thread; initData assigns it before setRenderer starts
     * that thread.
     */
    private lateinit var pictureInfo: PictureInfo

    // View
    lateinit var scanCallback: IScanCallback
    /**
     * Its tag holds the current correction state as a Boolean, and the click handler reads it.
     */
    lateinit var correctTv: AppCompatTextView // 矫正按钮
    private var installRequested = false

    // 顶置模型 Feature 快照，initData 时从模型入参计算，避免每帧重复过滤
    lateinit var switchesFeatureOnTop: Set<String>

    /**
     * 手势缩放回调帮助类
     */
    private var scaleGestureHelper: ScaleGestureHelper? = null

    /** 已向外抛 onARSessionStarted 标记，供每次 start 时判定首次启动 */
    private var sessionEverStarted =
        false

    /** 屏幕宽高比变化标记：GL 线程 onSurfaceChanged 后置 true，下一帧 onDrawFrame 重算 viewport 后复位 */
    @Volatile
    private var viewportDirty = false

    /** ARCore session 实际运行标记 */
    @Volatile
    private var sessionRunning = false

    /** 渲染缩放比例：viewport 按比例居中分配 */
    @Volatile
    private var currentScale = 1.0f

    /**
     * Assigns activity, callback and picture data before the surface is configured, because
     * setRenderer starts the GL thread that reads pictureInfo. The lifecycle observer is added
     * last. If the activity is already resumed, AndroidX replays onResume to the new observer, and
     * start then runs at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun initData(
        activity: FragmentActivity,
        switchCallback: IScanCallback,
        phySpecs: Map<String, SwitchPhySpec>,
        switchBasicInfos: Map<String, SwitchBasicInfo>,
        pictureInfo: PictureInfo,
    ) {
        this.activity = activity
        this.scanCallback = switchCallback
        this.pictureInfo = pictureInfo
        initView()

        // Created before the observer is added, because start calls
        // displayRotationHelper.onResume.
        displayRotationHelper =
            DisplayRotationHelper(context)

        // 顶置模型 Feature 快照（初始化后不变），用于 FeatureLocator 候选过滤
        val topOnlySwitches = switchBasicInfos.filterValues { switchEntity ->
            phySpecs[switchEntity.deviceModel]?.codePlacement == SwitchCodePlacement.Top
        }
        // Example: switch "S1" with model M, and phySpecs[M].codePlacement == Top, gives
        // {"ARHUDS1"}. A switch whose model has no phySpec compares null to Top and is left out.
        switchesFeatureOnTop = topOnlySwitches.keys.map { FEATURE_PREFIX + it }.toSet()

        surfaceView.apply {
            // Asks GLSurfaceView to keep the EGL context, and with it the background and overlay
            // textures, while paused.
            preserveEGLContextOnPause =
                true // 后台保留 GL 上下文
            // Requests OpenGL ES 2.0 with RGBA 8888 colour, a 16-bit depth buffer and no stencil.
            setEGLContextClientVersion(2)
            setEGLConfigChooser(8, 8, 8, 8, 16, 0)
            // GLSurfaceView requires the client version and config chooser to be set before
            // setRenderer, so this order must stay.
            setRenderer(this@ARInfoDisplayView)
            // Continuous mode calls onDrawFrame repeatedly, and session.update then paces frames
            // to the camera.
            renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
            setWillNotDraw(false)

            tapHelper = TapHelper(this@ARInfoDisplayView.context)
            // Only single-pointer events reach tapHelper, so multi-finger gestures never become
            // taps. Returning true consumes every event.
            setOnTouchListener { view, event ->
                if (event.pointerCount < 2) {
                    tapHelper.onTouch(view, event)
                }
                true
            }
        }

        // 注册卡顿回调：记录日志，上报 osar_switch_jank，并在首次卡顿时弹 toast，只提示一次
        frameRateMonitor.onJankDetected = { durationMs ->
            GlobalUtil.log?.log(
                "FrameRateMonitor",
                "onJankDetected $durationMs ms",
            )
            post {
                GlobalUtil.event?.logEvent("osar_switch_jank", mapOf("jankMs" to durationMs.toString()))
                // jankTipShown is read and written only inside posted blocks, so the check and the
                // set both happen on the UI thread.
                if (!jankTipShown) {
                    jankTipShown = true
                    val toast = GlobalUtil.commonWidget
                    toast?.showToast(
                        context,
                        ResourceUtil.getString(R.string.arid_phone_configuration_low_affect_display_msg),
                    )
                }
            }
        }

        installRequested =
            false

        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            // Without camera permission the request is made and start is not called; start can
            // only run on a later onResume once permission is granted.
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Ensure a permission
                if (CameraPermissionHelper.hasCameraPermission(activity)) {
                    this@ARInfoDisplayView.start(
                        phySpecs,
                        switchBasicInfos,
                    )
                } else {
                    CameraPermissionHelper.requestCameraPermission(activity)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // When keepSessionOnPageJump is set, the session, GL thread and frame monitor keep
                // running while another page is shown.
                if (!GlobalUtil.keepSessionOnPageJump) {
                    this@ARInfoDisplayView.pause()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Releases the locator, session and render resources before the lifecycle finishes
                // destroying.
                this@ARInfoDisplayView.destroy()
                super.onDestroy(owner)
            }
        })
    }

    private fun initView() {
        // Inflates straight into this FrameLayout (attachToRoot true), so the surface and button
        // are children of this view.
        LayoutInflater.from(context).inflate(R.layout.os_arid_switch_view, this, true)
        surfaceView = findViewById(R.id.surfaceview)
        correctTv = findViewById(R.id.correct_tv)

        // Toggles the state kept in the tag, pushes it to the locator and refreshes the button
        // text and icon.
        correctTv.setOnClickListener {
            // 获取之前的状态，这里使用tag存储之前的状态，这样避免出现获取当前状态后由于某些原因状态被改变而导致出现错误。
            val preState = (correctTv.tag as? Boolean) ?: false
            val nowState = !preState
            // 更新定位器的矫正开关
            featureLocator.setOpenCorrect(nowState)
            // 更新view
            updateCorrectView(nowState)
            // The message follows the state before the click: a button that was on shows the
            // "closed" text.
            val correctMsg = if (preState) {
                R.string.arid_has_close_correct_name
            } else {
                R.string.arid_has_open_correct_name
            }
            GlobalUtil.commonWidget?.showSuccessTip(
                context,
                context.getString(correctMsg),
            )
        }
    }

    override fun clearScannedData() {
        // Drops everything the locator has found so far; the AR session keeps running.
        featureLocator.reset()
    }

    /**
     * Creates the session on first use, configures features for a new session and resumes it
     * unless it is already running. When creation fails, the error goes to scanCallback, session
     * stays null and the method returns, so a later onResume tries again.
     */
    fun start(
        phySpecs: Map<String, SwitchPhySpec>,
        switchBasicInfos: Map<String, SwitchBasicInfo>,
    ) {
        // 重置缩放状态为默认比例
        currentScale = 1.0f
        GlobalUtil.globalScale = 1.0f
        // Makes the next onDrawFrame rebuild the viewport at the reset scale of 1.0.
        viewportDirty = true
        var message: String? = null
        var exception: Throwable? = null
        if (session == null) {
            try {
                session = Session(context)
            } catch (Ex: UnavailableArcoreNotInstalledException) {
                scanCallback.onARCoreApkUninstall()
                message = "Please install ARCore"
                exception = Ex
            } catch (Ex: UnavailableApkTooOldException) {
                scanCallback.onARCoreApkVersionTooOld()
                message = "Please update ARCore"
                exception = Ex
            } catch (Ex: UnavailableSdkTooOldException) {
                message = "Please update this app"
                exception = Ex
            } catch (Ex: UnavailableDeviceNotCompatibleException) {
                scanCallback.onDeviceNotSupport()
                message = "This device does not support AR"
                // No exception is kept for an incompatible device, so only the message is logged
                // and no stack trace is printed.
                exception = null
            } catch (Ex: Exception) {
                message = "This device does not support AR"
                exception = Ex
                scanCallback.onDeviceNotSupport()
            }

            // A non-null message is the only failure signal here; every catch branch sets one.
            if (message != null) {
                exception?.printStackTrace()
                LogUtil.e(TAG, message)
                return
            }

            // A new session has no feature configuration yet, so the block below must run once for
            // it.
            shouldConfigureSession = true
        }

        if (shouldConfigureSession) {
            configureFeature(phySpecs, switchBasicInfos)
            shouldConfigureSession = false
        }

        try {
            // The guard stops resume from being called again when pause was skipped through
            // keepSessionOnPageJump.
            if (!sessionRunning) {
                session?.resume()
            }
            val disconnectFeatureEnd = GlobalUtil.keepSessionOnPageJump
            // Only in this case are found features and environment readiness cleared; the first
            // frame after that checks at once because lastEnvCheckTimeMs is 0.
            if (!disconnectFeatureEnd) {
                // 仅当翻页时不保持AR会话的时候才需要做以下扫描状态的初始化
                featureLocator.reset()
                environmentReadyFlag = false
                lastEnvCheckTimeMs = 0L
            }
        } catch (e: CameraNotAvailableException) {
            e.printStackTrace()
            LogUtil.e(TAG, "Camera not available. Try restarting the app.")
            // The failed session is closed and dropped, so the next start builds a fresh one.
            session?.close()
            session = null
            sessionRunning = false
            return
        }

        // 仅在 session 实际进入运行态后启动监控
        frameRateMonitor.start()
        surfaceView.onResume()
        displayRotationHelper.onResume()
        // onARSessionStarted fires only when the session moves into the running state. With
        // keepSessionOnPageJump set, it fires only on the first start after creation or destroy.
        if (!sessionRunning) {
            sessionRunning = true
            // 向外通知 session 已启动
            if (!GlobalUtil.keepSessionOnPageJump || !sessionEverStarted) {
                this.scanCallback.onARSessionStarted()
            }
            sessionEverStarted = true
        }
    }

    /**
     * 设置 Feature Id
     */
    private fun configureFeature(
        phyInfos: Map<String, SwitchPhySpec>,
        switchInfos: Map<String, SwitchBasicInfo>,
    ) {
        try {
            // Maps each switch to its prefixed key and dmCodeSize as a Float. "S1" with a model
            // whose dmCodeSize is 20 gives "ARHUDS1" to 20f; switches without a phySpec are
            // dropped.
            val features = switchInfos.mapNotNull { (switchCode, switchEntity) ->
                val phySpec = phyInfos[switchEntity.deviceModel]
                phySpec?.let {
                    Pair(FEATURE_PREFIX + switchCode, it.dmCodeSize.toFloat())
                }
            }.toMap()

            // Any exception here is logged and swallowed, and the session goes on without this
            // feature set.
            featureLocator.configureFeatures(session, features)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            LogUtil.e(TAG, "Set Feature Ids failed")
        }
    }

    /** 点击事件处理 - 判断是否点击了视图 */
    private fun handleTap(frame: Frame, camera: Camera) {
        // While tracking is lost, tapHelper is not polled at all, so no hit test runs on an
        // unreliable pose.
        if (camera.trackingState != TrackingState.TRACKING) {
            return
        }
        val tap = tapHelper.poll()
        if (tap != null) {
            // Each hit result is passed to scanCallback.clickObject.
            hitProcessor.hitTest(frame, tap) {
                scanCallback.clickObject(it)
            }
        }
    }

    /**
     * 环境扫描判定：增量缓存高置信度点 + 阶段完成后重置包围盒缓存（各子步骤见 step1~step3）。
     * 返回 true 表示环境扫描满足完成条件，调用方据此锁定 environmentReadyFlag 并通知 scanCallback。
     */
    private fun judgeEnvironmentReady(frame: Frame): Boolean {
        // Losing tracking discards every accumulated point and bound, so the scan starts over.
        if (frame.camera.trackingState != TrackingState.TRACKING) {
            resetEnvScanState()
            return false
        }

        // use closes the PointCloud when the block ends, including on the early returns.
        frame.acquirePointCloud().use { pointCloud ->
            val pointBuffer = pointCloud.points
            val idBuffer = pointCloud.ids
            // An empty frame returns false but keeps what earlier frames gathered.
            if (!pointBuffer.hasRemaining() || !idBuffer.hasRemaining()) return false

            // ARCore packs four floats per point (x, y, z, confidence), so 40 floats make 10
            // points, and their count must equal the number of ids.
            val pointCount = pointBuffer.remaining() / 4
            if (pointCount != idBuffer.remaining()) return false

            pointBuffer.rewind()
            idBuffer.rewind()

            // step1：增量缓存 — 仅对 id 未缓存过的高置信点维护包围盒
            var frameCount = 0
            for (i in 0 until pointCount) {
                val index = i * 4
                val pointX = pointBuffer.get(index)
                val pointY = pointBuffer.get(index + 1)
                val pointZ = pointBuffer.get(index + 2)
                val confidence = pointBuffer.get(index + 3)
                val id = idBuffer.get(i)
                // A point above the confidence limit adds to frameCount in every frame where it
                // appears, but it widens the bounds only the first time its id is seen.
                if (confidence > HIGH_CONFIDENCE_THRESHOLD) {
                    frameCount++
                    if (totalHighConfidencePointClouds.indexOfKey(id) < 0) {
                        totalHighConfidencePointClouds.put(id, 0)
                        cachedMinX = minOf(cachedMinX, pointX)
                        cachedMaxX = maxOf(cachedMaxX, pointX)
                        cachedMinY = minOf(cachedMinY, pointY)
                        cachedMaxY = maxOf(cachedMaxY, pointY)
                        cachedMinZ = minOf(cachedMinZ, pointZ)
                        cachedMaxZ = maxOf(cachedMaxZ, pointZ)
                    }
                }
            }
            // Counts distinct ids collected over the whole phase, not points in this frame.
            val totalCount = totalHighConfidencePointClouds.size()

            // step2：判定 — 单帧高置信点数且累计总数达标，且包围盒任一轴距离差 > POINT_DISTANCE
            maxHighConfidencePointNum = maxOf(maxHighConfidencePointNum, frameCount)
            // Example: 60 distinct ids, a best frame of 12, and X bounds -0.2 to 0.4 (0.6 > 0.5)
            // give true. With 59 ids it fails, whatever the spread.
            val passed =
                maxHighConfidencePointNum >= MIN_POINTS_PER_FRAME && totalCount >= MIN_TOTAL_POINTS && hasLargeDistanceVariance()

            // step3：阶段完成后重置缓存（含包围盒）
            if (passed) resetEnvScanState()
            return passed
        }
    }

    /** 重置环境扫描阶段状态：清空点云缓存、最大值计数、包围盒重置（用无穷大保证首次 min/max 正确） */
    private fun resetEnvScanState() {
        // Starting the bounds at the infinities lets the first point's minOf and maxOf set both
        // ends.
        totalHighConfidencePointClouds.clear()
        maxHighConfidencePointNum = 0
        cachedMinX = Float.POSITIVE_INFINITY
        cachedMaxX = Float.NEGATIVE_INFINITY
        cachedMinY = Float.POSITIVE_INFINITY
        cachedMaxY = Float.NEGATIVE_INFINITY
        cachedMinZ = Float.POSITIVE_INFINITY
        cachedMaxZ = Float.NEGATIVE_INFINITY
    }

    /** 判断缓存的高置信度点在 X/Y/Z 任一维度上是否散落足够开。使用增量维护的包围盒做 O(1) 距离差计算，维度差超过阈值即视为"散点足够广"。 */
    private fun hasLargeDistanceVariance(): Boolean {
        // With no points, the bounds are still the infinities, and one point gives zero spread, so
        // fewer than two points never count as spread out.
        if (totalHighConfidencePointClouds.size() < 2) {
            return false
        }
        val distanceX = cachedMaxX - cachedMinX
        val distanceY = cachedMaxY - cachedMinY
        val distanceZ = cachedMaxZ - cachedMinZ
        return distanceX > POINT_DISTANCE || distanceY > POINT_DISTANCE || distanceZ > POINT_DISTANCE
    }

    /**
     * Runs on the GL thread. No overlay work happens until the session exists and the environment
     * check has passed.
     */
    override fun onDrawFrame(gl: GL10) {
        // Viewport 仅在标记变化时重算，避免每帧重复写 GL
        if (viewportDirty) {
            // Centres a scaled viewport. With 1080x2340 at scale 0.5, the size is 540x1170 at
            // offset (270, 585).
            val fullWidth = GlobalUtil.arScreenWidth
            val fullHeight = GlobalUtil.arScreenHeight
            val scale = currentScale
            val vpW = (fullWidth * scale).toInt()
            val vpH = (fullHeight * scale).toInt()
            val vpX = (fullWidth - vpW) / 2
            val vpY = (fullHeight - vpH) / 2
            GLES20.glViewport(vpX, vpY, vpW, vpH)
            // Publishes the rectangle in GlobalUtil so other code can match it.
            GlobalUtil.viewportRect = GlobalUtil.ViewportRect(vpX, vpY, vpW, vpH)
            viewportDirty = false
        }
        // Clearing comes before the session check, so the surface is cleared even when no session
        // exists.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        val session = this.session ?: return

        // Frames are timed only while a session exists.
        frameRateMonitor.onFrame()

        // Notify ARCore session that the view size changed so that the perspective matrix and
        // the video background can be properly adjusted.
        displayRotationHelper.updateSessionIfNeeded(session)

        try {
            // The camera texture is attached before update, so ARCore writes this frame's image
            // into it.
            session.setCameraTextureName(backgroundRenderer.textureId)

            // Obtain the current frame from ARSession. When the configuration is set to
            // UpdateMode.BLOCKING (it is by default), this will throttle the rendering to the
            // camera framerate.
            val frame = session.update()
            val camera = frame.camera

            // Passes the tracking state on to trackingStateHelper.
            this@ARInfoDisplayView.trackingStateHelper.updateKeepScreenOnFlag(camera.trackingState)
            if (lastTrackingState != camera.trackingState) {
                LogUtil.d(TAG, "trackingState changed: $lastTrackingState -> " + camera.trackingState)
                lastTrackingState = camera.trackingState
            }

            // Draw background.
            backgroundRenderer.draw(frame)

            // If the environment is not ready, don't draw 3d objects.
            if (!environmentReadyFlag) {
                val nowMs = System.currentTimeMillis()
                // Limits point-cloud checks to one per 100 ms, about every sixth frame at 60 fps,
                // while frames in between return early.
                if (nowMs - lastEnvCheckTimeMs >= ENV_CHECK_INTERVAL_MS) {
                    lastEnvCheckTimeMs = nowMs
                    environmentReadyFlag = judgeEnvironmentReady(frame)
                }

                if (!environmentReadyFlag) {
                    return
                }
                // This runs once per readiness phase, on the GL thread, in the frame where the
                // check first passes.
                scanCallback.onARScanEnvironmentReady()
            }

            // Taps are handled only after the environment is ready, so taps made during the scan
            // are not polled here.
            handleTap(frame, camera)

            // Overlays are drawn without depth testing or culling and blended with premultiplied
            // alpha; the state is restored after the loop.
            GLES20.glDisable(GLES20.GL_DEPTH_TEST)
            GLES20.glDisable(GLES20.GL_CULL_FACE)
            GLES20.glEnable(GLES20.GL_BLEND) // 透明背景混合
            GLES20.glDepthMask(false) // 启用透明混合，但是禁用深度写入
            GLES20.glBlendFunc(
                GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA,
            ) // 预乘 alpha 混合

            // Returns the located features keyed by feature key, with the pose and distances that
            // drive each overlay draw.
            val locatedFeatures = featureLocator.locate(session, frame, scanNewFeature)

            locatedFeatures.forEach { (key, transformData) ->
                camera.getProjectionMatrix(projectMatrix, 0, 0.1f, 2.0f)
                camera.getViewMatrix(viewMatrix, 0)

                switchRenderControl.drawOnGlThread(
                    key,
                    transformData.basePose,
                    viewMatrix,
                    projectMatrix,
                    transformData.originalDistance,
                    transformData.dynamicOffsetLen,
                )
            }

            // Restores depth writes and depth testing so the next frame's background draw starts
            // from the default state.
            GLES20.glDisable(GLES20.GL_BLEND)
            GLES20.glDepthMask(true)
            GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        } catch (t: Throwable) {
            // Avoid crashing the application due to unhandled exceptions.
            t.printStackTrace()
            // Every Throwable is caught here so the GL thread keeps running; the GL state is still
            // restored for the next frame.
            LogUtil.e(TAG, "Exception on the OpenGL thread: " + t.message)
            GLES20.glDisable(GLES20.GL_BLEND)
            GLES20.glDepthMask(true)
            GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        }
    }

    override fun updateSwitchInfo(switchInfo: SwitchInfo) {
        // Passes new switch data to the renderer for later overlay draws.
        switchRenderControl.updateSwitchInfo(switchInfo)
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        // Gives the rotation helper the new size, so updateSessionIfNeeded can update the session
        // on the next frame.
        displayRotationHelper.onSurfaceChanged(width, height)
        // Viewport 本帧直接修正一次（dirty 已置位，下一帧按 currentScale 重算）
        GLES20.glViewport(0, 0, width, height)
        GlobalUtil.arScreenWidth = width
        GlobalUtil.arScreenHeight = height
        // 按默认比例 1.0f 预设 viewportRect（不含居中偏移）
        GlobalUtil.viewportRect = GlobalUtil.ViewportRect(0, 0, width, height)
        viewportDirty = true
    }

    /**
     * 设置矫正按钮距离view顶部的比例（0 ~ 1）
     */
    fun setCorrectTvTopRatio(ratio: Float) {
        // Posted so that height is measured. If height is still 0, nothing happens and the call is
        // not retried.
        post {
            val parentHeight = height
            if (parentHeight <= 0) {
                return@post
            }
            // Cast to FrameLayout.LayoutParams. Example: height 2000 and ratio 0.25 give a top
            // margin of 500, and negative results are clamped to 0.
            val params = correctTv.layoutParams as LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL // 保持水平居中
            params.topMargin = (parentHeight * ratio).toInt().coerceAtLeast(0)
            correctTv.layoutParams = params
        }
    }

    override fun setScanNewFeature(scan: Boolean) {
        scanNewFeature = scan
        // Starting a new-feature scan hides the correction button; found shows it again when a
        // scanned switch is located.
        if (scan) {
            this.post {
                this.correctTv.visibility = GONE
            }
        }
    }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // Clears to dark grey wherever the camera background does not cover the frame.
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f)
        try {
            // Create the texture and pass it to ARCore session to be filled during update().
            backgroundRenderer.createOnGlThread(context)

            switchRenderControl.createOnGlThread(
                context,
                FEATURE_PREFIX,
                pictureInfo,
            )

            // 用 surfaceView 的测量尺寸初始化 GlobalUtil 的屏幕宽高
            GlobalUtil.arScreenWidth = surfaceView.measuredWidth
            GlobalUtil.arScreenHeight = surfaceView.measuredHeight
        } catch (e: IOException) {
            // 渲染素材加载失败时静默跳过
        }
    }

    /** 更新矫正view */
    fun updateCorrectView(isCorrect: Boolean) {
        // The tag is the state source the click handler reads, so it must be set together with the
        // text and icon. Call this on the UI thread.
        correctTv.tag = isCorrect
        val correctTextMsg =
            if (isCorrect) R.string.arid_close_correct_name else R.string.arid_open_correct_name
        correctTv.text = context.getString(correctTextMsg)

        val correctDrawableId =
            if (isCorrect) R.drawable.os_arid_ic_cancel_correct else R.drawable.os_arid_ic_correct
        val correctDrawable =
            ContextCompat.getDrawable(context, correctDrawableId)
        correctDrawable?.let {
            // 必须将SVG制成的Drawable设置大小，否则无法显示
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        correctTv.setCompoundDrawablesRelative(correctDrawable, null, null, null)
    }

    override fun pause() {
        // Does nothing before a session exists, for example after creation failed.
        if (session != null) {
            // 暂停期间不再扫描新的 feature
            scanNewFeature = false
            displayRotationHelper.onPause()
            // The GL thread is paused before the session, so onDrawFrame stops calling update
            // before the session is paused.
            surfaceView.onPause()
            session?.pause()
            sessionRunning = false
            frameRateMonitor.pause()
        }
    }

    /**
     * Called from the lifecycle onDestroy. sessionEverStarted is cleared, so the next start
     * reports onARSessionStarted again.
     */
    fun destroy() {
        // 释放定位器、session 与渲染资源
        featureLocator.reset()
        session?.close()
        session = null
        sessionRunning = false
        sessionEverStarted = false
        switchRenderControl.destroy()
    }

    /**
     * Stops the frame-rate monitor and returns the stats it gathered, which may be null.
     */
    fun collectFrameStats(): FrameRateStats? = frameRateMonitor.stop()

    /** 卡顿首次弹 toast 标记：只提示一次，避免连续掉帧时反复刷屏 */
    private var jankTipShown = false
}
