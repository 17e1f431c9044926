/*
 * Bridges a Flutter method channel to ISAPI HTTP requests: the Dart side creates a request object
 * under a string identifier, may update its parameters, sends plain or multipart requests through
 * it and finally releases it. Created request objects live in protocols, keyed by identifier, and
 * a call that needs one answers "object already disposed" when none is registered. Sends are
 * wrapped in ISAPIRequestTask and queued on the high or low queue of the concurrency manager, and
 * further channel methods change, inspect, merge or cancel those queues. Rx subscriptions are
 * recorded per identifier under lock, so release, cancel-all and engine detach can dispose them.
 * The companion turns channel maps into parameter objects, maps the priority argument and decodes
 * response bodies.
 */
package ezpm.isapi

import com.zalnebex.c_os_isapiplugin.ISAPIPluginService
import com.zalnebex.c_os_isapiplugin.OSICISAPIConcurrencyManager

import app.router.RouterFacade
import io.reactivex.schedulers.Schedulers
import ezpm.channel.ResultCallback
import ezpm.devicedetail.TaskRunnable
import io.reactivex.Single
import ezpm.transport.ForwardingAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import hik.common.os.isapiclient.param.ISAPIHttpInput
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.param.ISAPIRequestParam_Oblatix
import hik.common.os.isapiclient.param.ISAPIRequestParam_HC
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCAxPro
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCEN
import hik.common.os.isapiclient.param.ISAPIRequestParam_HCShare
import hik.common.os.isapiclient.param.ISAPIRequestParam_IPDomain
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File
import java.io.Serializable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

class IsapiPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {
  lateinit var channel : MethodChannel

  /**
   * Guards subscriptions only; the scheduler's queues are guarded by scheduler.lock instead.
   */
  val lock = Any()
  /**
   * Request objects by identifier; a second create with the same identifier replaces the earlier
   * object.
   */
  val protocols = HashMap<String, ISAPIRequestProtocol>()
  /**
   * A list per identifier, because several calls on one identifier can each leave a running
   * subscription.
   */
  val subscriptions = HashMap<String, MutableList<Disposable>>()
  val scheduler = ISAPIConcurrencyManager()

  fun addSubscription(requestId: String, disposable: Disposable) {
    synchronized(lock) {
      subscriptions.getOrPut(requestId) { mutableListOf() }.add(disposable)
    }
  }

  /**
   * Drops the finished (disposed) subscriptions recorded under requestId, and the entry once it is
   * empty. Runs when a request ends, so running requests under the same identifier stay.
   */
  fun process(requestId: String) {
    synchronized(lock) {
      subscriptions[requestId]?.let { list ->
        list.removeAll { it.isDisposed }
        if (list.isEmpty()) {
          subscriptions.remove(requestId)
        }
      }
    }
  }

  /**
   * Disposes every subscription under the identifier whether or not it has finished; removeAll's
   * predicate always returns true, so the list ends empty and the entry is always dropped.
   */
  fun removeSubscriptions(requestId: String) {
    synchronized(lock) {
      subscriptions[requestId]?.let { list ->
        list.removeAll {
          it.dispose()
          return@removeAll true
        }
        if (list.isEmpty()) {
          subscriptions.remove(requestId)
        }
      }
    }
  }

  /**
   * The listener takes a snapshot of the keys under lock and then calls removeSubscriptions for
   * each key, which takes the lock again; the copy keeps those removals from changing the key set
   * while it is being iterated.
   */
  init {
    scheduler.listener = {
      synchronized(lock) { subscriptions.keys.toList() }.forEach { removeSubscriptions(it) }
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The Dart side must open a MethodChannel with this exact name for its calls to reach
    // onMethodCall.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_isapiplugin")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    // Only waiting tasks are dropped here; the listener then disposes every recorded subscription
    // and all request objects are forgotten.
    synchronized(scheduler.lock) {
      scheduler.highQueue.clear()
      scheduler.lowQueue.clear()
    }
    scheduler.listener?.invoke()
    protocols.clear()
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
      "ipsc_isapi_create_request" -> {
        // Each branch casts the arguments to a map and a missing identifier is answered with an
        // error before any state is touched.
        val arguments = call.arguments as Map<String, Any?>
        val requestID = arguments["identifier"] as String?
        if (requestID == null) {
          result.error("identifier is empty", null, null)
          return
        }

        val param = convertParam(
          arguments["isapiType"] as String?,
          arguments["params"] as Map<String, Any?>
        )
        if (param == null) {
          result.error("arguments is Illegal", null, null)
          return
        }

        try {
          // The HC, HCShare, HCEN and HCAxPro params also need the config from the
          // ISAPIPluginService found through the router, and the other params are built from the
          // param alone.
          val isapiRequest = if (
            param is ISAPIRequestParam_HC ||
            param is ISAPIRequestParam_HCShare ||
            param is ISAPIRequestParam_HCEN ||
            param is ISAPIRequestParam_HCAxPro) {
            val service = RouterFacade.findProvider(ISAPIPluginService::class.java) as ISAPIPluginService
            ISAPIRequestFactory.getInstance().getISAPIRequest(param, service.getConfig())
          } else {
            ISAPIRequestFactory.getInstance().getISAPIRequest(param)
          }
          protocols[requestID] = isapiRequest
          result.success(true)
        } catch (ex: IllegalArgumentException) {
          ex.printStackTrace()
          result.error(ex.message ?: "", null, null)
        }
      }
      "ipsc_isapi_update_param" -> {
        val arguments = call.arguments as Map<String, Any?>
        val requestID = arguments["identifier"] as String?
        if (requestID == null) {
          result.error("identifier is empty", null, null)
          return
        }

        val param = convertParam(
          arguments["isapiType"] as String?,
          arguments["params"] as Map<String, Any?>
        )
        if (param == null) {
          result.error("arguments is Illegal", null, null)
          return
        }

        // A new param can only be applied to a request that was created and not yet released.
        val isapiRequest = protocols[requestID]
        if (isapiRequest != null) {
          try {
            result.success(isapiRequest.updateParam(param))
          } catch (ex: Throwable) {
            ex.printStackTrace()
            result.error("updateParam failed", null, null)
          }
        } else {
          result.error("object already disposed", null, null)
        }
      }
      "ipsc_isapi_send_request",
      "ipsc_isapi_send_multipart_request" -> {
        val arguments = call.arguments as Map<String, Any?>
        val isMultipart = call.method.endsWith("multipart_request")
        val requestID = arguments["identifier"] as String?
        if (requestID == null) {
          result.error("identifier is empty", null, null)
          return
        }
        val isapiRequest = protocols[requestID]
        if (isapiRequest != null) {
          // The multipart branch turns each body entry into a form part, where every value map
          // must carry "type" of "String" or "File"; any other type throws
          // IllegalArgumentException while the parts are built.
          val executeBlock = if (isMultipart) {
            val uri = arguments["uri"] as String? ?: ""
            val method = arguments["method"] as String? ?: ""
            val header = arguments["header"] as Map<String, String>?
            val body = arguments["body"] as Map<String, Map<String, Any?>>
            val requestBody = body.map {
              val key = it.key
              val dict = it.value
              val fv = if (dict["type"] == "String") {
                val stringPart = StringPart(dict["value"].toString())
                FormKeyValue(key, stringPart)

              } else if (dict["type"] == "File") {
                // File entries need "mediaType" and "path" strings, and the casts fail when either
                // is missing; "name" may be null.
                val name = dict["name"] as String?
                val mediaType = dict["mediaType"] as String
                val path = dict["path"] as String
                val filePart = FilePart(name, mediaType, File(path))
                FormKeyValue(key, filePart)

              } else {
                throw IllegalArgumentException()
              }
              return@map fv
            }
            val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)

            // All string fields are added before all file parts, whatever their order in the body
            // map.
            requestBody.filter { it.part is StringPart }.forEach {
              multipartBuilder.addFormDataPart(it.key, (it.part as StringPart).value)
            }

            requestBody.filter { it.part is FilePart }.forEach {
              val part = it.part as FilePart
              multipartBuilder.addFormDataPart(it.key, part.name, RequestBody.create(
                part.mediaType.toMediaTypeOrNull(),
                part.file))
            }
            val body2 = multipartBuilder.build()

            ISAPIHttpInput(
              uri,
              method,
              header,
              body2
            )
          } else {
            // A plain send takes the body as a string, and a missing uri or method becomes an
            // empty string.
            ISAPIHttpInput(
              arguments["uri"] as String? ?: "",
              arguments["method"] as String? ?: "",
              arguments["header"] as Map<String, String>?,
              arguments["body"] as String?
            )
          }

          // A timeout that is not an Int becomes null, and the priority maps to HIGH only for the
          // number 1.
          val timeout = arguments["timeout"] as? Int
          val priority = toPriority(arguments["priority"])
          UserSubmitLog.d("COsIsapipluginPlugin", "timeout: $timeout priority: $priority")

          val taskType = if (isMultipart) 1 else 0
          // The channel result goes into the task, and this branch replies only when no request
          // object exists.
          val task = ISAPIRequestTask(result, timeout, isapiRequest, executeBlock, this, requestID, taskType)
          scheduler.enqueue(priority, task)
        } else {
          result.error("object already disposed", null, null)
        }
      }
      "ipsc_isapi_cancel_all" -> {
        // The queues are copied and cleared under scheduler.lock, so no queued task is picked
        // again by the scheduler.
        val highTasks = ArrayList<ISAPIRequestTask>()
        val lowTasks = ArrayList<ISAPIRequestTask>()
        synchronized(scheduler.lock) {
          highTasks.addAll(scheduler.highQueue)
          scheduler.highQueue.clear()
          lowTasks.addAll(scheduler.lowQueue)
          scheduler.lowQueue.clear()
        }
        // Each removed task is then run with execute(true, ...) outside the lock, and a failure in
        // one task does not stop the rest.
        for (task in highTasks) {
          try {
            task.execute(true, Runnable {})
          } catch (ignored: Throwable) {
          }
        }
        for (task in lowTasks) {
          try {
            task.execute(true, Runnable {})
          } catch (ignored: Throwable) {
          }
        }
        // Finally the listener disposes every recorded subscription under every identifier.
        scheduler.listener?.invoke()
        result.success(true)
      }
      "ipsc_isapi_get_concurrency_status" -> {
        // The five values are read under one lock so they describe the same moment; with limits 3
        // and 3, demuxMaxConcurrent is 6.
        val status = synchronized(scheduler.lock) {
          mapOf(
            "highRunning" to scheduler.runningHigh,
            "lowRunning" to scheduler.runningLow,
            "highWaiting" to scheduler.highQueue.size,
            "lowWaiting" to scheduler.lowQueue.size,
            "demuxMaxConcurrent" to scheduler.maxHigh + scheduler.maxLow
          )
        }
        result.success(status)
      }
      "ipsc_isapi_set_concurrency" -> {
        val arguments = call.arguments as Map<String, Any?>
        // A missing or non-Int count falls back to 3, and zero or a negative count becomes 1; for
        // example highCount 0 gives maxHigh 1.
        val highCount = arguments["highCount"] as? Int ?: 3
        val lowCount = arguments["lowCount"] as? Int ?: 3
        scheduler.maxHigh = if (highCount <= 0) 1 else highCount
        scheduler.maxLow = if (lowCount > 0) lowCount else 1
        result.success(true)
      }
      "ipsc_isapi_downgrade_all" -> {
        // Waiting high-priority tasks are moved ahead of the waiting low-priority ones.
        var moved = false
        // Example: high [A, B] and low [C] become high [] and low [A, B, C], so A and B keep their
        // order and are started before C.
        synchronized(scheduler.lock) {
          if (scheduler.highQueue.isNotEmpty()) {
            val highTasks = ArrayList(scheduler.highQueue)
            scheduler.highQueue.clear()
            val merged = ArrayList<ISAPIRequestTask>(highTasks.size + scheduler.lowQueue.size)
            merged.addAll(highTasks)
            merged.addAll(scheduler.lowQueue)
            scheduler.lowQueue.clear()
            scheduler.lowQueue.addAll(merged)
            moved = true
          }
        }
        if (moved) {
          // Dispatch runs only when tasks were moved, so the merged low queue can start under the
          // low limit.
          scheduler.dispatch(OSICISAPIConcurrencyManager.Priority.LOW)
        }
        result.success(true)
      }
      "ipsc_isapi_request_verification" -> {
        val arguments = call.arguments as Map<String, Any?>
        val requestID = arguments["identifier"] as String?
        if (requestID == null) {
          result.error("identifier is empty", null, null)
          return
        }

        val isapiRequest = protocols[requestID]
        if (isapiRequest != null) {
          // requestVerification runs on an IO thread and its outcome is delivered on the main
          // thread, while the disposable is stored so release or cancel-all can dispose it.
          Single.fromCallable<Boolean> { isapiRequest.requestVerification() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(TaskRunnable(1, this, requestID))
            .subscribe(
              ForwardingAdapter(ResultCallback(20, result), 11),
              ForwardingAdapter(ResultCallback(21, result), 12)
            ).let { disposable ->
              addSubscription(requestID, disposable)
              if (disposable != null) return
            }
        }
        // Reached when no request object is registered under the identifier.
        result.error("object already disposed", null, null)
      }
      "ipsc_isapi_request_release" -> {
        val arguments = call.arguments as Map<String, Any?>
        val requestID = arguments["identifier"] as String?
        if (requestID == null) {
          result.error("identifier is empty", null, null)
          return
        }
        // Unlike process, release disposes all subscriptions of the identifier, running ones
        // included, and removes the entry.
        synchronized(lock) {
          subscriptions.remove(requestID)?.forEach { it.dispose() }
        }
        // Later update, send or verification calls on this identifier are answered with "object
        // already disposed"; releasing an unknown identifier still succeeds.
        protocols.remove(requestID)
        result.success(true)
      }
      else -> result.notImplemented()
    }
  }

  companion object {
    /**
     * "0" builds an IP/domain param, "1" Oblatix and "2" HCShare. Any other or null type gives null.
     * Port arrives as a string, so a non-numeric port throws NumberFormatException. A missing
     * useHTTPS or useAuthCache fails its Boolean cast.
     */
    fun convertParam(isapiType: String?, map: Map<String, Any?>): ISAPIRequestParam? {
      when (isapiType) {
        "0" -> {
          val address = map["address"] as String? ?: ""
          // A missing port becomes 0, while a present but non-numeric port throws.
          val intPort = (map["port"] as String?)?.toInt() ?: 0
          val username = map["username"] as String?
          val password = map["password"] as String?
          val useHttps = map["useHTTPS"] as Boolean
          val ipParam = ISAPIRequestParam_IPDomain(address, intPort, username, password, useHttps)
          ipParam.setUseAuthCache(map["useAuthCache"] as Boolean)
          UserSubmitLog.d("COsIsapipluginPlugin", "do convertParam ip:" + map["address"] + ", useAuthCache: " + map["useAuthCache"]);
          return ipParam
        }
        "1" -> {
          val address = map["address"] as String? ?: ""
          val deviceSerial = map["deviceSerial"] as String? ?: ""
          val token = map["token"] as String? ?: ""
          val oblatixParam = ISAPIRequestParam_Oblatix(address, deviceSerial, token)
          // The token itself is never logged; the log shows "null" or "***".
          UserSubmitLog.d("COsIsapipluginPlugin", "do convertParam address:" + map["address"] + ", deviceSerial:" + map["deviceSerial"] + ", token:" + (if (map["token"] == null) "null" else "***"));
          return oblatixParam
        }
        "2" -> {
          val address = map["address"] as String? ?: ""
          val deviceSerial = map["deviceSerial"] as String? ?: ""
          val hcShareParam = ISAPIRequestParam_HCShare(address, deviceSerial)
          UserSubmitLog.d("COsIsapipluginPlugin", "do convertParam address:" + map["address"] + ", deviceSerial:" + map["deviceSerial"]);
          return hcShareParam
        }
      }
      return null
    }

    /**
     * Image and octet-stream bodies come back as raw bytes, and everything else as a UTF-8 string.
     * A missing Content-Type becomes the text "null" and takes the text path. A read failure is
     * thrown on.
     */
    fun readResponseBody(response: Response): Serializable? {
      val contentType = response.header("Content-Type").toString()
      UserSubmitLog.d("COSISAPIPlugin", "Content-Type: $contentType");
      // The check on "image/" is case-sensitive, while the octet-stream check ignores case.
      if (contentType.startsWith("image/") || contentType.contains("application/octet-stream", ignoreCase = true)) {
        return response.body?.bytes()
      }

      try {
        // A null body throws here, and the catch below throws it on unchanged.
        val source = response.body!!.source()
        source.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = source.buffer

        if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
          var gzippedResponseBody: GzipSource? = null
          return try {
            // The gzip stream reads a clone, so the buffered body itself is left unread.
            gzippedResponseBody = GzipSource(buffer.clone())
            val unzippedResponseBody = Buffer()
            unzippedResponseBody.writeAll(gzippedResponseBody)
            unzippedResponseBody.clone().readString(Charsets.UTF_8)
          } finally {
            gzippedResponseBody?.close()
          }
        }
        // Reading a clone leaves the buffered body in place for other readers of the source.
        return source.buffer.clone().readString(Charsets.UTF_8)
      } catch (ex: Throwable) {
        throw ex
      }
    }

    fun toPriority(priorityValue: Any?): OSICISAPIConcurrencyManager.Priority {
      // Any Number is truncated to Int, so 1.0 and 1 both give HIGH, while 2, a string or null
      // give LOW.
      val value = if (priorityValue is Number) priorityValue.toInt() else 0
      return when (value) {
        1 -> OSICISAPIConcurrencyManager.Priority.HIGH
        else -> OSICISAPIConcurrencyManager.Priority.LOW
      }
    }
  }

}
