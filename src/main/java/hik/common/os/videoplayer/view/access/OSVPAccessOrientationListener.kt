/*
 * Turns sensor angles into the Activity's requested orientation while the system auto-rotate
 * setting is on, with forced-rotation flags that keep a code-set orientation until the device
 * physically matches it. enable creates the OrientationEventListener once and starts it, and each
 * callback reads the system setting afresh. markForcedLandscape and markForcedPortrait only set
 * flags; the sensor callback clears them once the device reaches the matching angle range, after
 * which sensor following resumes.
 */
package hik.common.os.videoplayer.view.access

import android.app.Activity
import android.content.pm.ActivityInfo
import android.provider.Settings
import android.view.OrientationEventListener
import com.blankj.utilcode.util.LogUtils

/**
 * OSVPAccess 方向监听器
 *
 * 根据系统自动旋转设置和设备方向，设置 Activity 方向。
 * 暴露 [enable]/[disable]/[markForcedLandscape]/[markForcedPortrait] 公共方法供 Fragment 调用方向同步。
 */
class OSVPAccessOrientationListener(private val activity: Activity) {

    /**
     * Created lazily by the first enable and kept afterwards, so enable and disable only start and
     * stop the same instance.
     */
    private var orientationListener: OrientationEventListener? = null

    /** 是否通过代码强制了 90° 旋转（手动触发，非传感器自动触发） */
    private var isForcedRotate = false
    
    /** 用户是否强制设置竖屏 */
    private var isForcedPortrait = false
    
    /** 用户是否强制设置横屏 */
    private var isForcedLandscape = false

    companion object {
        private const val TAG = "OSVPAccessOrientation"
    }

    /**
     * 检查系统自动旋转开关是否打开（`accelerometer_rotation` = 1 表示开启）。
     * 读取异常返回 false。
     */
    private fun isAutoRotate(): Boolean {
        // Read on every sensor callback, so turning auto-rotate off in system settings takes
        // effect on the next reading.
        return try {
            Settings.System.getInt(
                activity.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
        } catch (e: Exception) { false }
    }

    /**
     * 启用OrientationEventListener
     */
    fun enable() {
        if (orientationListener == null) {
            orientationListener = object : OrientationEventListener(activity) {
                override fun onOrientationChanged(orientation: Int) {
                    if (!isAutoRotate()) {
                        // 禁止自动旋转
                        return
                    }

                    // Upright is 0..9 or 351..359, and upside down is 171..189.
                    // ORIENTATION_UNKNOWN (-1) is ignored and changes nothing. An angle such as
                    // 45 enters this branch but matches no landscape
                    // range, so nothing changes.
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        return
                    }
                    if ((orientation <= 350 && orientation >= 10) && (orientation < 171 || orientation >= 190)) {
                        // 非竖直方向：仅在接近横置时处理
                        if ((orientation in 81..99) || (orientation in 261..279)) {
                            // 手机横置
                            if (isForcedRotate) {
                                // With a forced portrait pending, landscape tilt is ignored; with
                                // a forced landscape pending, a reading in 81..99 or 261..279
                                // clears the flags, and only the next such reading requests sensor
                                // landscape.
                                if (isForcedPortrait) {
                                    // 通过代码强制成了竖屏，不跟随传感器横屏
                                    return
                                } else {
                                    // 通过代码强制成了横屏，传感器也已横置，清空标记状态
                                    isForcedLandscape = false
                                    isForcedRotate = false
                                    return
                                }
                            } else {
                                // Sensor landscape lets the system pick either landscape direction
                                // from the sensor.
                                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            }
                        }
                        return
                    } else {
                        // 手机正向上或者正向下
                        if (!isForcedRotate) {
                            // Without a forced rotation, upright or upside down requests sensor
                            // portrait; with a forced landscape still pending neither branch runs,
                            // so the forced landscape holds until the device is tilted sideways.
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            return
                        } else if (!isForcedLandscape) {
                            // 通过代码强制成了竖屏，传感器也已竖直，清空标记状态
                            isForcedPortrait = false
                            // The next upright reading after this clear requests sensor portrait.
                            isForcedRotate = false
                            return
                        }
                    }
                }
            }
        }
        LogUtils.d(TAG, "enable orientation listener")
        orientationListener?.enable()
    }

    /**
     * 禁用方向监听（与 [enable] 配对使用）。
     */
    fun disable() {
        LogUtils.d(TAG, "disable orientation listener")
        // Stops readings but keeps the listener and all forced flags, so a later enable resumes
        // with the same pending state.
        orientationListener?.disable()
    }

    /**
     * 标记代码强制旋转90度到横屏状态
     */
    fun markForcedLandscape() {
        // Only records state; the Activity's orientation is not changed here.
        this.isForcedRotate = true
        this.isForcedPortrait = false
        this.isForcedLandscape = true
    }

    /**
     * 标记代码强制旋转90度到竖屏状态
     */
    fun markForcedPortrait() {
        this.isForcedRotate = true
        this.isForcedPortrait = true
        this.isForcedLandscape = false
    }
}
