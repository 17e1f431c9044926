/*
 * Turns one value from an asynchronous call into a reply on a Flutter result, and kind decides how
 * the value is cast and reported. Kinds for maps, strings and booleans reply with success.
 * Throwable kinds turn the exception type into an error code. Response kinds read the HTTP body.
 * ApiResult kinds split on the success flag. Kinds 3 and 4 hand the reply to a SwitchRunnable
 * posted to the main looper. Any kind outside 0 to 28 unwraps an ApiResult value.
 */
package ezpm.channel

import android.os.Handler
import android.os.Looper
import device.model.DeviceStatusRecord
import ezpm.camera2.SwitchRunnable
import ezpm.isapi.IsapiPlugin
import ezpm.otap.ApiResult
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.isapiclient.error.ISAPIException
import hik.common.os.otapclient.error.OTAPException
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.plugin.common.MethodChannel
import okhttp3.Response
import org.json.JSONObject

/**
 * Forwards the outcome of an asynchronous call to a Flutter [MethodChannel.Result];
 * [kind] selects how the received value is reported.
 */
class ResultCallback constructor(
  private val kind: Int,
  private val result: MethodChannel.Result
) : (Any?) -> Unit {

  /**
   * Passes kind and result to the primary constructor in its own order.
   */
  @Suppress("UNUSED_PARAMETER")
  constructor(result: MethodChannel.Result, plugin: IsapiPlugin, kind: Int) : this(kind, result)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(data: Any?) {
    // All casts are unchecked, so a value whose type does not match its kind throws inside invoke.
    // A null passed to a non-nullable cast, such as kind 0, throws as well.
    when (kind) {
      0 -> result.success(data as Map<String, Any?>)
      1 -> result.success(data as String?)
      2 -> {
        // The error code is the cause's message. If there is no cause, or it has no message, the
        // code is the text "null", because toString on a null value gives that text.
        val error = data as Throwable
        result.error(
          error.cause?.message.toString(),
          error.message.toString(),
          error.message.toString()
        )
      }
      // The reply runs later on the main thread, not inside invoke.
      3 -> Handler(Looper.getMainLooper()).post(
        SwitchRunnable(0, result, data as DeviceStatusRecord)
      )
      4 -> Handler(Looper.getMainLooper()).post(
        SwitchRunnable(data as Exception, result)
      )
      5 -> result.success(data as Map<String, Any?>)
      6 -> result.success(data as Map<String, Any?>)
      7 -> result.success(data as Boolean)
      8 -> result.success(data as String)
      9 -> result.success(data as Map<String, Any?>)
      10 -> (data as Map<String, Any?>).let {
        // Comparing with true means a missing or non-Boolean loginSuccess is treated as a login
        // failure.
        if (it["loginSuccess"] == true) {
          val map = HashMap<String, Any>()
          val deviceEncryptType: Int? =
            it["deviceEncodeType"] as? Int
          // The encode type falls back to 0 when it is absent or not an Int. Serial number,
          // version and capability are added only when present.
          map["deviceEncodeType"] = deviceEncryptType ?: 0
          it["realSerialNo"]?.let { serialNum ->
            map["realSerialNo"] = serialNum
          }
          it["softwareVersion"]?.let { softwareVersion ->
            map["softwareVersion"] = softwareVersion
          }
          it["capability"]?.let { cap ->
            map["capability"] = cap
          }
          result.success(map)
        } else {
          // errorCode and errorMsg go through toString, so missing keys arrive as the text "null".
          val surplusLockTime = it["surplusLockTime"]
          val retryLoginTime = it["retryLoginTime"]
          // Lock details are only attached when the device reported any of them.
          result.error(
            it["errorCode"].toString(), it["errorMsg"].toString(),
            if (surplusLockTime == null && retryLoginTime == null) null
            else mutableMapOf(Pair("surplusLockTime", surplusLockTime), Pair("retryLoginTime", retryLoginTime))
          )
        }
      }
      11 -> (data as Map<String, Any?>).let {
        // Any non-null errorCode marks a failure. Otherwise the whole map is returned unchanged.
        if (it["errorCode"] != null) {
          result.error(it["errorCode"].toString(), it["errorMsg"].toString(), null)
        } else {
          result.success(it)
        }
      }
      12 -> {
        val jsonData = kotlin.run { data as JSONObject }
        val ip = mutableListOf<String>()
        try {
          // getJSONArray throws when ip is missing or is not an array, and the index reads throw
          // for a missing key. For example, ip [a,b] with no gateway key replies with ip [a,b],
          // gateway "" and subnetMask "".
          val ipArray = jsonData.getJSONArray("ip")
          for (idx in 0 until ipArray.length()) {
            // Each element becomes its string form, so numbers arrive as text.
            ip.add(ipArray.get(idx).toString())
          }
          result.success(
            mapOf(
              Pair("ip", ip),
              Pair("gateway", jsonData["gateway"]),
              Pair("subnetMask", jsonData["subnetMask"])
            )
          )
        } catch (e: Exception) {
          result.success(
            mapOf(
              Pair("ip", ip),
              Pair("gateway", ""),
              Pair("subnetMask", "")
            )
          )
        }
      }
      13 -> result.success(data as Map<String, Any?>)
      14 -> result.success(data as Map<String, Any?>)
      15 -> result.success(data as Map<String, Any?>)
      16 -> {
        val response = data as Response
        // isSuccessful covers status codes 200 to 299. Any other status sends an error code that
        // ErrorEnum.HTTP builds from the status, with the body under response_data.
        response.isSuccessful.let {
          if (it) {
            UserSubmitLog.d(
              "COsIsapipluginPlugin",
              "do isapiRequest:success"
            )
            val content = IsapiPlugin.readResponseBody(response)
            result.success(content)
          } else {
            val bufferRef = IsapiPlugin.readResponseBody(
              response
            )
            result.error(
              ErrorEnum.HTTP.joinPrefixToCode(response.code),
              null,
              mapOf(Pair("response_data", bufferRef))
            )
          }
        }
      }
      17 -> {
        val error = data as Throwable
        error.printStackTrace()
        // ISAPI errors keep their own code. Any other throwable gets a fixed fallback code. In
        // both cases the message goes in the details slot.
        if (error is ISAPIException) {
          result.error(error.errorCode, null, error.message)
        } else {
          result.error("OSCVG000007", null, error.message)
        }
      }
      18 -> {
        // Reported the same way as kind 16.
        val response = data as Response
        response.isSuccessful.let {
          if (it) {
            UserSubmitLog.d(
              "COsIsapipluginPlugin",
              "do isapiRequest:success"
            )
            val content = IsapiPlugin.readResponseBody(response)
            result.success(content)
          } else {
            val bufferRef = IsapiPlugin.readResponseBody(
              response
            )
            result.error(
              ErrorEnum.HTTP.joinPrefixToCode(response.code),
              null,
              mapOf(Pair("response_data", bufferRef))
            )
          }
        }
      }
      19 -> {
        // Reported the same way as kind 17.
        val error = data as Throwable
        error.printStackTrace()
        if (error is ISAPIException) {
          result.error(error.errorCode, null, error.message)
        } else {
          result.error("OSCVG000007", null, error.message)
        }
      }
      20 -> result.success(data as Boolean?)
      21 -> {
        val throwable = data as Throwable
        throwable.printStackTrace()
        if (throwable is ISAPIException) {
          // Unlike kinds 17 and 19, the message goes in the message slot and the details are null.
          result.error(throwable.errorCode, throwable.message, null)
        } else {
          result.error("OSCVG000007", throwable.message, null)
        }
      }
      22 -> {
        val throwable = data as Throwable
        // An OTAP error passes its code, message and data. Any other throwable gets the fallback
        // code. Unlike kind 24, nothing is printed here.
        if (throwable is OTAPException) {
          result.error(throwable.errorCode, throwable.message, throwable.data)
        } else {
          result.error("OSCVG000007", throwable.message, null)
        }
      }
      23 -> result.success(data as Boolean?)
      24 -> {
        val throwable = data as Throwable
        throwable.printStackTrace()
        if (throwable is OTAPException) {
          result.error(throwable.errorCode, throwable.message, throwable.data)
        } else {
          result.error("OSCVG000007", throwable.message, null)
        }
      }
      25 -> {
        val it = data as ApiResult<Any?>
        if (it.success) {
          result.success(it.value)
        } else {
          // A failed result with a null errorCode throws NullPointerException here.
          result.error(it.errorCode!!, null, it.data)
        }
      }
      // Only the value is sent; the success flag is not checked.
      26 -> result.success((data as ApiResult<Any?>).value)
      27 -> {
        val throwable = data as Throwable
        if (throwable is OTAPException) {
          result.error(throwable.errorCode, throwable.message, throwable.data)
        } else {
          // A wrapped OTAP error keeps its own code and data.
          val cause = throwable.cause
          if (cause is OTAPException) {
            result.error(cause.errorCode, throwable.message, cause.data)
          } else {
            // When neither the throwable nor its cause is an OTAP error, the message goes in the
            // details slot.
            result.error("OSCVG000007", null, throwable.message)
          }
        }
      }
      28 -> {
        val throwable = data as Throwable
        if (throwable is OTAPException) {
          result.error(throwable.errorCode, throwable.message, throwable.data)
        } else {
          result.error("OSCVG000007", throwable.message, null)
        }
      }
      else -> result.success((data as ApiResult<Any?>).value)
    }
  }
}
