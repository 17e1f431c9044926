package ezpm.location

import android.graphics.Canvas
import android.location.Location

import com.baseflow.geolocator.errors.ErrorCodes
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView

import ezpm.arc.ArcPresenterFunction
import app.callback7.BasicInfoHolder
import ezpm.callbacks6.SwitchingCallback
import ezpm.devicesite.SwitchFunction
import ezpm.dispatch23.TaskDispatcher
import app.functional.Consumer1
import app.functional.Mapper
import app.functions.MappingFunction
import app.misc2.ResultHolder
import app.misc2.Session2
import ezpm.parcelable.LocationSettingsResponse
import ezpm.position.LocationCallback
import ezpm.tasks.CompleteListener
import ezpm.tasks.FailureListener
import ezpm.tasks.SuccessListener
import ezpm.tasks.Task

import hik.common.os.axalarmmodule.setting.user.add.AddBasicInfoFragment
import hik.common.os.axalarmmodule.setting.user.add.AddNotificationSettingFragment

// token selects which wrapped target each callback forwards to
class CallbackAdapter(
    val target: Any?,
    val token: Int
) : Consumer1<Any?>,
    Mapper<Any?, Any?>,
    CompleteListener<Any?>,
    SuccessListener<Any?>,
    FailureListener,
    CanvasCompat.CanvasOperation {

    /**
     * Each override casts target to the type its token implies; a token paired with a different
     * target type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (token) {
            0, 1, 2, 3, 4, 5, 6, 7 -> (target as PresenterCallback).invoke(value)
            9, 10, 11 -> (target as ResultCallback).invoke(value)
            14 -> (target as EventCallback).invoke(value)
            15 -> (target as ResultCallback).invoke(value)
            16 -> (target as EventCallback).invoke(value)
            17 -> (target as ResultCallback).invoke(value)
            18, 19, 20, 21 -> (target as ArcPresenterFunction).invoke(value)
            // Token 22 stores the value as the dispatcher's target; a non-null value that is not a
            // Boolean throws.
            22 -> (target as TaskDispatcher).target = value as Boolean?
            else -> AddBasicInfoFragment.invokeCallback(target as BasicInfoHolder, value)
        }
    }

    /**
     * Only tokens 8, 12 and 13 map through a switching target; every other token goes to
     * applyMapping.
     */
    override fun apply(input: Any?): Any? = when (token) {
        8 -> (target as SwitchingCallback).invoke(input)
        12 -> (target as SwitchFunction).invoke(input)
        13 -> (target as SwitchFunction).invoke(input)
        else -> AddNotificationSettingFragment.applyMapping(target as MappingFunction, input)
    }

    override fun onComplete(task: Task<Any?>) {
        val result = (target as ResultHolder).result
        if (!task.isComplete) {
            val errorCode = ErrorCodes.locationServicesDisabled
            result.error(errorCode.toString(), errorCode.toDescription(), null)
        }

        val locationSettings = task.result as LocationSettingsResponse?
        if (locationSettings != null) {
            val states = locationSettings.data.states
            // True when either flag is set; null states reports false, not an error.
            val out = (states != null && states.a) || (states != null && states.b)
            result.success(out)
            return
        }

        // A null settings response is reported as location services being disabled.
        val errorCode = ErrorCodes.locationServicesDisabled
        result.error(errorCode.toString(), errorCode.toDescription(), null)
    }

    /**
     * Token and exception are ignored; every failure reports the same position error code.
     */
    override fun onFailure(exception: Exception) {
        (target as LocationCallback).onError(ErrorCodes.errorWhileAcquiringPosition)
    }

    override fun onSuccess(value: Any?) {
        // Token 24 handles the session's pending value and ignores the value passed in.
        if (token == 24) {
            val session = target as Session2
            session.handle(session.pendingValue)
        } else {
            (target as LocationCallback).onLocation(value as Location?)
        }
    }

    /**
     * Token is ignored; target must be a NavigationView.
     */
    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }
}
