/*
 * Answers router calls that Flutter sends over a method channel on behalf of one activity.
 * pushToNative opens a native page through UniversalRouter under a fresh request code and keeps
 * the Flutter reply pending until onActivityResult brings that code back. routeIntercept and
 * flutterPopResult reply at once.
 */
package hik.common.os.universalrouter.internal

import android.app.Activity
import android.content.Intent

import com.google.gson.Gson

import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.universalrouter.callback.RouteCallback

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.security.SecureRandom

import org.json.JSONException

class FlutterRouteHandler(private val activity: Activity) : MethodChannel.MethodCallHandler {

    private val mRandom = SecureRandom()
    /**
     * Pending Flutter replies, keyed by request code; an entry lives from a push until
     * onActivityResult for that code removes it.
     */
    private val resultMap: MutableMap<Int, MethodChannel.Result> = HashMap()

    companion object {
        const val METHOD_CHANNEL = "c_os_router_public_channel"
        const val METHOD_PUSH_NATIVE = "pushToNative"
        const val METHOD_POP_WITH_RESULT = "flutterPopResult"
        const val METHOD_ROUTE_INTERCEPT = "routeIntercept"

        const val KEY_PAGE = "path"
        const val KEY_PARAMS = "params"
    }

    /**
     * Returns a code in 65536..Int.MAX_VALUE: nextInt yields 0..Int.MAX_VALUE-65536, and adding
     * 65536 shifts that range up, so no code falls in 0..65535.
     */
    private fun generateRandomNumber(): Int {
        var number = mRandom.nextInt(Int.MAX_VALUE - 65535)
        number += 65536
        return number
    }

    /**
     * On activity result.
     *
     * @param requestCode the request code
     * @param resultCode the result code
     * @param data the data
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK passes the returned data on; any other result code, or missing data,
        // answers the pending call with null.
        if (resultCode == Activity.RESULT_OK) {
            resultMap[requestCode]?.success(if (data != null) UniversalRouter.getResult(data) else null)
        } else {
            resultMap[requestCode]?.success(null)
        }
        // Removing the entry means each pending call is answered once; an unknown code changes
        // nothing.
        resultMap.remove(requestCode)
    }

    @Throws(JSONException::class)
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            METHOD_PUSH_NATIVE -> {
                try {
                    // A bad cast or an exception from routing is caught below and reported to
                    // Flutter as notImplemented.
                    val map = methodCall.arguments as Map<*, *>
                    val page = map[KEY_PAGE] as String
                    val params = map[KEY_PARAMS] as String?
                    // The random request code links the native result back to this call
                    val num = generateRandomNumber()
                    resultMap[num] = result
                    // Params become a query string: page "a/b" with params "x=1" gives "a/b?x=1",
                    // while null or blank params give "a/b".
                    UniversalRouter.push(
                        activity,
                        page + if (params == null || params.isBlank()) "" else "?$params",
                        num,
                        object : RouteCallback {
                            override fun onSuccess() {}
                            override fun onError(errorType: Int, message: String?) {
                                result.error("route error, type:$errorType", null, null)
                            }
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.notImplemented()
                }
            }

            METHOD_ROUTE_INTERCEPT -> {
                val map = methodCall.arguments as Map<*, *>
                val page = map[KEY_PAGE] as String
                val params = map[KEY_PARAMS] as String?
                result.success(UniversalRouter.processInterceptors(page, params))
            }

            METHOD_POP_WITH_RESULT -> {
                val argument = methodCall.arguments
                // A String passes unchanged, null becomes an empty string, and any other value,
                // such as a map, is serialized to JSON by Gson.
                val resultJson = when (argument) {
                    is String -> argument
                    null -> null
                    else -> Gson().toJson(argument)
                }
                UniversalRouter.pop(activity, resultJson ?: "")
                result.success(null)
            }

            else -> {
                result.notImplemented()
            }
        }
    }
}
