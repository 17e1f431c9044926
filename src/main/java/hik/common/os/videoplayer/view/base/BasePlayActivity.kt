/*
 * Hosts a video play page. On creation it takes a parameter key from saved state or the launch
 * intent and looks up the PlayParam through OSVPVideoPlayer, finishing the activity if either is
 * missing. It then sets orientation, full-screen and status bar state, holds a partial wake lock
 * and a keyguard lock, starts a sensor listener, and installs the subclass's play fragment in the
 * subclass's container. Configuration changes toggle full screen, and forcePortrait/forceLandscape
 * set flags that the sensor listener reads. onDestroy undoes the wake, keyguard and sensor state,
 * and the key is written to saved state so a recreated activity finds the same parameter.
 */
package hik.common.os.videoplayer.view.base

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.os.PowerManager
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import hik.common.os.frameworkbase.viewbinding.BaseActivity
import hik.common.os.videoplayer.OSVPVideoPlayer
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.OSVPScreenUtils

/**
 * Subclasses supply only the play fragment and its container id; the page lifecycle around them is
 * driven here.
 */
abstract class BasePlayActivity<VB : ViewBinding> : BaseActivity<VB>(), IOrientationPlayPage {
    private val TAG = this.javaClass.name

    private var orientationListener: OrientationEventListener? = null
    /**
     * When true, onNewIntent reloads the parameter from the new intent and replaces the play
     * fragment; when false the current fragment is only notified.
     */
    var reInitFragment = false
    var changePermission = false
    /**
     * Stays empty until onCreate resolves it; while empty, nothing is written in
     * onSaveInstanceState.
     */
    private var paramKey: String = ""

    private var mPlayParam: PlayParam? = null
    private var mPlayFragment: BasePlayFragment? = null
    val playFragment: BasePlayFragment? get() = mPlayFragment

    /**
     * Created in onCreate and set to null once cancelKeepScreenOn releases it, so later
     * keepScreenOn calls only set the window flag.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Pairs keepNotLockScreen with cancelKeepNotLockScreen so the keyguard is disabled once and
     * re-enabled once.
     */
    private var isUnLockScreen = false
    private var mKeyguardLock: KeyguardManager.KeyguardLock? = null

    //是否自动旋转屏幕
    var isAutoRotateAllow = true

    //是否锁定屏幕方向
    private var isForcedRotate = false
    /**
     * After forceLandscape or forcePortrait, isForcedRotate is true and exactly one of these two
     * flags is true; the sensor listener clears them once the device physically reaches the forced
     * posture.
     */
    private var isForcedPortrait = false
    private var isForcedLandscape = false
    /**
     * Read on every sensor event, so switching the system auto-rotate setting off stops rotation
     * handling without disabling the listener.
     */
    private val isAutoRotate: Boolean
        get() = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    /**
     * 创建播放页面fragment
     */
    abstract fun createPlayFragment(): BasePlayFragment

    /**
     * 播放页面fragment ViewGroup容器id
     */
    @IdRes
    abstract fun playFragmentContainerRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableFullScreen(false) restores this same image, and in landscape on phones it is
        // replaced with black.
        window.decorView.setBackgroundResource(R.mipmap.image_aii_bg_4)
        super.onCreate(savedInstanceState)
        // A non-empty key from saved state wins, as after the process was killed; otherwise the
        // launch intent's extra is used, and a missing extra becomes an empty string.
        paramKey = savedInstanceState?.getString("KEY_PARAM_ID").let {
            if (savedInstanceState != null && !it.isNullOrEmpty()) {
                savedInstanceState.getString("KEY_PARAM_ID", "")
            } else {
                intent.getStringExtra("KEY_PARAM_ID") ?: ""
            }
        }
        // An empty key is recorded through the global recorder, if one is set, and the page closes
        // instead of playing without a parameter.
        if (paramKey.isNullOrEmpty() && paramKey.isBlank()) {
            OSVPVideoPlayer.globalRecord
                ?.recordEvent("onPlayPageParamKeyNull", mapOf(
                    "p" to this.javaClass.name,
                    "t" to System.currentTimeMillis().toString()
                ))
            finish()
            return
        }
        // When no parameter is found under the key, the page closes without recording an event.
        val playParam = OSVPVideoPlayer.obtainParam(paramKey)
        if (playParam == null) {
            finish()
            return
        } else {
            mPlayParam = playParam
        }

        // On a pad, auto rotation is turned off before the listener would be started, and
        // landscape is forced before full screen is applied.
        if (playParam.isPad) {
            //平板时屏幕强制横屏
            this.isAutoRotateAllow = false
            forceLandscape()
        }
        //初始化全屏状态
        enableFullScreen(OSVPScreenUtils.isLandscape(this))

        //初始化电源管理
        val pmWakeLock = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The partial wake lock keeps the CPU running; the screen itself is kept on by
        // FLAG_KEEP_SCREEN_ON in keepScreenOn.
        this.wakeLock = pmWakeLock.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
        //初始化保持屏幕亮屏设置
        keepScreenOn()
        //初始化保持手机不锁屏设置
        keepNotLockScreen()
        //初始化自动旋转监听
        if (isAutoRotateAllow) {
            enableOrientationListener()
        }

        //初始化状态栏，设置失败时忽略
        try {
            // Any exception from the status bar setup is swallowed so that the play fragment is
            // still installed.
            setStatusBar()
        } catch (e: Exception) {
        }
        //初始化播放fragment
        initPlayFragment()
    }

    /**
     * 初始化播放fragment
     */
    private fun initPlayFragment() {
        // Runs only after mPlayParam is set, because the fragment receives the parameter's id
        // under the same extra name the activity uses.
        val playFragment: BasePlayFragment = createPlayFragment()

        val bundle = Bundle()
        val playParam = playParam
        bundle.putString("KEY_PARAM_ID", playParam?.id)
        playFragment.arguments = bundle
        // replace drops any fragment already in the container, which is how reInitFragment swaps
        // in a fresh one; commit is asynchronous, so mPlayFragment refers to the new fragment
        // before it is attached.
        supportFragmentManager.beginTransaction()
            .replace(playFragmentContainerRes(), playFragment)
            .commit()
        mPlayFragment = playFragment
    }

    /**
     * Uses the same lookup as onCreate but reads only the new intent and ignores saved state; a
     * missing key or parameter closes the page.
     */
    private fun reInitFragment(intent: Intent?) {
        paramKey = intent?.getStringExtra("KEY_PARAM_ID") ?: ""
        if (paramKey.isEmpty() && paramKey.isBlank()) {
            OSVPVideoPlayer.globalRecord
                ?.recordEvent("onPlayPageParamKeyNull", mapOf(
                    "p" to this.javaClass.name,
                    "t" to System.currentTimeMillis().toString()
                ))
            finish()
            return
        }
        val playParam = OSVPVideoPlayer.obtainParam(paramKey)
        if (playParam == null) {
            finish()
            return
        } else {
            mPlayParam = playParam
        }
        initPlayFragment()
    }

    /**
     * 设置状态栏
     */
    private fun setStatusBar() {
        // Lays content out behind the status bar and tints the bar with the module's status bar
        // color.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.osvp_status_bar)
    }

    /**
     * 获取播放参数
     */
    val playParam: PlayParam? get() {
        return mPlayParam
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The current fragment is notified before any re-initialisation, so it hears about the
        // intent even when it is about to be replaced.
        mPlayFragment?.onNewIntent()
        if (reInitFragment) {
            reInitFragment(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called only when the activity handles orientation changes itself; landscape turns full
        // screen on and portrait turns it off.
        enableFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    open fun enableFullScreen(enable: Boolean) {
        // 1.全屏处理
        val decor = window.decorView
        //enable=true -> 需要隐藏状态栏和虚拟按键区域
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN) //全屏
            // In landscape, pads keep the background image and phones switch to black behind the
            // video.
            val isPad = playParam?.isPad ?: false
            if (!isPad) {
                window.decorView.setBackgroundColor(0xFF000000.toInt())
            }
            // API 30 and later use the platform insets controller; older versions use the legacy
            // system UI flags for sticky immersive mode.
            if (Build.VERSION.SDK_INT >= 30) {
                val insetsController: WindowInsetsController? = window.insetsController
                if (insetsController != null) {
                    //隐藏导航栏
                    insetsController.hide(WindowInsets.Type.navigationBars())
                    insetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                decor.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 藏虚拟导航键
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 黏着式沉浸
                            )
            }
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // Leaving full screen restores the image set in onCreate, on pads as well as phones.
            window.decorView.setBackgroundResource(R.mipmap.image_aii_bg_4)
            decor.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }

        //隐藏 / 显示 SystemUI
        val controller = WindowCompat
            .getInsetsController(window, window.decorView)
        // The compat controller is applied on every API level after the branch above; in full
        // screen a swipe shows the bars only temporarily.
        if (enable) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat
                .BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.isAppearanceLightStatusBars = false
        } else {
            controller.systemBarsBehavior = WindowInsetsControllerCompat
                .BEHAVIOR_DEFAULT
            controller.show(WindowInsetsCompat.Type.systemBars())
            controller.show(WindowInsetsCompat.Type.navigationBars())
            // true asks for dark status bar icons in portrait; false asks for light ones in full
            // screen.
            controller.isAppearanceLightStatusBars = true
        }
    }

    /**
     * 启用旋转监听
     */
    override fun enableOrientationListener() {
        // The listener is built once and reused, so repeated calls only re-enable it.
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(this) {
                override fun onOrientationChanged(orientation: Int) {
                    if (!isAutoRotate) {
                        //没打开自动旋转开关
                        return
                    }
                    // -1：手机平放时，检测不到有效的角度
                    if (orientation <= 350 && orientation >= 10 && orientation !in 171..189) {
                        if ((orientation in 81..99) || (orientation in 261..279)) {
                            //只有 90 和270 才跳转到横屏
                            if (isForcedRotate) {
                                if (isForcedPortrait) {
                                    //当前强制竖屏，保持竖屏
                                    return
                                } else {
                                    isForcedLandscape = false
                                    isForcedRotate = false
                                }
                            } else {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
                            }
                        }
                    } else {
                        //接近0或180（竖屏方向）或检测不到角度
                        if (!isForcedRotate) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
                        } else {
                            if (!isForcedLandscape) {
                                //当前强制竖屏，已到竖屏方向，恢复自动旋转
                                isForcedPortrait = false
                                isForcedRotate = false
                            }
                        }
                    }
                }
            }
        }
        // The non-null assertion holds because the field was assigned above when it was null.
        orientationListener!!.enable()
    }

    /**
     * 禁用旋转监听
     */
    override fun disableOrientationListener() {
        // Does nothing when the listener was never created, as on pads or after an early finish in
        // onCreate.
        orientationListener?.disable()
    }

    /**
     * 强制横屏
     */
    override fun forceLandscape() {
        // The sensor listener reads these flags and holds this orientation until the device
        // physically matches it.
        isForcedRotate = true
        isForcedPortrait = false
        isForcedLandscape = true
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * 强制竖屏
     */
    override fun forcePortrait() {
        isForcedRotate = true
        isForcedPortrait = true
        isForcedLandscape = false
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    /**
     * 普通模式屏幕亮屏标志(为了解决播放阶段可以让手机不息屏)
     */
    fun keepScreenOn() {
        // acquire runs only when the lock exists and is not held, so repeated calls do not stack
        // reference-counted acquisitions.
        if (wakeLock == null || !wakeLock!!.isHeld) {
            wakeLock?.acquire()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 取消保持亮屏
     */
    fun cancelKeepScreenOn() {
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock?.release()
            wakeLock = null
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 解除锁屏
     */
    fun keepNotLockScreen() {
        // Returns early so a second call does not create and disable another KeyguardLock.
        if (isUnLockScreen) {
            return
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val keyguardLock = keyguardManager.newKeyguardLock(TAG)
        keyguardLock.disableKeyguard()
        mKeyguardLock = keyguardLock
        isUnLockScreen = true
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * 取消保持不锁屏
     */
    fun cancelKeepNotLockScreen() {
        if (!isUnLockScreen) {
            return
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Re-enables the lock stored by keepNotLockScreen; a new lock with the same tag is used
        // only if none was stored.
        val keyguardLock = mKeyguardLock ?: keyguardManager.newKeyguardLock(TAG)
        keyguardLock.reenableKeyguard()
        isUnLockScreen = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    override fun onDestroy() {
        // Each cleanup step checks its own state, so it does nothing harmful after the early
        // finish paths in onCreate.
        super.onDestroy()
        cancelKeepScreenOn()
        cancelKeepNotLockScreen()
        disableOrientationListener()
    }

    /**
     * Activity记录播放参数，避免内存杀死之后，播放参数丢失
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // The platform calls this overload only for persistable activities; the "m" value 2 tells
        // it apart from the regular overload's 1.
        super.onSaveInstanceState(outState, outPersistentState)
        // With no key saved, a recreated activity falls back to the intent extra in onCreate.
        if (paramKey.isEmpty()) {
            return
        }
        if (paramKey.isNotBlank()) {
            outState.putString("KEY_PARAM_ID", paramKey)
            OSVPVideoPlayer.globalRecord
                ?.recordEvent("onPlayPageSaveInstance", mapOf(
                    "p" to this.javaClass.name,
                    "m" to "2",
                    "t" to System.currentTimeMillis().toString()
                ))
        }
    }

    /**
     * Stores the key so that onCreate can look up the same PlayParam after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (paramKey.isEmpty()) {
            return
        }
        if (paramKey.isNotBlank()) {
            outState.putString("KEY_PARAM_ID", paramKey)
            OSVPVideoPlayer.globalRecord
                ?.recordEvent("onPlayPageSaveInstance", mapOf(
                    "p" to this.javaClass.name,
                    "m" to "1",
                    "t" to System.currentTimeMillis().toString()
                ))
        }
    }
}
