package ezpm.location

import ezpm.arc.ArcPresenterFunction
import ezpm.dispatch23.TaskDispatcher
import app.functional.Consumer1
import ezpm.tasks.SuccessListener


// token selects which wrapped target each callback forwards to
class CallbackAdapter(
    val target: Any?,
    val token: Int
) : Consumer1<Any?>,
    SuccessListener {

    /**
     * Each override casts target to the type its token implies; a token paired with a different
     * target type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (token) {
            // tokens 0-17 and the mapping role (apply: 8, 12, 13, else): the compiler's function-reference adapters around Kotlin function values; nothing builds them
            18, 19, 20, 21 -> (target as ArcPresenterFunction).invoke(value)
            // Token 22 stores the value as the dispatcher's target; a non-null value that is not a
            // Boolean throws.
            22 -> (target as TaskDispatcher).target = value as Boolean?
            // the former else (AddBasicInfoFragment.invokeCallback over an app.callback7.BasicInfoHolder): written against another version of AddBasicInfoFragment (the current one has no such member); nothing builds it
            else -> throw IllegalArgumentException("CallbackAdapter: unknown token $token")
        }
    }

    // onComplete / onFailure: the geolocator plugin's own location-settings and position task listeners; run(canvas): Material NavigationView's own canvas operation; merged here by R8; nothing in the program hands this class to a task or a canvas

    override fun onSuccess(value: Any?) {
        // Nothing hands this class on as a SuccessListener (token 24 served another version's Session2, the others the geolocator plugin's own listener).
    }
}
