/*
 * Converts callback payloads of many shapes into a reply on one MethodChannel.Result, with the
 * conversion chosen by the _kind fixed at construction. Most kinds cast p1 and pass it straight to
 * success. Kinds 9 to 11 read a map holding success, errorCode and message entries, and kinds 14
 * to 20 unwrap a Kotlin Result, sending the value on success and an error built from the exception
 * on failure. Kind 0 decodes JSON text into a map, kind 7 encodes a map as JSON text, and any
 * unlisted kind expects a DeviceCredential. A payload of the wrong type makes the cast throw
 * before any reply.
 */
package ezpm.apconfig

import android.util.Log
import app.device.account.DeviceCredential
import ezpm.utils.AppUtils2
import hik.os.common.PlatformException
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * Each instance answers one channel call, so the caller must pass a p1 whose type matches _kind.
 */
class ResultHandler2(@JvmField val _kind: Int, @JvmField val _result: MethodChannel.Result) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (_kind) {
            0 -> {
                // The payload is JSON text. Gson builds the map and returns integral JSON numbers
                // as Long and the others as Double, for example 5 becomes 5L and 5.5 stays 5.5.
                val ret = AppUtils2.getGson().fromJson(p1 as String, MutableMap::class.java)
                _result.success(ret)
            }
            1 -> {
                val ret = p1 as Boolean
                _result.success(ret)
            }
            // Kinds 2 to 5, 8, 12 and 13 forward the map unchanged; the cast checks only that p1
            // is a Map, not the types of its keys or values.
            2 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            3 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            4 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            5 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            6 -> {
                val ret = p1 as Boolean
                _result.success(ret)
            }
            7 -> {
                // JSONObject copies the map and toString produces JSON text, so Flutter receives a
                // String rather than a map.
                val ret2 = JSONObject(p1 as Map<*, *>).toString()
                _result.success(ret2)
            }
            8 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            // The success, errorCode and message entries are read with safe casts, so a missing or
            // mistyped entry becomes null instead of throwing.
            9 -> {
                val ret = p1 as Map<String?, Any>
                val success = ret["success"] as? Boolean
                val errorCode = ret["errorCode"] as? String
                val message = ret["message"] as? String
                // Lock info is only reported when both lock timings are present
                val map =
                    (ret["errorDetail"] as? Map<String?, Any>)?.takeIf { it["surplusLockTime"] != null && it["retryLoginTime"] != null }?.let {
                        // Example: errorDetail {surplusLockTime: 30, retryLoginTime: 60} gives
                        // lock {30, 60}, and if either key is absent lock is null; a timing that
                        // is present but not an Int, such as a Double, becomes null inside the
                        // map.
                        mutableMapOf(
                            "surplusLockTime" to it["surplusLockTime"] as? Int,
                            "retryLoginTime" to it["retryLoginTime"] as? Int
                        )
                    }
                // The reply is always a success, even when success is false, so Flutter must check
                // the success and errorCode entries itself.
                _result.success(
                    mutableMapOf(
                        "success" to success,
                        "lock" to map,
                        "message" to message.toString(),
                        "errorCode" to errorCode.toString()
                    )
                )
            }
            10 -> {
                val ret0 = p1 as Map<String?, Any?>
                // Here the map's own success flag chooses success or error: success must be a
                // Boolean and key must be non-null, or the cast or !! throws. On failure errorCode
                // and message must both be Strings, and message is sent both as the text and as
                // the details.
                if (ret0["success"] as Boolean) {
                    val ret = ret0.get("key")!!
                    _result.success(ret)
                } else {
                    val errorCode = ret0["errorCode"] as String
                    val message = ret0["message"] as String
                    _result.error(errorCode.toString(), message, ret0["message"] as String)
                }
            }
            11 -> {
                val ret0 = p1 as Map<String?, Any?>
                // Same contract as kind 10, but the reply is true instead of a value.
                if (ret0["success"] as Boolean) {
                    val ret = true
                    _result.success(ret)
                } else {
                    val errorCode = ret0["errorCode"] as String
                    val message = ret0["message"] as String
                    _result.error(errorCode.toString(), message, ret0["message"] as String)
                }
            }
            12 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            13 -> {
                val ret = p1 as Map<String?, Any?>
                _result.success(ret)
            }
            14 -> {
                // Kinds 14 and 15 forward a success value as it is, including null. On failure the
                // exception message becomes the code (empty when null), localizedMessage the text
                // and the stack trace string the details.
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    val ret = _result1.getOrNull()
                    _result.success(ret)
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    _result.error(
                        exception.message ?: "",
                        exception.localizedMessage,
                        Log.getStackTraceString(exception)
                    )
                }
            }
            15 -> {
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    val ret = _result1.getOrNull()
                    _result.success(ret)
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    _result.error(
                        exception.message ?: "",
                        exception.localizedMessage,
                        Log.getStackTraceString(exception)
                    )
                }
            }
            16 -> {
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    // A null value is replaced by an empty map, so Flutter always gets a map; a
                    // non-null value that is not a Map makes the cast throw.
                    val ret = _result1.getOrNull() as Map<String?, Any?>?
                    _result.success(ret ?: emptyMap<String?, Any?>())
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    // A PlatformException supplies its own errorCode, while other exceptions use
                    // their message as the code; in both cases the exception object itself is
                    // passed as details.
                    if (exception is PlatformException) {
                        _result.error(
                            exception.errorCode,
                            exception.message,
                            exception
                        )
                    } else {
                        _result.error(
                            exception.message ?: "",
                            exception.localizedMessage,
                            exception
                        )
                    }
                }
            }
            17 -> {
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    // The success value is discarded, and failures are reported as in kind 16.
                    _result.success(mapOf("success" to true))
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    if (exception is PlatformException) {
                        _result.error(
                            exception.errorCode,
                            exception.message,
                            exception
                        )
                    } else {
                        _result.error(
                            exception.message ?: "",
                            exception.localizedMessage,
                            exception
                        )
                    }
                }
            }
            18 -> {
                val _result1 = p1 as Result<*>
                // Example: Result.success(3) sends {code: 3}; a success value that is not an Int
                // makes the cast throw.
                if (_result1.isSuccess) {
                    // A null code sends no reply
                    _result.success(
                        mapOf("code" to (_result1.getOrNull() as Int? ?: return))
                    )
                } else {
                    // Failure is still sent through success, as a map with an errorMsg entry, so
                    // Flutter gets no channel error from this branch.
                    _result.success(
                        mapOf("errorMsg" to (_result1.exceptionOrNull()!!.message ?: ""))
                    )
                }
            }
            19 -> {
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    // A null channel id is sent as an empty string; failures use the same format
                    // as kind 14.
                    _result.success(
                        mapOf(
                            "availableChannelID" to (_result1.getOrNull() as String? ?: "")
                        )
                    )
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    exception.message
                    _result.error(
                        exception.message ?: "",
                        exception.localizedMessage,
                        Log.getStackTraceString(exception)
                    )
                }
            }
            20 -> {
                val _result1 = p1 as Result<*>
                if (_result1.isSuccess) {
                    // The success value is ignored, and failures use the same format as kind 14.
                    _result.success(mapOf("success" to true))
                } else {
                    val exception = _result1.exceptionOrNull()!!
                    exception.message
                    _result.error(
                        exception.message ?: "",
                        exception.localizedMessage,
                        Log.getStackTraceString(exception)
                    )
                }
            }
            else -> {
                // Any _kind outside 0 to 20 expects a DeviceCredential, and only its password and
                // verificationCode are returned.
                val __it1 = p1 as DeviceCredential
                val _it = mapOf(
                    "password" to __it1.password,
                    "verificationCode" to __it1.verificationCode
                )
                _result.success(_it)
            }
        }
    }
}
