/*
 * Serves the Flutter method channel "c_os_pingplugin" and routes each call by name to a handler.
 * startPing sends every string address through CallbackDispatcher on RxJava io threads. It gathers
 * the outcomes on the main thread and replies once a slot exists for every address, while stopPing
 * disposes those subscriptions by uuid. pingCheckOnce hands a PingTask to a cached pool.
 * scanIpOnline builds one IpScanner per uuid, kept in scanStates, and runs an IpScanTask on its
 * own thread over a fixed pool, while stopIpScan tears it down through cancelScan.
 * onAttachedToEngine must run before any call, because channel is lateinit and is passed into each
 * IpScanner.
 */
package ezpm.ping2

import android.os.Handler
import android.os.Looper
import ezpm.callback.CallbackDispatcher
import ezpm.dispatch21.DispatchAction
import ezpm.ping.PingTask
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.min

class PingPlugin() : FlutterPlugin, MethodCallHandler {
  lateinit var channel : MethodChannel
  /**
   * Subscriptions made by startPing, keyed by uuid, so that stopPing can dispose them.
   */
  private val scanJobs: MutableMap<String, MutableList<io.reactivex.disposables.Disposable>> = mutableMapOf()
  /**
   * Used only by pingCheckOnce, so that PingTask never runs on the calling thread.
   */
  private val executor: ExecutorService = Executors.newCachedThreadPool()

  /**
   * Holds at most one IpScanner per uuid; cancelScan removes the entry.
   */
  val scanStates = ConcurrentHashMap<String, IpScanner>()
  val tag = "PingUtil"

  /**
   * Removes the entry first, so a second call for the same uuid returns at once. Then it raises
   * the cancel flag, interrupts the pending futures, the pool and the scan thread, and finally
   * notifies the scanner's callback.
   */
  fun cancelScan(uuid: String)
  {
    val scanner = scanStates.remove(uuid) ?: return
    UserSubmitLog.w(tag, "ip_scan native_scan_cancel uuid=$uuid")
    scanner.cancelled.set(true)
    scanner.futures.forEach { it.cancel(true) }
    scanner.executor.shutdownNow()
    scanner.scanThread?.interrupt()
    scanner.notifyCallback()

  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "c_os_pingplugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android " + android.os.Build.VERSION.RELEASE)
      }
      "startPing" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>

          // Dart Map 对象
          val uuid = map["uuid"] as String
          // The plain casts on addresses and pingTimeOut throw if the key is missing or has
          // another type. The "fromActivate" key is optional and becomes null when absent.
          val addresses = map["addresses"] as List<*>
          val pingTimeOut = map["pingTimeOut"] as Int
          val fromActive = map["fromActivate"] as? Boolean

          UserSubmitLog.w(tag,
                          "uuid = " + uuid + ", " +
                          "address = " + addresses + ", " +
                          "fromActive = " + fromActive + ", " +
                          "pingTimeout = " + pingTimeOut
          )

          // Gets one slot per address in the order the outcomes arrive, not the input order: the
          // address if it answered, null otherwise. For [a,b,c] where b succeeds, then a fails and
          // c errors, the list becomes [b, null, null].
          val pingObList = mutableListOf<Any?>()
          val disposableList = mutableListOf<io.reactivex.disposables.Disposable>()

          addresses.forEach { address ->
            if (address is String) {

              // Observable.just(1) only seeds the flatMap, and CallbackDispatcher turns it into a
              // Boolean. Because observeOn is the main thread, every change to pingObList runs on
              // one thread.
              val disposable = Observable.just(1)
                .flatMap(CallbackDispatcher(fromActive, address, pingTimeOut) as io.reactivex.functions.Function<Int, io.reactivex.ObservableSource<Boolean>>)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result1: Boolean? ->
                  if (result1!!) {
                    // A true result records the address once. A false result takes a null slot.
                    if(!pingObList.contains(address))
                    {
                      pingObList.add(address)
                      // Only the outcome that fills the last slot sends the reply.
                      if(pingObList.size == addresses.size)
                      {
                        UserSubmitLog.w(tag, "ping: $pingObList")
                        // 回到主线程
                        Handler(Looper.getMainLooper()).post {
                          result.success(pingObList)
                        }
                      }
                    }
                  } else if (!pingObList.contains(address)) {
                    pingObList.add(null)
                    if (pingObList.size == addresses.size) {
                      UserSubmitLog.w(tag, "ping: $pingObList")
                      Handler(Looper.getMainLooper()).post {
                        result.success(pingObList)
                      }
                    }
                  }
                }, { _: Throwable? ->
                  if(!pingObList.contains(address))
                  {
                    pingObList.add(null)
                    if(pingObList.size == addresses.size)
                    {
                      UserSubmitLog.w(tag, "ping: $pingObList")
                      // 回到主线程
                      Handler(Looper.getMainLooper()).post {
                        result.success(pingObList)
                      }
                    }
                  }
                })
              disposableList.add(disposable)
            }
          }

          // Disposing these makes them deliver no further outcomes, so the startPing reply goes
          // out only if every address had already reported.
          scanJobs[uuid] = disposableList
        } else {
          result.error("startPing", "startPing() function arguments is Illegal parameter!!!", "startPing() function arguments is Illegal parameter!!!")
        }
      }
      "stopPing" -> {
        if (call.arguments is String) {
          val uuid = call.arguments as String
          // Only the entry whose key equals uuid is disposed. stopPing replies null even when no
          // entry matches.
          scanJobs.forEach { it ->
            if (it.key == uuid) {
              it.value.forEach {
                if(!it.isDisposed)
                {
                  it.dispose()
                }
              }
            }
          }
          scanJobs.remove(uuid)
          result.success(null)
        } else {
          result.error("stopPing", "stopPing() function arguments is Illegal parameter!!!", "stopPing() function arguments is Illegal parameter!!!")
        }
      }
      "pingCheckOnce" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          // A missing or non-string target is trimmed to empty and rejected below. packetSize
          // defaults to 16 and timeoutMs to 3000.
          val target = (map["target"] as? String)?.trim().orEmpty()
          val packetSize = (map["packetSize"] as? Int) ?: 16
          val timeoutMs = (map["timeoutMs"] as? Int) ?: 3000

          if (target.isEmpty()) {
            result.error("pingCheckOnce", "target is empty", "target is empty")
            return
          }

          // PingTask is given result, so the reply is left to the task.
          executor.execute(PingTask(target, packetSize, timeoutMs, result))
        } else {
          result.error("pingCheckOnce", "pingCheckOnce() function arguments is Illegal parameter!!!", "pingCheckOnce() function arguments is Illegal parameter!!!")
        }
      }
      "scanIpOnline" -> {
        if (call.arguments is Map<*, *>) {
          val map = call.arguments as Map<*, *>
          val uuid = (map["uuid"] as? String).orEmpty()
          val ipsRaw = (map["ips"] as? List<*>) ?: emptyList<Any>()
          val concurrency = (map["concurrency"] as? Int) ?: 32
          val timeoutMs = (map["timeoutMs"] as? Int) ?: 1000
          val scanMode = (map["scanMode"] as? String) ?: "tlsHandshake"

          fun log(msg: String) = UserSubmitLog.w(tag, msg)

          val ips = ipsRaw.filterIsInstance<String>().filter { it.isNotBlank() }.distinct()
          if (uuid.isEmpty()) {
            result.error("scanIpOnline", "uuid is empty", "uuid is empty")
            return
          }
          // Replies with an empty list and leaves any running scan for this uuid untouched.
          if (ips.isEmpty()) {
            result.success(emptyList<String>())
            return
          }

          // take over: if a scan is running, cancel previous
          cancelScan(uuid)

          // Logs the same clamped values that are used below.
          log(
              "ip_scan native_scan_start uuid=$uuid ipCount=${ips.size} " +
              "concurrency=${concurrency.coerceAtLeast(1)} " +
              "timeoutMs=${timeoutMs.coerceIn(200, 5000)} " +
              "scanMode=$scanMode"
          )

          // The scanner is registered before its thread starts, so that stopIpScan can find it at
          // once.
          val scanner = IpScanner(uuid, channel)
          scanStates[uuid] = scanner

          // Receives result, so the final reply to scanIpOnline is left to this callback.
          val callBack = DispatchAction(1,
                                        this,
                                        uuid,
                                        scanMode,
                                        result,
                                       )

          scanner.callback = callBack
          // Shuts down whatever pool the new scanner already holds before it is replaced by one
          // sized to the work.
          scanner.executor.shutdownNow()

          // The pool is never larger than the number of IPs and never smaller than 1. Concurrency
          // 32 with 5 IPs gives 5 threads, and concurrency 0 with 10 IPs gives 1.
          val workers = min(concurrency.coerceAtLeast(1), ips.size)
          scanner.executor = Executors.newFixedThreadPool(workers)

          // The timeout is clamped to 200..5000 ms, so 100 becomes 200 and 9000 becomes 5000.
          val scanCallBack = IpScanTask(scanner, scanMode, workers, ips, timeoutMs.coerceIn(200, 5000))
          // A dedicated thread lets onMethodCall return at once. Keeping it in the scanner lets
          // cancelScan interrupt it.
          scanner.scanThread = Thread(scanCallBack)
          scanner.scanThread?.start()

        } else {
          result.error("scanIpOnline", "scanIpOnline() function arguments is Illegal parameter!!!", "scanIpOnline() function arguments is Illegal parameter!!!")
        }
      }
      "stopIpScan" -> {
        if (call.arguments is String) {
          val uuid = call.arguments as String
          // Replies null whether or not a scan existed for this uuid.
          cancelScan(uuid)
          result.success(null)
        } else {
          result.error("stopIpScan", "stopIpScan() function arguments is Illegal parameter!!!", "stopIpScan() function arguments is Illegal parameter!!!")
        }
      }
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Only the handler is cleared; pings and scans still running are not cancelled here.
    channel.setMethodCallHandler(null)
  }
}
