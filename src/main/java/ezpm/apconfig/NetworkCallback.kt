/*
 * Turns the string outcome of an AP network configuration into one reply on a Flutter
 * MethodChannel.Result. The object is passed around as a one-argument function, and _kind picks a
 * success branch (0 and 2) or a failure branch (1 and any other value). Every branch first clears
 * the process network binding when bindNetwork is set, then logs an
 * AP_CONFIG_DEVICE_NETWORK_CONFIGURATION event, then answers result. On success the string is
 * parsed as JSON into a map; on failure it is mapped to a localized message read through
 * manager.activity and to an error code string.
 */
package ezpm.apconfig

import android.content.Context
import android.net.ConnectivityManager
import ezpm.utils.AppUtils2
import hik.common.os.eventstatistics.EventStatisticsAgent
import io.flutter.plugin.common.MethodChannel

/**
 * All fields are fixed at construction: bindNetwork decides whether the binding is released,
 * manager supplies the activity for the system service and the string lookups, appName and
 * networkConfigType go only into the logged event, and result gets one success or error call per
 * invoke.
 */
class NetworkCallback(
    @JvmField val bindNetwork: Boolean,
    @JvmField val manager: ApNetworkConfigPlugin,
    @JvmField val appName: String,
    @JvmField val networkConfigType: Int,
    @JvmField val result: MethodChannel.Result,
    @JvmField val _kind: Int
) : (Any?) -> Unit {

    /**
     * p1 must be a String in every branch; the cast runs first and throws for null or any other
     * type, so then nothing is released, logged or sent back.
     */
    override fun invoke(p1: Any?) {
        when (_kind) {
            // Success branch; kind 2 runs the same steps.
            0 -> {
                val _it = p1
                val ret = _it as String

                // Releasing the binding needs an activity to reach the ConnectivityManager, so
                // without one the binding is left as it is; an exception from the call is only
                // printed, so the event and the reply still go out.
                if(bindNetwork){
                    val context = manager.activity
                    if(context != null){
                        try{
                            // Release the process binding to the configured network
                            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            cm.bindProcessToNetwork(null)
                        }catch(e:Exception){
                            e.printStackTrace();
                        }
                    }
                }

                // The event is logged only after the binding has been released, and on success it
                // carries no errorCode key.
                EventStatisticsAgent.log(
                    "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf(
                        "result" to "true",
                        "appName" to appName,
                        "networkConfigType" to networkConfigType.toString(),
                    )
                )
                // The whole JSON payload goes to Flutter as a map; if the text is not valid JSON,
                // Gson throws here after the success event is already logged, and no reply is
                // sent.
                val map = AppUtils2.getGson().fromJson(ret, MutableMap::class.java)
                result.success(map)
            }
            // Failure branch; the else branch runs the same steps.
            1 -> {
                val _it = p1
                val ret = _it as String

                if(bindNetwork){
                    val context = manager.activity
                    if(context != null){
                        try{
                            // Release the process binding to the configured network
                            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            cm.bindProcessToNetwork(null)
                        }catch(e:Exception){
                            e.printStackTrace();
                        }
                    }
                }

                // Only the exact strings networkTimeoutError and passError get their own message
                // resource; any other value falls back to ap_net_exception_msg, and with no
                // activity the message is the literal Unknown Error.
                val errorMsg = manager.activity?.let { c ->
                    if(ret == "networkTimeoutError"){
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_request_timeout_msg")
                    }else if(ret == "passError"){
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_incorrect_password_msg")
                    }else {
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_net_exception_msg")
                    }
                } ?: "Unknown Error"
                // Without an activity the generic code is reported
                val errorCode = if(manager.activity == null){
                    "-1009"
                }else if(ret == "networkTimeoutError"){
                    "-1001"
                }else if(ret == "passError"){
                    "1073746151"
                }else {
                    "-1009"
                }
                // Example: ret "passError" with an activity gives code "1073746151" and the
                // ap_incorrect_password_msg text, while the same ret with no activity gives
                // "-1009" and Unknown Error. The code is logged before result.error sends it with
                // null details.
                EventStatisticsAgent.log(
                    "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf(
                        "result" to "false",
                        "appName" to appName,
                        "networkConfigType" to networkConfigType.toString(),
                        "errorCode" to errorCode.toString(),
                    )
                )
                result.error(errorCode,errorMsg,null)
            }
            // Same steps as kind 0.
            2 -> {
                val _it = p1
                val ret = _it as String

                if(bindNetwork){
                    val context = manager.activity
                    if(context != null){
                        try{
                            // Release the process binding to the configured network
                            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            cm.bindProcessToNetwork(null)
                        }catch(e:Exception){
                            e.printStackTrace();
                        }
                    }
                }

                EventStatisticsAgent.log(
                    "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf(
                        "result" to "true",
                        "appName" to appName,
                        "networkConfigType" to networkConfigType.toString(),
                    )
                )
                val map = AppUtils2.getGson().fromJson(ret, MutableMap::class.java)
                result.success(map)
            }
            else -> {
                val _it = p1
                val ret = _it as String

                if(bindNetwork){
                    val context = manager.activity
                    if(context != null){
                        try{
                            // Release the process binding to the configured network
                            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            cm.bindProcessToNetwork(null)
                        }catch(e:Exception){
                            e.printStackTrace();
                        }
                    }
                }

                val errorMsg = manager.activity?.let { c ->
                    if(ret == "networkTimeoutError"){
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_request_timeout_msg")
                    }else if(ret == "passError"){
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_incorrect_password_msg")
                    }else {
                        ApNetworkConfigPlugin.getStringResourceByName(c,"ap_net_exception_msg")
                    }
                } ?: "Unknown Error"
                // Without an activity the generic code is reported
                val errorCode = if(manager.activity == null){
                    "-1009"
                }else if(ret == "networkTimeoutError"){
                    "-1001"
                }else if(ret == "passError"){
                    "1073746151"
                }else {
                    "-1009"
                }
                EventStatisticsAgent.log(
                    "AP_CONFIG_DEVICE_NETWORK_CONFIGURATION", mapOf(
                        "result" to "false",
                        "appName" to appName,
                        "networkConfigType" to networkConfigType.toString(),
                        "errorCode" to errorCode.toString(),
                    )
                )
                result.error(errorCode,errorMsg,null)
            }
        }
    }
}
