/*
 * Dispatches one single-argument callback by callbackType over four generic slots. Kind 1 advances
 * a rotation angle on each animation frame, and kind 3 forwards a list of strings to
 * DeviceConfigHelper's web-resource check. Every other kind, including the 6 chosen by the Context
 * constructor, passes a BLE login result to BleLoginManager.onActivateResult. The meaning of each
 * slot changes with the kind, so the casts at the top of each branch must match what the caller
 * stored.
 */
package ezpm.callbacks

import android.content.Context
import hik.common.os.deviceaccess.base.blelogin.BleLoginManager
import hik.common.os.deviceaccess.base.blelogin.BleLoginResult
import hik.common.os.deviceconfigwebview.DeviceConfigHelper

class ActivateCallback(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Boolean,
    val callbackType: Int
) : (Any?) -> Any? {
    
    constructor(context: Context, deviceUid: String, needForceActivate: Boolean, callback: (Any?) -> Any?) 
        : this(callback, context, deviceUid, needForceActivate, 6)

    /**
     * Takes the Boolean as the second parameter and moves it into arg4, so callers can pass the
     * slots in this order with any kind.
     */
    constructor(arg1: Any?, arg4: Boolean, arg2: Any?, arg3: Any?, callbackType: Int)
        : this(arg1, arg2, arg3, arg4, callbackType)
    
    override fun invoke(t: Any?): Any? {
        return when (callbackType) {

            // kinds 0, 2, 4, 5: Compose material3 WideNavigationRail, CameraX FocusMeteringControl, WorkManager WorkerWrapper and Compose foundation selection-handle own lambdas, merged here by R8; nothing in the program builds them.

            1 -> {
                val lastFrameTimeNanos = arg1 as kotlin.jvm.internal.Ref.LongRef
                val speed = arg2 as androidx.compose.runtime.State<*>
                val currentDegrees = arg3 as androidx.compose.runtime.MutableFloatState
                val isVertical = arg4
                val frameTimeNanos = t as Long
                // A zero element means no earlier frame, so the first frame only records its
                // timestamp. Later frames advance by the time elapsed since the previous one.
                if (lastFrameTimeNanos.element != 0L) {
                    val deltaSeconds =
                        (frameTimeNanos - lastFrameTimeNanos.element) / 1_000_000_000f
                    // Vertical mode adds 0.5 per second and wraps at 1. Horizontal mode turns
                    // 360000/speed degrees per second and wraps at 360, so speed is milliseconds
                    // per full turn. For example, speed 1000 gives 360 degrees per second, and a
                    // 16 ms frame adds 5.76 degrees.
                    if (isVertical) {
                        currentDegrees.floatValue =
                            (currentDegrees.floatValue + deltaSeconds * 0.5f) % 1.0f
                    } else {
                        val degreesPerSecond = 360000.0f / (speed.value as Number).toFloat()
                        currentDegrees.floatValue =
                            (currentDegrees.floatValue + degreesPerSecond * deltaSeconds) % 360.0f
                    }
                }
                // The timestamp is stored on every frame, including the first, so the next delta
                // covers only one frame interval.
                lastFrameTimeNanos.element = frameTimeNanos
                Unit
            }

            3 -> {
                val resources = arg1 as java.util.ArrayList<hik.common.os.deviceconfigwebview.OnWebResourceUpdateCallback>
                val interceptors = arg2 as DeviceConfigHelper
                val initScript = arg3 as kotlin.jvm.functions.Function2<Any?, Any?, Unit>
                val enableCookie = arg4
                t as List<String>
                DeviceConfigHelper.onWebResourceUpdateChecked(
                    resources,
                    enableCookie,
                    interceptors,
                    initScript,
                    t
                )
            }

            else -> {
                val callback = arg1 as (Any?) -> Any?
                val context = arg2 as android.content.Context
                val deviceUid = arg3 as String
                val needForceActivate = arg4
                // Reached for every callbackType other than 1 and 3, including the 6 used by the
                // public constructor.
                val result = t as BleLoginResult<*>
                BleLoginManager.onActivateResult(
                    needForceActivate,
                    callback,
                    context,
                    deviceUid,
                    result
                )
            }
        }
    }
}
