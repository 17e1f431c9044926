/*
 * Bridges Flutter method calls on the "c_os_serverplugin" channel to HTTP requests. onMethodCall
 * reads uri, method, header and body from the argument map and picks an ApiService call, while
 * sendWithBody sends POST, PUT and DELETE as a form or JSON body according to Content-Type. Every
 * request runs on the io scheduler and is observed on the Android main thread, with separate
 * dispatcher objects subscribed for success and error. The companion functions turn a response
 * body or a throwable into a reply on the channel result.
 */
package ezpm.serverplugin

import com.alibaba.fastjson.JSON

import ezpm.apconfig.ResponseDispatcher
import ezpm.setting.ActionWrapper
import io.reactivex.schedulers.Schedulers
import hik.common.os.errorcode.management.ErrorManager
import hik.os.common.PlatformException
import hik.common.os.platformclient.util.JsonUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.nio.charset.StandardCharsets

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

class ServerPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Set in onAttachedToEngine, which must run before onDetachedFromEngine, or reading this
     * lateinit property throws.
     */
    lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_serverplugin")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val arguments = call.arguments
        // Arguments that are not a map, or that lack a non-empty uri or method, end the call here
        // without any reply on result.
        if (arguments !is Map<*, *>) return
        val request = arguments as Map<Any, Any>
        val url = request["uri"]?.toString()
        val method = request["method"]?.toString()
        if (url.isNullOrEmpty() || method.isNullOrEmpty()) return

        // A header value that is not a map is treated as no headers; the cast does not check key
        // or value types.
        val header: Map<String, Any> = if (request["header"] is Map<*, *>) {
            request["header"] as Map<String, Any>
        } else {
            mapOf()
        }

        if (call.method == "sendRequest") {

            // The JSON defaults apply only when the caller sent no headers. Any caller map
            // replaces them whole, so {"X-Id": "1"} is sent with no Content-Type or Accept.
            val headers = if (header.isEmpty()) {
                mapOf("Content-Type" to "application/json", "Accept" to "application/json")
            } else {
                header
            }

            // A method other than GET, POST, PUT or DELETE matches no branch and gets no reply.
            when (method) {
                "GET" -> {
                    val queryMap: Map<String, Any> = if (request["body"] is Map<*, *>) {
                        request["body"] as Map<String, Any>
                    } else {
                        mapOf<String, Any>()
                    }
                    ApiServiceHolder.getService().get(url, headers, queryMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 1), 11),
                            ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 11), 18)
                        )
                }
                "POST" -> sendWithBody("POST", request, headers, url, result)
                "PUT" -> sendWithBody("PUT", request, headers, url, result)
                "DELETE" -> sendWithBody("DELETE", request, headers, url, result)
            }
        } else if (call.method == "uploadFile") {
            // Null values are dropped before the cast, so the query map passed to uploadMultipart
            // holds only non-null entries.
            val bodies = if (request["body"] is Map<*, *>) {
                request["body"] as Map<String, Any?>
            } else {
                mapOf<String, Any>()
            }.filterValues { it != null } as Map<String, Any>

            val headers = if (header.isEmpty()) mapOf("Accept" to "application/json") else header
            // The file name comes from body["fileName"] and also stays in the query map. A
            // non-empty body without that key yields the text "null", and an empty body gives a
            // null name.
            val fileName = if (bodies.isNotEmpty()) bodies["fileName"].toString() else null
            // fileData must be a byte array; a missing or differently typed value makes this cast
            // throw.
            val fileData = request["fileData"] as ByteArray
            val bArray = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), fileData)
            val body = MultipartBody.Part.createFormData("file", fileName, bArray)
            ApiServiceHolder.getService().uploadMultipart(url, headers, bodies, body)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 13), 19),
                    ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 14), 20)
                )
        } else {
            result.notImplemented()
        }
    }

    /**
     * Sends POST, PUT or DELETE with a body. The arguments map holds the headers already resolved
     * by onMethodCall, and the body's encoding depends on their Content-Type.
     */
    fun sendWithBody(
        type: String,
        request: Map<*, *>,
        arguments: Map<String, Any>,
        url: String,
        result: MethodChannel.Result
    ) {
        // With the default headers this is application/json, so the form branch is taken only when
        // the caller sets a form Content-Type itself.
        val contentType = arguments["Content-Type"] as? String
        val bodyJson = request["body"]

        if (contentType?.contains("application/x-www-form-urlencoded") == true) {
            // equals to {"`body`" : "a=b&c=d&f=g"}/{"`body`" : {"a" : "b","c" : "d","f" : "g"}}
            // Content-Type contains "application/x-www-form-urlencoded"
            var map: MutableMap<String, Any> = LinkedHashMap()
            if (bodyJson != null) {
                if (bodyJson is String) {
                    // A string body is split on & and then on =, so "a=b&c=d" gives {a=b, c=d};
                    // pieces without = are skipped, and "a=b=c" keeps only a=b.
                    bodyJson.split("&").forEach { element ->
                        if (element.contains("=")) {
                            val list = element.split("=")
                            if (list.isEmpty() || list.size <= 1) return@forEach
                            map[list[0]] = list[1]
                        }
                    }
                } else if (bodyJson is Map<*, *>) {
                    map = bodyJson as MutableMap<String, Any>
                }
            }

            if (type == "POST") {
                ApiServiceHolder.getService().postForm(url, arguments, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 15), 10),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 8), 14)
                    )
            } else if (type == "PUT") {
                ApiServiceHolder.getService().putForm(url, arguments, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 9), 15),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 10), 16)
                    )
            } else if (type == "DELETE") {
                ApiServiceHolder.getService().deleteForm(url, arguments, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 12), 17),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 16), 5)
                    )
            }
        } else {
            // A null body is sent as an empty JSON-typed body; anything else is serialized by
            // fastjson, so a plain string goes out quoted as a JSON string.
            val json = if (bodyJson != null) {
                JSON.toJSONString(bodyJson)
            } else {
                ""
            }
            // This local shadows the request's body value from above; from here on, bodyJson is
            // the encoded RequestBody.
            val bodyJson = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)

            if (type == "POST") {
                ApiServiceHolder.getService().postBody(url, arguments, bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 2), 6),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 3), 7)
                    )
            } else if (type == "PUT") {
                ApiServiceHolder.getService().putBody(url, arguments, bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 4), 8),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 5), 9)
                    )
            } else if (type == "DELETE") {
                ApiServiceHolder.getService().deleteBody(url, arguments, bodyJson)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 6), 12),
                        ActionWrapper(ResponseDispatcher(this@ServerPlugin, url, result, 7), 13)
                    )
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleError(url: String, error: Throwable, result: MethodChannel.Result) {
            // Except on eigateway/ep/ URLs, a PlatformException replies with its own error code
            // and its data as JSON, or "{}" when there is no data.
            if (!url.contains("eigateway/ep/") && error is PlatformException) {
                val data = error.data
                result.error(
                    error.errorCode, null, if (data != null) JsonUtils.toString(data) else "{}"
                )
                return
            }
            // Other errors use the cause's message as the code, which reads "null" when there is
            // no cause, and the throwable's message as both message and details.
            result.error(
                "" + error.cause?.message,
                error.message.toString(),
                error.message.toString()
            )
        }

        @JvmStatic
        fun handleResponse(url: String, body: ResponseBody, result: MethodChannel.Result) {
            // Buffers the whole body, then reads a clone, so the body's own buffer is not consumed
            // by this read.
            val source = body.source()
            source.request(Long.MAX_VALUE)
            val text = source.buffer.clone().readString(StandardCharsets.UTF_8)
            // Raw text is returned unparsed for eigateway/ep/ URLs or when the delegate's
            // responseUnpacked value is true; that value must be a Boolean, or the cast throws.
            if (url.contains("eigateway/ep/") || ApiServiceHolder.responseUnpacked.value as Boolean) {
                result.success(text)
                return
            }
            // Unwrap the errorCode/message/data envelope of the response
            try {
                val jsonObject = JSONObject(text)
                // optString turns a numeric errorCode into text, so both 0 and "0" count as
                // success. A missing errorCode gives "" and an error reply with an empty code.
                val errorCode = jsonObject.optString("errorCode", "")
                val isSuccess = errorCode == "0"
                if (isSuccess) {
                    // For {"errorCode":"0","data":{"id":1}} the reply is the text {"id":1}; a
                    // missing data field replies null.
                    result.success(jsonObject.opt("data")?.toString())
                } else {
                    val str = jsonObject.optString("message")
                    result.error(errorCode, str, jsonObject.opt("data")?.toString())
                }
            } catch (e: Exception) {
                UserSubmitLog.e(
                    "C_OS_ServerPlugin",
                    "Parse response error", e
                )
                // Text that is not a JSON object is logged and answered with code OSCVG000001, its
                // message from ErrorManager, and the raw text as details.
                result.error("OSCVG000001", ErrorManager.getInstance().getErrorString("OSCVG000001"), text)
            }
        }
    }
}
