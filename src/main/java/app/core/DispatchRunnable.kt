/*
 * Runs one of several unrelated UI, loading and logging jobs chosen by mode, with target, first
 * and second as untyped inputs that each branch casts to the types it needs. Mode 3 pads a
 * LinearLayout, 9 scans a dex file for route class names and releases a latch, 10 logs whether a
 * device credential is present, 11 refreshes a Wi-Fi list adapter, and any other mode reports or
 * stores an analytics event. Passing the wrong argument types for a mode makes run throw
 * ClassCastException. The four fields are final, so each instance always runs the same branch.
 */
package app.core

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ys.yslog.LogType
import dalvik.system.DexFile
import app.device.account.DeviceAccountManager
import ezpm.activitylog.FeatureLogGate
import app.analytics.EventDatabase
import app.analytics.ActivityTracker
import app.analytics.BaseEvent2
import app.analytics.TimedEvent as TimedLogEvent
import ezpm.util6.DeviceTypeUtils
import ezpm.util.AppContext
import ezpm.strings.StringUtils
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.feature.device.config.ui.wireless.WifiListFragment
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.Collections
import java.util.concurrent.CountDownLatch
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

    /**
     * The argument order differs from the first constructor: condition becomes target, val1
     * becomes first and val2 becomes second.
     */
    constructor(val1: Any?, val2: Any?, condition: Any?, val3: Boolean, mode: Int) {
        this.mode = mode
        this.first = val1
        this.second = val2
        this.target = condition
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (mode) {
            // Modes 0-2, 4-8 and 12-14: Firebase/GMS (activity listeners, cloud messaging, lifecycle fragments, Crashlytics report queue), RxJava, ARCore and GrowingIO's own lambdas, merged here by R8; nothing in the program builds them.
            3 -> {
                val leftView: View = first as FrameLayout
                // measure(0, 0) asks each side view for its natural size with no limit, because 0
                // is an UNSPECIFIED MeasureSpec of size 0.
                leftView.measure(0, 0)
                val measuredWidth = leftView.measuredWidth
                val rightView: View = second as RelativeLayout
                rightView.measure(0, 0)
                // Padding both ends by the wider side keeps the middle content centred. For side
                // widths 40 and 64, both paddings become 64.
                val max = Math.max(measuredWidth, rightView.measuredWidth)
                (target as LinearLayout).setPadding(max, 0, max, 0)
                return
            }
            9 -> {
                val latch = target as CountDownLatch
                val path = first as String
                var file: DexFile? = null
                try {
                    // A .zip path goes through loadDex, which writes an optimized copy to path +
                    // ".tmp". Any other path is opened directly.
                    file = if (path.endsWith(".zip")) DexFile.loadDex(path, path + ".tmp", 0) else DexFile(path)
                    val entries = file.entries()
                    while (entries.hasMoreElements()) {
                        val className = entries.nextElement()
                        // Only class names under the ARouter routes package are added to the
                        // HashSet passed in second.
                        if (className.startsWith("com.alibaba.android.arouter.routes")) {
                            (second as HashSet<String>).add(className)
                        }
                    }
                } catch (e: Throwable) {
                    // If opening failed there is nothing to close, so the latch is released right
                    // away. If the scan failed after opening, names found so far stay in the set
                    // and the file is still closed. On every path the latch is counted down once,
                    // so a waiting thread is not left blocked.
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
                var verificationCodeText = "<empty>"
                val startTime = System.currentTimeMillis()
                val feature = FeatureLogManager.LogFeature.DEVICE_CONFIG_SADP_PASSWORD
                // The start line takes its serials from first and second, but the lookup below
                // uses the serialNo of the SADPDeviceModel in target.
                FeatureLogGate.log(feature, "AppPresenter",
                        "password_preload phase=start serial=" + (first as String) + " shortSerial=" + (second as String))
                val serialNo = (target as SADPDeviceModel).serialNo
                // Credentials are looked up by the trailing code taken from the full serial, and
                // elapsedMs covers this lookup.
                val shortSerial = DeviceTypeUtils.extractTrailingCode(serialNo)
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
                // verificationCodeText keeps "<empty>" when the code is an empty string.
                if (verificationCode == null) {
                    verificationCodeText = "<null>"
                } else if (!verificationCode.isEmpty()) {
                    verificationCodeText = "<redacted>"
                }
                FeatureLogGate.log(feature, "AppPresenter",
                        builder.append(verificationCodeText).append(" passwordPresent=").append(password != null && !password.isEmpty())
                        .append(" verificationCodePresent=").append(verificationCode != null && !verificationCode.isEmpty()).toString())
                return
            }
            11 -> {
                (first as View).clearAnimation()
                // If the fragment has no adapter, the list is dropped and only the animation is
                // cleared.
                val adapter = (second as WifiListFragment).wifiListAdapter
                if (adapter != null) {
                    val list = target as ArrayList<Nothing>
                    adapter.wifiInfoList = list
                    adapter.notifyDataSetChanged()
                }
                return
            }
            else -> {
                // Every mode not matched above lands here, so target, first and second must then
                // hold an ActivityTracker, a BaseEvent2 and a LogType.
                val logType = second as LogType
                val logger = target as ActivityTracker
                val event = first as BaseEvent2
                try {
                    val database = EventDatabase(logger.application)
                    try {
                        // The report check uses the event's systemName and a time: a
                        // TimedLogEvent's own createTime, otherwise the current time. Events it
                        // rejects are neither sent nor stored.
                        if (ActivityTracker.shouldReport(logger, database, event.systemName,
                                        if (event is TimedLogEvent) event.createTime else System.currentTimeMillis())) {
                            val gson = BaseEvent2.gson
                            val json = gson.toJson(event)
                            val jsonObject = JSONObject(json)
                            // Common fields are added before the branch, so the sent copy and the
                            // stored copy carry the same fields.
                            logger.addCommonFields(jsonObject)
                            // Only INSTANT events try an upload first. All other types go straight
                            // to insertEvent.
                            if (logType == LogType.INSTANT) {
                                try {
                                    // A successful instant send is marked sent and returns without
                                    // saving. The finally block still releases the database.
                                    // The event upload: AppContext.submitStatistics posts a list of event JSON strings, true on success.
                                    if (AppContext.submitStatistics(Collections.singletonList(jsonObject.toString()))) {
                                        val key = event.systemName
                                        EventDatabase.recordLastReportTime(System.currentTimeMillis(), key)
                                        return
                                    }
                                } catch (e: Exception) {
                                    CommonUtils2.logWarning(e)
                                }
                            }
                            // This is reached by non-instant events and by instant ones whose
                            // upload returned false or threw, so a failed send is kept in the
                            // database instead of being lost.
                            EventDatabase.insertEvent(event.systemName, jsonObject.toString())
                            CommonUtils2.logDebug("log > id=-1 | type=" + logType.name)
                        }
                    } finally {
                        EventDatabase.closeDatabase()
                    }
                } catch (e: Exception) {
                    // Any exception here, including from opening the database, JSON conversion or
                    // insertEvent, is logged as a warning and the event is dropped.
                    CommonUtils2.logWarning(e)
                }
                return
            }
        }
    }
}
