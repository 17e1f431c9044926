package ezpm.location

import android.location.Location

import ezpm.arc.ArcPresenterFunction
import app.callback7.BasicInfoHolder
import ezpm.callbacks6.SwitchingCallback
import ezpm.devicesite.SwitchFunction
import ezpm.dispatch23.TaskDispatcher
import app.functional.Consumer1
import app.functional.Mapper
import app.functions.MappingFunction
import app.misc2.Session2
import ezpm.position.LocationCallback
import ezpm.tasks.SuccessListener

import hik.common.os.axalarmmodule.setting.user.add.AddBasicInfoFragment
import hik.common.os.axalarmmodule.setting.user.add.AddNotificationSettingFragment

// token selects which wrapped target each callback forwards to
class CallbackAdapter(
    val target: Any?,
    val token: Int
) : Consumer1<Any?>,
    Mapper<Any?, Any?>,
    SuccessListener {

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

    // onComplete / onFailure: the geolocator plugin's own location-settings and position task listeners; run(canvas): Material NavigationView's own canvas operation; merged here by R8; nothing in the program hands this class to a task or a canvas

    override fun onSuccess(value: Any?) {
        // Token 24 handles the session's pending value and ignores the value passed in.
        if (token == 24) {
            val session = target as Session2
            session.handle(session.pendingValue)
        } else {
            (target as LocationCallback).onLocation(value as Location?)
        }
    }
}
