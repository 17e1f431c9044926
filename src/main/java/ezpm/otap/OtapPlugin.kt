/*
 * Bridges a Flutter method channel to OTAP request objects. A create call builds an
 * OTAPRequestParam from the Dart arguments and stores the resulting protocol under the caller's
 * identifier. Later update, send, download, login and logout calls look that protocol up by
 * identifier, and release drops it. Network work runs through RxJava off the main thread, and each
 * outcome is posted back to the channel result on the Android main thread. A create must therefore
 * come first; most other calls on an unknown identifier reply true, while download replies with an
 * error.
 */
package ezpm.otap

import android.os.Build
import ezpm.wifiguide.listeners.TaskCallable
import ezpm.channel.ResultCallback
import ezpm.function.FunctionAdapter as ConsumerWrapper
import app.dispatch7.ActionDispatcher
import io.reactivex.Observable
import io.reactivex.Single
import app.device.server.OtapLoginEmitter
import io.reactivex.schedulers.Schedulers
import app.task.dispatch.BackgroundTask
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.otapclient.OTAPClient
import unnamed.SchedulerRegistry
import hik.common.os.otapclient.param.DataConvertType
import hik.common.os.otapclient.param.OTAPHttpInput
import hik.common.os.otapclient.param.OTAPMode
import hik.common.os.otapclient.param.OTAPRequestParam
import hik.common.os.otapclient.request.IOTAPProtocol
import hik.common.os.otapclientapi.IOtapSaasRequestService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.Serializable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSource
import org.json.JSONObject

class OtapPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  /**
   * Assigned in onAttachedToEngine; reading it before attachment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var channel: MethodChannel
  /**
   * Filled by the ARouter lookup on attach and stays null if no implementation is found; only
   * otapType "3" requests read it.
   */
  var saasService: IOtapSaasRequestService? = null
  /**
   * Shared by every channel call; a second create with the same identifier replaces the earlier
   * protocol.
   */
  val protocols = HashMap<String, IOTAPProtocol>()

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must equal the one the Dart side opens, or no calls arrive here.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_otapplugin")
    channel.setMethodCallHandler(this)
    saasService = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(IOtapSaasRequestService::class.java)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    // Each stored protocol gets its own logout single on the io scheduler; detaching does not wait
    // for them and leaves the map filled.
    protocols.forEach { entry ->
      Single.fromCallable(LogoutTask(entry.value, 0))
        .subscribeOn(Schedulers.io())
        .subscribe(
          ConsumerWrapper(ActionDispatcher(9), 7),
          ConsumerWrapper(ActionDispatcher(10), 8)
        )
    }
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        // Replies with a string such as "Android 13".
        result.success("Android " + Build.VERSION.RELEASE)
      }

      "ipsc_otap_create_request" -> {
        // Hard casts: a non-map payload or a non-string identifier throws out of the handler
        // instead of replying with an error.
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        val params = arguments["params"] as Map<String, Any?>
        // A null param means otapType was not "0" to "3", which becomes the "arguments is Illegal"
        // error.
        val param = buildRequestParam(arguments["otapType"] as String?, params, false)
          ?: return result.error("arguments is Illegal", null, null)

        try {
          // Only the SaaS type gets OtapBuilderConfig. checkNotNull throws IllegalStateException
          // when the lookup gave null, and the catch below handles only IllegalArgumentException.
          val protocol = if (arguments["otapType"] == "3") {
            OTAPClient.instance.getOTAPRequest(param, OtapBuilderConfig(checkNotNull(saasService)))
          } else {
            OTAPClient.instance.getOTAPRequest(param)
          }
          protocols[identifier] = protocol
          result.success(true)
        } catch (e: IllegalArgumentException) {
          e.printStackTrace()
          result.error(e.message ?: "", null, null)
        }
      }

      "ipsc_otap_update_param" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        // Defaults to false; when true, a type "0" param is rebuilt with port 443 whatever port is
        // passed.
        val useHttps = (arguments["useHttps"] as Boolean?) ?: false
        val param = buildRequestParam(
          arguments["otapType"] as String?,
          arguments["params"] as Map<String, Any?>,
          useHttps
        ) ?: return result.error("arguments is Illegal", null, null)
        val protocol = protocols[identifier]
        if (protocol != null) {
          try {
            // The value returned by updateParam is sent to Dart unchanged.
            result.success(protocol.updateParam(param))
          } catch (e: Throwable) {
            e.printStackTrace()
            result.error("updateParam failed", null, null)
          }
        } else {
          // An identifier that was never created is answered true without updating anything.
          result.success(true)
        }
      }

      "ipsc_otap_send_request" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        // A string framed by braces or brackets is sent as JSON, e.g. "{\"a\":1}", and "hello" as
        // plain text. Byte arrays go as octet-stream, maps are serialized through JSONObject.wrap,
        // and any other value, null included, gives no body.
        val body: RequestBody? = when(val body = arguments["body"]) {
          is String -> if ((body.startsWith("{") && body.endsWith("}")) || (body.startsWith(
              "["
            ) && body.endsWith("]"))
          ) {
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
          } else {
            RequestBody.create("text/plain; charset=utf-8".toMediaTypeOrNull(), body)
          }
          is ByteArray -> RequestBody.create("application/octet-stream;charset=\"UTF-8\"".toMediaTypeOrNull(), body)
          is Map<*, *> -> RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JSONObject.wrap(body)!!.toString()
          )
          else -> null
        }
        val protocol = protocols[identifier]
        if (protocol != null) {
          // A missing uri or method becomes an empty string.
          val uri = arguments["uri"] as String? ?: ""
          val method = arguments["method"] as String? ?: ""
          val headers = arguments["header"] as Map<String, String>?
          val httpInput = OTAPHttpInput(uri, method, headers, body)
          // Set only when Dart passes it, so otherwise OTAPHttpInput keeps its own default.
          val isFromDevice = arguments["isFromDevice"] as Boolean?
          if (isFromDevice != null) {
            httpInput.isFromDevice = isFromDevice
          }
          // The task runs on the io scheduler. Its value passes through CallbackAdapter kind 2,
          // whose apply casts the target to ActionDispatcher and invokes it. Kinds 3 and 4 hand
          // success and error to ResultCallback wrappers on the main thread.
          val disposable = Single.fromCallable(BackgroundTask(17, protocol, httpInput))
            .subscribeOn(Schedulers.io())
            .map(CallbackAdapter(ActionDispatcher(this), 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              CallbackAdapter(ResultCallback(25, result), 3),
              CallbackAdapter(ResultCallback(27, result), 4)
            )
          // subscribe returns the disposable, so this returns and the reply comes from the
          // callbacks; success(true) below is reached only for an unknown identifier.
          if (disposable != null) {
            return
          }
        }
        result.success(true)
      }

      "ipsc_otap_download" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        val uri = arguments["uri"] as String? ?: ""
        val filePath =
          (arguments["filePath"] as String?) ?: return result.error("filePath is empty", null, null)
        // Soft casts: a value of the wrong type becomes null here instead of throwing, unlike the
        // hard casts in send_request.
        val headers = arguments["header"] as? Map<String, String>
        val isFromDevice = arguments["isFromDevice"] as? Boolean
        val protocol = protocols[identifier]
        if (protocol != null) {
          // Downloads always use GET with no body.
          val httpInput = OTAPHttpInput(uri, "GET", headers, null)
          if (isFromDevice != null) {
            httpInput.isFromDevice = isFromDevice
          }
          val disposable = Single.fromCallable(TaskCallable(protocol, 2, httpInput, filePath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              CallbackAdapter(ResultCallback(23, result), 0),
              CallbackAdapter(ResultCallback(24, result), 1)
            )
          if (disposable != null) {
            return
          }
        }
        // Unlike the other calls, an unknown identifier here is reported as an error.
        result.error("request not found for identifier: $identifier", null, null)
      }

      "ipsc_otap_request_login" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        val protocol = protocols[identifier]
        if (protocol != null) {
          // Subscribes on the scheduler SchedulerRegistry gives for this identifier. It then moves
          // to io for the kind 5 map, which takes the ActionDispatcher path, and answers on the
          // main thread.
          val disposable = Observable.create(OtapLoginEmitter(protocol, 1))
            .subscribeOn(SchedulerRegistry.getScheduler(identifier))
            .observeOn(Schedulers.io())
            .map(CallbackAdapter(ActionDispatcher(8), 5))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              CallbackAdapter(ResultCallback(26, result), 6),
              CallbackAdapter(ResultCallback(28, result), 7)
            )
          if (disposable != null) {
            return
          }
        }
        result.success(true)
      }

      "ipsc_otap_request_logout" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        val protocol = protocols[identifier]
        if (protocol != null) {
          // Same scheduler chain as login, with the kind 8 map; errors go to a ConsumerWrapper
          // rather than a CallbackAdapter.
          val disposable = Single.fromCallable(LogoutTask(protocol, 1))
            .subscribeOn(SchedulerRegistry.getScheduler(identifier))
            .observeOn(Schedulers.io())
            .map(CallbackAdapter(ActionDispatcher(11), 8))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              CallbackAdapter(ResultCallback(29, result), 9),
              ConsumerWrapper(ResultCallback(22, result), 29)
            )
          if (disposable != null) {
            return
          }
        }
        result.success(true)
      }

      "ipsc_otap_request_release" -> {
        val arguments = call.arguments as Map<String, Any?>
        val identifier =
          (arguments["identifier"] as String?) ?: return result.error("identifier is empty", null, null)
        // Drops the protocol without logging out; removing an unknown identifier still replies
        // true.
        protocols.remove(identifier)
        result.success(true)
      }

      else -> {
        // Any other method name tells Dart the call is not handled.
        result.notImplemented()
      }
    }
  }

  companion object {
    // Builds the request parameters for the given otapType; null for an unknown type.
    fun buildRequestParam(
      type: String?,
      params: Map<String, Any?>,
      useHttps: Boolean
    ): OTAPRequestParam? {
      // Maps otapType to a mode: "0" ORIGINAL with credentials and port, "1" HC, "2" OBLATIX and
      // "3" SAAS, the last two with a token. Missing string params become empty strings.
      return when (type) {
        "0" -> {
          // Port "8000" gives 8000 and a missing port gives 80. A non-numeric string makes toInt
          // throw NumberFormatException.
          val port = (params["port"] as String?)?.toInt() ?: 80
          OTAPRequestParam(
            params["address"] as String? ?: "",
            if (useHttps) 443 else port,
            params["username"] as String? ?: "",
            params["password"] as String? ?: "",
            params["deviceSerial"] as String? ?: "",
            OTAPMode.ORIGINAL_MODE,
            DataConvertType.ORIGINAL_TYPE,
            useHttps
          )
        }

        "1" -> OTAPRequestParam(
          params["address"] as String? ?: "",
          params["deviceSerial"] as String? ?: "",
          OTAPMode.HC_MODE,
          DataConvertType.HC_TYPE
        )

        "2" -> OTAPRequestParam(
          params["address"] as String? ?: "",
          params["deviceSerial"] as String? ?: "",
          params["oblatixToken"] as String? ?: "",
          OTAPMode.OBLATIX_MODE,
          DataConvertType.OBLATIX_TYPE
        )

        "3" -> OTAPRequestParam(
          params["address"] as String? ?: "",
          params["deviceSerial"] as String? ?: "",
          params["oblatixToken"] as String? ?: "",
          OTAPMode.SAAS_MODE,
          DataConvertType.OBLATIX_TYPE
        )

        else -> null
      }
    }

    // Raw bytes for image and binary content, otherwise the (gzip-decoded if needed) body text.
    fun readResponseBody(response: Response): Serializable? {
      // With no Content-Type header, toString yields "null", so the response falls to the text
      // branch.
      val contentType = response.header("Content-Type").toString()
      val isImage = contentType.startsWith("image/")
      // The "image/" check is case-sensitive, while the octet-stream check ignores case.
      return if (isImage || contentType.contains("application/octet-stream", true)) {
        // A missing body yields null here rather than throwing.
        response.body?.bytes()
      } else {
        try {
          // A null body throws at the !!, which the catch below prints and rethrows.
          val source = response.body!!.source()
          // Buffers the whole body so the buffer can be cloned and read without consuming the
          // source.
          source.request(Long.MAX_VALUE)
          val inBuffer = source.buffer
          // The encoding header is compared ignoring case; gzip bytes are inflated from a clone
          // into a fresh buffer before being decoded as UTF-8.
          if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
            GzipSource(inBuffer.clone()).use { gzippedResponseBody ->
              val buffer = Buffer()
              buffer.writeAll(gzippedResponseBody)
              buffer.clone().readString(Charsets.UTF_8)
            }
          } else {
            // Non-gzip text is decoded as UTF-8 whatever charset the Content-Type names.
            source.buffer.clone().readString(Charsets.UTF_8)
          }
        } catch (e: Throwable) {
          // Failures are logged and rethrown, so the caller still sees the error.
          e.printStackTrace()
          throw e
        }
      }
    }
  }
}
