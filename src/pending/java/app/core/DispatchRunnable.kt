package app.core

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.common.api.internal.zzb
import com.google.android.gms.common.api.internal.zzd
import com.google.ar.core.InstallActivity
import com.ys.yslog.LogType
import dalvik.system.DexFile
import app.device.account.DeviceAccountManager
import ezpm.activitylog.FeatureLogGate
import app.analytics.EventDatabase
import ezpm.analytics.EventLogger
import ezpm.analytics.LogEvent
import ezpm.analytics.TimedLogEvent
import ezpm.arinstall.InstallTimeoutRunnable
import ezpm.util6.DeviceTypeUtils
import ezpm.installation.ReportRecord
import ezpm.ipc.MessengerIpcClient
import ezpm.ipc.MessengerRequest
import ezpm.ipc.TaskExecutors
import ezpm.kvstore.BufferEntry
import ezpm.kvstore.BufferStore
import ezpm.listener.DispatchListener
import ezpm.logging.Logger
import app.report.transport.RateLimitedReporter
import ezpm.sender.LogSender
import ezpm.tasks.TaskCompletionSource
import ezpm.taskutil.TaskUtils
import ezpm.strings.StringUtils
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.reactivex.internal.disposables.SequentialDisposable
import java.nio.Buffer
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/** Runnable that performs one of several deferred actions, selected by [mode]. */
class DispatchRunnable : Runnable {
    @JvmField
    val mode: Int
    @JvmField
    val target: Any?
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?

    constructor(target: Any?, mode: Int, first: Any?, second: Any?) {
        this.mode = mode
        this.target = target
        this.first = first
        this.second = second
    }

    constructor(val1: Any?, val2: Any?, condition: Any?, val3: Boolean, mode: Int) {
        this.mode = mode
        this.first = val1
        this.second = val2
        this.target = condition
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every mode casts target, first and second to fixed types, so callers must pass them in
        // the order that mode expects.
        when (mode) {
            0 -> {
                val registry = target as ActivityListenerRegistry
                val activity = first as Activity
                val callback = second as ActivityCallback
                // Each list is a CopyOnWriteArrayList, so it can be iterated while callbacks are
                // added or removed.
                val activityListeners = registry.activityListeners as ConcurrentHashMap<Any?, MutableList<Any?>>
                var list = activityListeners[activity]
                if (list == null) {
                    list = CopyOnWriteArrayList()
                    activityListeners[activity] = list
                } else if (list.contains(callback)) {
                    return
                }
                list.add(callback)
                return
            }
            1 -> {
                val registry = target as ActivityListenerRegistry
                val activity = first as Activity
                val callback = second as ActivityCallbackRegistration
                val list = (registry.activityListeners as ConcurrentHashMap<Any?, MutableList<Any?>>)[activity]
                // An activity with no list, or an empty one, is left alone rather than given a new
                // entry.
                if (list != null && !list.isEmpty()) {
                    list.remove(callback)
                }
                return
            }
            2 -> {
                val message = second as CloudMessage
                val intent = message.a
                val messageId = intent.getStringExtra("google.message_id")
                // The id may be under either "google.message_id" or "message_id". When both are
                // missing, a task that is already finished stands in, so the latch listener still
                // fires.
                val empty = TextUtils.isEmpty(messageId ?: intent.getStringExtra("message_id"))
                var productId: Int? = null
                val task = if (empty) {
                    TaskUtils.forResult(null)
                } else {
                    val bundle = Bundle()
                    val idIntent = message.a
                    val id = idIntent.getStringExtra("google.message_id")
                    bundle.putString("google.message_id", id ?: idIntent.getStringExtra("message_id"))
                    val productIntent = message.a
                    // The product id is added only when the extra exists, because getIntExtra
                    // returns 0 for both a missing value and a real 0.
                    if (productIntent.hasExtra("google.product_id")) {
                        productId = productIntent.getIntExtra("google.product_id", 0)
                    }
                    if (productId != null) {
                        bundle.putInt("google.product_id", productId)
                    }
                    val context = first as Context
                    bundle.putBoolean("supports_message_handled", true)
                    val client = MessengerIpcClient.getInstance(context)
                    // Ids are taken under the client's lock, so requests from different threads
                    // never share an id.
                    val requestId = synchronized(client) { client.nextRequestId++ }
                    client.sendRequest(MessengerRequest(requestId, 2, bundle, 0))
                }
                val latch = target as CountDownLatch
                task.addListener(TaskExecutors.DIRECT, DispatchListener(latch, 6))
                return
            }
            3 -> {
                val leftView: View = first as FrameLayout
                // A measure spec of 0 is UNSPECIFIED with size 0, so each view reports its natural
                // size.
                leftView.measure(0, 0)
                val measuredWidth = leftView.measuredWidth
                val rightView: View = second as RelativeLayout
                rightView.measure(0, 0)
                val max = Math.max(measuredWidth, rightView.measuredWidth)
                (target as LinearLayout).setPadding(max, 0, max, 0)
                return
            }
            4 -> {
                val args = arrayOfNulls<Any>(1)
                val reporter = target as RateLimitedReporter
                val report = first as ReportRecord
                reporter.sendReport(report, second as TaskCompletionSource)
                (reporter.counter.droppedCount as AtomicInteger).set(0)
                // For a rate of 10 per minute the interval is 6000 ms. With a base of 2 and an
                // exponent of 3 the delay is 8 * 6000 = 48000 ms, logged as "48.00 s". Any delay
                // is capped at 3.6E06 ms, one hour.
                val interval = 60000.0 / reporter.ratePerMinute
                val delay = Math.min(3.6E06, Math.pow(reporter.backoffBase, reporter.backoffExponent().toDouble()) * interval)
                val logger = Logger.instance
                val builder = StringBuilder("Delay for: ")
                val locale = Locale.US
                args[0] = delay / 1000.0
                logger.d(builder.append(String.format(locale, "%.2f", *args)).append(" s for report: ").append(report.sessionId)
                        .toString())
                val millis = delay.toLong()
                try {
                    // The sleep blocks this thread after the send, so the next task on the same
                    // thread waits out the delay.
                    Thread.sleep(millis)
                } catch (e: InterruptedException) {
                }
                return
            }
            5 -> {
                val callback = first as LifecycleCallback
                val fragment = target as zzb
                // Each stage is tested on its own. A b_2 of 3 calls d, g and e, and skips h. The
                // saved bundle is read under the key in second.
                if (fragment.b_2 > 0) {
                    val state = fragment.c
                    callback.d(state?.getBundle(second as String))
                }
                if (fragment.b_2 >= 2) {
                    callback.g()
                }
                if (fragment.b_2 >= 3) {
                    callback.e()
                }
                if (fragment.b_2 >= 4) {
                    callback.h()
                }
                return
            }
            6 -> {
                val callback = first as LifecycleCallback
                val fragment = target as zzd
                // This matches mode 5: a b_2 of 3 calls d, g and e, and skips h.
                if (fragment.b_2 > 0) {
                    val state = fragment.c
                    callback.d(state?.getBundle(second as String))
                }
                if (fragment.b_2 >= 2) {
                    callback.g()
                }
                if (fragment.b_2 >= 3) {
                    callback.e()
                }
                if (fragment.b_2 >= 4) {
                    callback.h()
                }
                return
            }
            7 -> {
                (first as SequentialDisposable)
                        .replace((target as io.reactivex.internal.schedulers.c).a(second as Runnable))
                return
            }
            8 -> {
                val callback = second as com.google.ar.core.x
                val activity = first as InstallActivity
                val installer = target as com.google.ar.core.y
                try {
                    val finished = AtomicBoolean(false)
                    val service = installer.c
                    val packageName = activity.applicationInfo.packageName
                    val bundle = Bundle()
                    bundle.putCharSequence("package.name", "com.google.ar.core")
                    service.d(packageName, Collections.singletonList(bundle), Bundle(),
                            com.google.ar.core.j(activity, callback, this, finished))
                    // Handler() binds to the current thread's Looper, so this mode must run on a
                    // thread that has one. The result callback and the 3000 ms timeout get the
                    // same finished flag.
                    Handler().postDelayed(InstallTimeoutRunnable(activity, callback, this, finished), 3000L)
                } catch (e: RemoteException) {
                    // If the service call fails, the callback goes straight to the fallback, and
                    // no timeout is posted.
                    com.google.ar.core.y.e(activity, callback)
                }
                return
            }
            9 -> {
                val latch = target as CountDownLatch
                val path = first as String
                var file: DexFile? = null
                try {
                    // A ".zip" is loaded through loadDex, with its optimised output at path +
                    // ".tmp". Any other path is opened directly.
                    file = if (path.endsWith(".zip")) DexFile.loadDex(path, path + ".tmp", 0) else DexFile(path)
                    val entries = file.entries()
                    while (entries.hasMoreElements()) {
                        val className = entries.nextElement()
                        // Only class names under the ARouter routes package are collected into the
                        // shared set.
                        if (className.startsWith("com.alibaba.android.arouter.routes")) {
                            (second as HashSet<String>).add(className)
                        }
                    }
                } catch (e: Throwable) {
                    // If opening failed, nothing needs closing. Whichever way this mode ends, the
                    // latch is counted down exactly once.
                    if (file == null) {
                        latch.countDown()
                        return
                    }
                }
                try {
                    file?.close()
                } catch (e: Throwable) {
                }
                latch.countDown()
                return
            }
            10 -> {
                // This placeholder stays "<empty>" only when the code exists but is blank.
                var verificationCodeText = "<empty>"
                val startTime = System.currentTimeMillis()
                val feature = FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_PASSWORD
                FeatureLogGate.d(feature, "AppPresenter",
                        "password_preload phase=start serial=" + (first as String) + " shortSerial=" + (second as String))
                val serialNo = (target as SADPDeviceModel).serialNo
                val shortSerial = DeviceTypeUtils.extractTrailingCode(serialNo)
                // elapsedMs covers this credential lookup.
                val credential = DeviceAccountManager.getCredential(shortSerial)
                val password = credential.password
                val verificationCode = credential.verificationCode
                // Secret values are never written to the log, only whether they are present.
                val builder = StringBuilder(StringUtils.concat("password_preload phase=result serial=", serialNo,
                        " shortSerial=", shortSerial, " elapsedMs=")).append(System.currentTimeMillis() - startTime)
                        .append(" passwordEncoding=base64 passwordB64=")
                        .append(if (password == null) "<null>"
                        else if (password.isEmpty()) "<empty>" else "<redacted>")
                        .append(" verificationCodeB64=")
                if (verificationCode == null) {
                    verificationCodeText = "<null>"
                } else if (!verificationCode.isEmpty()) {
                    verificationCodeText = "<redacted>"
                }
                FeatureLogGate.d(feature, "AppPresenter",
                        builder.append(verificationCodeText).append(" passwordPresent=").append(password != null && !password.isEmpty())
                        .append(" verificationCodePresent=").append(verificationCode != null && !verificationCode.isEmpty()).toString())
                return
            }
            11 -> {
                (first as View).clearAnimation()
                val adapter = (second as WifiListFragment).wifiListAdapter
                // When the adapter is null, the new list is dropped.
                if (adapter != null) {
                    val list = target as ArrayList<Nothing>
                    adapter.data = list
                    adapter.notifyDataSetChanged()
                }
                return
            }
            12 -> {
                val store = target as BufferStore
                // Loading comes first, so the entry map is filled before the lookup.
                store.ensureLoaded()
                // A missing key leaves second[0] as the caller set it.
                val entry = store.entries.get(first as String) as BufferEntry?
                if (entry != null) {
                    (second as Array<Any?>)[0] = entry.read(store.buffer)
                }
                return
            }
            13 -> {
                (first as Array<Any?>)[0] = (second as BufferEntry).read((target as BufferStore).buffer)
                return
            }
            14 -> {
                val entry = first as BufferEntry
                val store = target as BufferStore
                val current = entry.read(store.buffer) as Long?
                val next = (if (current != null) current else 1L) + 1L
                (second as LongArray)[0] = next
                val buffer = store.buffer
                (buffer as Buffer).position(entry.offset)
                buffer.put(2.toByte())
                buffer.putShort(8.toShort())
                buffer.putLong(next)
                return
            }
            else -> {
                val logType = second as LogType
                val logger = target as EventLogger
                val event = first as LogEvent
                try {
                    val database = EventDatabase(logger.application)
                    try {
                        if (EventLogger.shouldRecord(logger, database, event.logKey(),
                                        if (event is TimedLogEvent) event.timestamp() else System.currentTimeMillis())) {
                            val gson = LogEvent.GSON
                            val json = gson.toJson(event)
                            val jsonObject = JSONObject(json)
                            logger.addCommonFields(jsonObject)
                            if (logType == LogType.INSTANT) {
                                try {
                                    // A successful instant send is marked sent and returns without
                                    // saving. The finally block still releases the database.
                                    if (LogSender.send(Collections.singletonList(gson.toJson(event)))) {
                                        val key = event.logKey()
                                        EventDatabase.recordLastReportTime(System.currentTimeMillis(), key)
                                        return
                                    }
                                } catch (e: Exception) {
                                    CommonUtils2.logError(e)
                                }
                            }
                            // Events that are not instant, and instant sends that failed or threw,
                            // are saved for later.
                            EventDatabase.insertEvent(event.logKey(), jsonObject.toString())
                            CommonUtils2.log("log > id=-1 | type=" + logType.name)
                        }
                    } finally {
                        EventDatabase.closeDatabase()
                    }
                } catch (e: Exception) {
                    CommonUtils2.logError(e)
                }
                return
            }
        }
    }
}
