package ezpm.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.util.Base64

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.gtm.zzfc
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.m
import com.google.crypto.tink.shaded.protobuf.u
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.lxj.xpopup.XPopup

import hik.business.os.ep2.FlutterBridge as ObjectFactory
import ezpm.util3.PrefixFormatter
import app.search.EndpointFilter
import app.strings.logFourParts
import ezpm.hu.ParseState
import app.ui.manualadd.MultiCallback
import com.google.android.gms.common.internal.Preconditions as Preconditions2
import ezpm.ji.IntArrayList
import ezpm.ji.ProtoList
import ezpm.ji.ProtoSchema
import ezpm.util6.CommonUtils2
import ezpm.tasks.BlockingCallback
import ezpm.tasks.DispatchRunnable
import ezpm.tasks.Task
import ezpm.tasks.Task2
import ezpm.tasks.TaskCounter
import ezpm.tasks.TaskExecutors
import ezpm.tokens.ColorTokenResolver
import ezpm.tokens.ThemeTokenCache
import ezpm.dom.DomNodeWrapper
import ezpm.dom.XmlAttr
import ezpm.dom.XmlElementWrapper
import app.serial.descriptor.SerialDescriptor
import ezpm.q11.DelegatingNode
import ezpm.crypto2.APEncryptInfo
import app.webviewbridge.WebViewCallbackAdapter
import app.serial.model.ConcreteRecordB
import app.serial.model.FlagSet
import app.serial.model.JsonConfig
import app.serial.model.JsonConfiguration
import app.serial.document.XmlTransformable
import ezpm.dispatch21.ActionSource
import ezpm.serialmodule.SerializersModules
import app.log.Logger2
import ezpm.dialog10.DialogBuilder

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.DeviceAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.site.cloudstorage.view.SelectCSDeviceDialog
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.ep2.activity.CommonFlutterActivity
import hik.hpc.webview.module.LocalH5Activity

import unnamed.CommonUtils2 as StringPair

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

abstract class AppUtils2 {
    abstract fun onFrameReceived(source: ActionSource, descriptor: SerialDescriptor, index: Int)
    abstract fun onStateChanged(connectionStatus: Int)

    companion object {
        @JvmField
        var convergenceApp: ConvergenceApp? = null

        @JvmField
        var gson: Gson? = null

        @JvmStatic
        fun isDigitChar(c: Char): Boolean {
            // ':' is the character right after '9', so this matches '0' to '9'.
            return '0' <= c && c < ':'
        }

        // Complement of isDelimiterChar within the Latin-1 range.
        @JvmStatic
        fun isNonDelimiterChar(c: Char): Boolean {
            return c >= '\u0000' && c < '\t' || '\n' <= c && c < ' ' || '0' <= c && c < ':' || c == ':' ||
                    'a' <= c && c < '{' || 'A' <= c && c < '[' || '\u007f' <= c && c < '\u0100'
        }

        @JvmStatic
        fun isOutsideZeroToIRange(c: Char): Boolean {
            return c >= '\u0000' && c < '0' || 'J' <= c && c < '\u0100'
        }

        @JvmStatic
        fun isDelimiterChar(c: Char): Boolean {
            return c == '\t' || ' ' <= c && c < '0' || ';' <= c && c < 'A' || '[' <= c && c < 'a' ||
                    '{' <= c && c < '\u007f'
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun reportRalmeNoStatus(status: RalmeNoStatusChange, isAutoUpgrade: Boolean) {
            val deviceSerial = status.deviceSerial ?: ""
            // A START status emits nothing here, because reportRalmeNoStart sends the start
            // event.
            if (status.status == LanDeviceUpdateState.RebootSucc.value) {
                val params = mapOf(
                    FlurryAnalysisEnum.INFO.key to "0",
                    "process" to "rebot",
                    "serial_no" to deviceSerial,
                    "timestamp" to SimpleDateFormat(
                        "d/MM/yyyy'T'HH:mm:ssZZZZZ",
                        Locale.getDefault()
                    ).format(
                        System.currentTimeMillis()
                    ),
                    "isLatest" to if (isAutoUpgrade) "true" else "false"
                )
                FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_UPGRADE_RESULT.key, params)
                return
            } else if (status.status == LanDeviceUpdateState.DownloadFailed.value ||
                status.status == LanDeviceUpdateState.UncompressFailed.value ||
                status.status == LanDeviceUpdateState.UpgradeFail.value ||
                status.status == LanDeviceUpdateState.RebootFail.value
            ) {
                // Failure states are handed to reportRalmeNoFailure, which adds the error code,
                // message and disk figures.
                reportRalmeNoFailure(deviceSerial, status, isAutoUpgrade)
                return
            } else if (status.status != LanDeviceUpdateState.START.value) {
                val process = when (status.status) {
                    LanDeviceUpdateState.Downloaded.value -> {
                        "download"
                    }

                    LanDeviceUpdateState.Uncompressed.value -> {
                        "uncompress"
                    }

                    LanDeviceUpdateState.Upgraded.value -> {
                        "upgrade"
                    }

                    else -> {
                        ""
                    }
                }
                // States with no mapped process name send no event.
                if (process.isNotEmpty()) {
                    val hashMap = mapOf(
                        "process" to process,
                        "serial_no" to deviceSerial,
                        "timestamp" to SimpleDateFormat(
                            "d/MM/yyyy'T'HH:mm:ssZZZZZ",
                            Locale.getDefault()
                        ).format(System.currentTimeMillis()),
                        "upgrade_status" to status.status.toString(),
                        "isLatest" to if (isAutoUpgrade) "true" else "false"
                    )
                    FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_UPGRADE_RESULT.key, hashMap)
                }
            }
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun reportRalmeNoStart(deviceSerial: String, isAutoUpgrade: Boolean) {
            // An empty serial sends no event.
            if (deviceSerial.isEmpty()) return

            val params = mapOf(
                "process" to "start",
                "serial_no" to deviceSerial,
                "timestamp" to SimpleDateFormat(
                    "d/MM/yyyy'T'HH:mm:ssZZZZZ",
                    Locale.getDefault()
                ).format(
                    System.currentTimeMillis()
                ),
                "package_path" to RalmeNoHelper.UPGRADE_PACKAGE_PATH,
                "disk_volum" to (
                        CommonUtils2.formatBytes(StatFs(Environment.getExternalStorageDirectory().path).availableBytes.toFloat()) +
                                "/" + CommonUtils2.formatBytes(StatFs(Environment.getExternalStorageDirectory().path).totalBytes.toFloat())
                        ),
                "isLatest" to if (isAutoUpgrade) "true" else "false"
            )
            FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_UPGRADE_RESULT.key, params)
        }

        @JvmStatic
        fun createFlutterIntent(
            context: Context,
            route: String?,
            args: Map<String, Any?>?
        ): Intent {
            val prevRoute = CommonFlutterActivity.currentRoute
            Logger2.debug(
                "CommonFlutterActivity",
                "launchIntent route: $route"
            )
            // Only this route gets the opaque background. Every other route is transparent.
            val useOpaqueTheme = route == "connect_device_page"
            route.logRouteDiagnostic(
                "launchIntent useOpaqueTheme=$useOpaqueTheme backgroundMode=${if (useOpaqueTheme) "opaque" else "transparent"}"
            )
            val intent = Intent(context, CommonFlutterActivity::class.java)
                .putExtra("background_mode", if (useOpaqueTheme) "opaque" else "transparent")
                .putExtra("use_opaque_theme", useOpaqueTheme)
            ObjectFactory.instance
            // No route leaves the extra unset, so the activity opens its initial route.
            return intent
                .putExtra("route", route?.let { ObjectFactory.buildRoute(it, args) })
                .putExtra("destroy_engine_with_activity", true)
        }

        @JvmStatic
        fun String?.logRouteDiagnostic(
            message: String
        ) {
            // The query part is dropped before matching. A null receiver logs as "null" and an
            // empty route as "empty". For example, "Login_page?x=1" is logged as "Login_page".
            val route = this?.substringBefore("?")?.ifEmpty { "empty" } ?: "null"
            // Logging happens only for routes containing login, account_register or account_auth,
            // in any case.
            if (route.contains("login", ignoreCase = true) || route.contains(
                    "account_register",
                    true
                ) || route.contains("account_auth", true)
            ) {
                logFourParts(
                    "route=", route, " ", message, "account_login.page_diagnostic"
                )
            }
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun reportRalmeNoFailure(
            deviceSerial: String,
            status: RalmeNoStatusChange,
            isAutoUpgrade: Boolean
        ) {
            val process = when (status.status) {
                LanDeviceUpdateState.DownloadFailed.value -> {
                    "download"
                }

                LanDeviceUpdateState.UncompressFailed.value -> {
                    "uncompress"
                }

                LanDeviceUpdateState.UpgradeFail.value -> {
                    "upgrade"
                }

                LanDeviceUpdateState.RebootFail.value -> {
                    "rebot"
                }

                else -> {
                    ""
                }
            }

            val params = mapOf(
                FlurryAnalysisEnum.INFO.key to status.errorCode.getErrorCodeString(),
                "process" to process,
                "serial_no" to deviceSerial,
                "timestamp" to SimpleDateFormat(
                    "d/MM/yyyy'T'HH:mm:ssZZZZZ",
                    Locale.getDefault()
                ).format(
                    System.currentTimeMillis()
                ),
                "package_path" to RalmeNoHelper.UPGRADE_PACKAGE_PATH,
                "disk_volum" to (
                        CommonUtils2.formatBytes(StatFs(Environment.getExternalStorageDirectory().path).availableBytes.toFloat()) +
                                "/" + CommonUtils2.formatBytes(StatFs(Environment.getExternalStorageDirectory().path).totalBytes.toFloat())
                        ),
                "upgrade_status" to status.status.toString(),
                "msg" to status.errorMsg,
                "isLatest" to if (isAutoUpgrade) "true" else "false"
            )
            FlurryReporter.logEvent(FlurryAnalysisEnum.LAN_UPGRADE_RESULT.key, params)
        }

        @JvmStatic
        fun showImproveCompanyInfoDialog(
            activity: FragmentActivity,
            type: Int,
            registerErrorDataResponse: RegisterErrorDataResponse,
            companyFormList: List<CompanyFormInfoBean>
        ) {
            val fragment = LoginV4ImproveCompanyInfoFragment()
            fragment.hideable = false
            fragment.setCancelable(false)
            // These are shared fields on the fragment class, so the most recent call decides what
            // every instance shows.
            LoginV4ImproveCompanyInfoFragment.selectedCountry = type
            LoginV4ImproveCompanyInfoFragment.registerErrorData = registerErrorDataResponse
            val formList = LoginV4ImproveCompanyInfoFragment.companyFormInfos
            // The list is cleared before filling, so entries from an earlier call do not remain.
            formList.clear()
            formList.addAll(companyFormList)
            fragment.show(activity.supportFragmentManager)
        }

        @JvmStatic
        fun getColorArgb(
            rawKey: String,
            productLine: HzProductLine,
            isDarkMode: Boolean
        ): Int {
            val resolutionMode = if (isDarkMode) ColorResolutionMode.dark else ColorResolutionMode.light
            // A missing token throws an IllegalStateException instead of falling back to a default
            // colour.
            return ThemeTokenCache.tokensFor(productLine).resolveColor(rawKey, resolutionMode)
                ?.toArgb() ?: error("Missing color token for raw key: $rawKey")
        }

        @JvmStatic
        fun indexPrefix(index: Int, prefix: String): String {
            // Zero and negative indexes are reported and give an empty string.
            if (index <= 0) {
                zzfc.zzb("index out of range for prefix", prefix)
                return ""
            } else {
                return PrefixFormatter.format(index, prefix)
            }
        }

        @Suppress("SameParameterValue")
        @JvmStatic
        fun resolveColorToken(
            colorTokenResolver: ColorTokenResolver,
            mode: ColorResolutionMode,
            primaryKey: String,
            vararg fallbackKeys: String
        ): Long {
            val keys = listOf(primaryKey, *fallbackKeys)
            // Keys are tried in order and the first one that resolves wins. If none resolves, the
            // method throws.
            val resolved = keys.firstNotNullOfOrNull { key ->
                colorTokenResolver.resolveColor(key, mode)
            }
            return resolved?.value?.toLong()
                ?: error("Missing ai token for keys: ${keys.joinToString()}")
        }

        @JvmStatic
        fun showDeviceSelectDialog(
            context: FragmentActivity,
            shareDevices: ArrayList<SelectCSDevice>,
            confirmClick: (SelectCSDevice) -> Unit,
        ) {
            val popup = XPopup.Builder(context)
            popup.enableDrag(false)
            popup.isDestroyOnDismiss(true)
            val csDeviceDialog = SelectCSDeviceDialog(context)
            csDeviceDialog.deviceList = shareDevices
            csDeviceDialog.onConfirmClick = confirmClick
            popup.asCustom(csDeviceDialog)
            csDeviceDialog.show()
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResultOrThrow(
            task: Task
        ): Any? {
            // This expects a completed task. A task that failed without being cancelled ends up
            // wrapped in an ExecutionException.
            if (task.isSuccessful()) {
                return task.getResult()
            }
            // If the task did not succeed, this cast requires a Task2, so any other Task type
            // throws a ClassCastException here.
            if ((task as Task2).isCanceled()) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.getException())
        }

        @JvmStatic
        fun requireNonNull(expected: Any?, log: String) {
            if (expected == null) {
                throw NullPointerException(log)
            }
        }

        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Zero is rejected as well as negative values.
            if (px <= 0) {
                throw IllegalArgumentException("px must be > 0.")
            }
        }

        @JvmStatic
        fun parseBoolean(value: Any?): Boolean {
            // Numbers are truncated before the test, so 2.7 is true and 0.5 is false. Strings are
            // true only for "true" in any case or "1", so "yes" is false.
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", true) || value == "1"
                else -> false
            }
        }

        @JvmStatic
        fun createJsonWithConfig(from: JsonConfig, builderAction: FlagSet.() -> Unit): ConcreteRecordB {
            val builder = FlagSet()
            val configuration = from.configuration
            builder.flagA = configuration.prettyPrint
            builder.flagB = configuration.allowSpecialFloatingPointValues
            builder.flagC = configuration.encodeDefaults
            builder.flagD = configuration.ignoreUnknownKeys
            val indent = configuration.indent
            builder.flagE = configuration.explicitNulls
            val classDiscriminator = configuration.classDiscriminator
            val discriminatorMode = configuration.classDiscriminatorMode
            val useArrayPolymorphism = configuration.useArrayPolymorphism
            builder.flagF = configuration.coerceInputValues
            builder.flagG = configuration.isLenient
            val module = from.module
            val allowStructuredMapKeys = configuration.allowStructuredMapKeys
            builder.builderAction()
            // indent is read from the source configuration before builderAction runs, so
            // builderAction cannot change it. Only a four-space indent is accepted.
            val useDefaultIdent = indent == "    "
            require(useDefaultIdent) { "Indent should not be specified when default printing mode is used" }

            // The arguments are positional and their order differs from the order the flags are
            // set above. Reorder them only together with the JsonConfiguration constructor.
            val conf = JsonConfiguration(
                builder.flagA,
                builder.flagC,
                builder.flagD,
                builder.flagG,
                builder.flagB,
                indent,
                builder.flagE,
                classDiscriminator,
                builder.flagF,
                useArrayPolymorphism,
                discriminatorMode,
                allowStructuredMapKeys
            )
            val json = ConcreteRecordB(conf, module)
            // The filter is bound only for a non-empty module.
            if (module != SerializersModules.EMPTY_MODULE) {
                module.bind(EndpointFilter(conf))
            }
            return json
        }

        @JvmStatic
        fun openLocalH5(context: Context, externalRes: String?, backParString: String?, url: String) {
            Intent(context, LocalH5Activity::class.java)
                .putExtra("key_assets_path", null as String?)
                .putExtra("key_external_path", externalRes)
                .putExtra("params", backParString)
                .putExtra("url", url)
                .let(context::startActivity)
        }

        /**
         * @param exception 重启失败的原因
         */
        @JvmStatic
        fun reportRebootResult(exception: String, success: Boolean) {
            val params: Map<String, String>
            // The exception text is sent only on failure, appended directly to the failure value.
            if (success) {
                params = mapOf(
                    DeviceAnalysis.Key.REBOOT_RESULT.key to DeviceAnalysis.Value.REBOOT_SUCCESS.value,
                )
            } else {
                params = mapOf(
                    DeviceAnalysis.Key.REBOOT_RESULT.key to DeviceAnalysis.Value.REBOOT_FAIL.value + exception
                )
            }
            FlurryReporter.logEvent(DeviceAnalysis.EventId.DEVICE_EVENT_4.eventId, params)
        }

        @JvmStatic
        fun requireSet(type: Class<*>, value: Any?) {
            if (value == null) {
                // canonicalName is null for anonymous and local classes, so the message then
                // begins with "null".
                throw IllegalStateException(type.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun checkProvidesNonNull(key: Any?) {
            if (key == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun awaitTaskWithTimeout(task: Task, timeout: Long, unit: TimeUnit): Any? {
            // This blocks the calling thread, so the main and handler threads are refused.
            Preconditions2.checkNotMainThread("Must not be called on the main application thread")
            Preconditions2.checkNotGoogleApiHandlerThread()
            Preconditions2.checkNotNull(task, "Task must not be null")
            Preconditions2.checkNotNull(unit, "TimeUnit must not be null")
            if (task.isComplete()) {
                return getTaskResultOrThrow(task)
            }
            // Listeners run on the direct executor, so whichever thread completes the task counts
            // down the latch while this thread is blocked.
            val callback = BlockingCallback(0)
            val executor = TaskExecutors.directExecutor
            task.addOnSuccessListener(executor, callback)
            task.addOnFailureListener(executor, callback)
            task.addOnCanceledListener(executor, callback)
            // On timeout the task keeps running. Only this wait is abandoned.
            if (!callback.latch.await(timeout, unit)) {
                throw TimeoutException("Timed out waiting for Task")
            }
            return getTaskResultOrThrow(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: Task): Any? {
            Preconditions2.checkNotMainThread("Must not be called on the main application thread")
            Preconditions2.checkNotGoogleApiHandlerThread()
            Preconditions2.checkNotNull(task, "Task must not be null")
            if (task.isComplete()) {
                return getTaskResultOrThrow(task)
            }
            val callback = BlockingCallback(0)
            val executor = TaskExecutors.directExecutor
            task.addOnSuccessListener(executor, callback)
            task.addOnFailureListener(executor, callback)
            task.addOnCanceledListener(executor, callback)
            callback.latch.await()
            return getTaskResultOrThrow(task)
        }

        @JvmStatic
        fun whenAllVarargs(vararg taskArr: Task): Task2 {
            // With no tasks, the result is an already completed task holding an empty list.
            if (taskArr.size == 0) {
                return completedTask(Collections.EMPTY_LIST)
            }
            val asList = taskArr.asList()
            val executor = TaskExecutors.mainThreadExecutor
            if (asList.isEmpty()) {
                return completedTask(Collections.EMPTY_LIST)
            }
            // The continuation runs on the main thread executor.
            return whenAllTasks(asList).continueWithTask(
                executor,
                MultiCallback(asList)
            )
        }

        @JvmStatic
        fun whenAllTasks(taskArr: List<Task>?): Task2 {
            // A null or empty list gives an already completed task with a null result.
            if (taskArr == null || taskArr.isEmpty()) {
                return completedTask(null)
            }
            // Every element is checked before any listener is attached, so a null element leaves
            // the other tasks without listeners.
            val iterator: Iterator<Task?> = taskArr.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            val taskCompletionSource = Task2()
            // The counter is created with the list size. Each task reports success, failure or
            // cancellation to it once.
            val countDownLatch = TaskCounter(taskArr.size, taskCompletionSource)
            for (task in taskArr) {
                val executor = TaskExecutors.directExecutor
                task.addOnSuccessListener(executor, countDownLatch)
                task.addOnFailureListener(executor, countDownLatch)
                task.addOnCanceledListener(executor, countDownLatch)
            }
            return taskCompletionSource
        }

        @JvmStatic
        fun callAsync(callable: Callable<*>, executor: Executor): Task2 {
            Preconditions2.checkNotNull(executor, "Executor must not be null")
            val task = Task2()
            // The returned task completes only when the executor runs the runnable.
            executor.execute(DispatchRunnable(3, task, false, callable))
            return task
        }

        @JvmStatic
        fun easeInOutCubic(x: Float, y: Float, z: Float): Float {
            var t = x
            // t is elapsed time in units of half the duration. The curve starts at 0 when x is 0,
            // reaches y / 2 at the midpoint and reaches y at x = z. For example, x = z / 4 gives y
            // / 16.
            t = t / (z / 2f)
            return if (t < 1f) {
                y / 2f * t * t * t + 0f
            } else {
                t -= 2f
                y / 2f * (t * t * t + 2f) + 0f
            }
        }

        @JvmStatic
        fun reportDeviceTransferEntry(entryType: Int) {
            // Only entry types 1 to 5 are reported. Any other value sends no event.
            val entry = when (entryType) {
                1 -> {
                    DeviceAnalysis.Value.HC_DEVICE_TRANSFER_ENTRY_1.value
                }

                2 -> {
                    DeviceAnalysis.Value.HC_DEVICE_TRANSFER_ENTRY_2.value
                }

                3 -> {
                    DeviceAnalysis.Value.HC_DEVICE_TRANSFER_ENTRY_3.value
                }

                4 -> {
                    DeviceAnalysis.Value.HC_DEVICE_TRANSFER_ENTRY_4.value
                }

                5 -> {
                    DeviceAnalysis.Value.HC_DEVICE_TRANSFER_ENTRY_5.value
                }

                else -> {
                    ""
                }
            }

            if (entry.isNotEmpty()) {
                val params = mapOf(
                    DeviceAnalysis.Key.ENTRY.key to entry
                )
                FlurryReporter.logEvent(DeviceAnalysis.EventId.HC_DEVICE_TRANSFER_EVENT.eventId, params)
            }
        }

        @JvmStatic
        fun completedTask(result: Any?): Task2 {
            val task = Task2()
            task.setResult(result)
            return task
        }

        @JvmStatic
        fun showAlertDialog(@StringRes content: Int, activity: FragmentActivity) {
            DialogBuilder().apply {
                mode = 2
                variant = 3
                hint = activity.getString(content)
                button = activity.getString(R.string.kOSCVGOK)
                positiveListener = WebViewCallbackAdapter(20)
            }.buildPrompt().show(activity.supportFragmentManager, "")
        }

        @JvmStatic
        fun failedTask(exception: Exception): Task2 {
            val task = Task2()
            task.setException(exception)
            return task
        }

        @JvmStatic
        fun readVarint32(buffer: ByteArray, pos: Int, out: ParseState): Int {
            // This is the one-byte fast path: values 0..127 are the byte itself. A negative byte
            // has its continuation bit set, and readVarint32Slow takes over from the next index.
            val i2 = pos + 1
            val b = buffer[pos]
            if (b >= 0) {
                out.intResult = b.toInt()
                return i2
            }
            return readVarint32Slow(b.toInt(), buffer, i2, out)
        }

        @JvmStatic
        fun readLittleEndianLong(data: ByteArray, offset: Int): Long {
            // Each byte is masked with 255 to stop sign extension. The first byte is the least
            // significant.
            return (data[offset].toLong() and 255) or
                    ((data[offset + 1].toLong() and 255) shl 8) or
                    ((data[offset + 2].toLong() and 255) shl 16) or
                    ((data[offset + 3].toLong() and 255) shl 24) or
                    ((data[offset + 4].toLong() and 255) shl 32) or
                    ((data[offset + 5].toLong() and 255) shl 40) or
                    ((data[offset + 6].toLong() and 255) shl 48) or
                    ((data[offset + 7].toLong() and 255) shl 56)
        }

        @JvmStatic
        fun readPackedInt32s(
            tag: Int,
            data: ByteArray,
            offset: Int,
            limit: Int,
            list: ProtoList,
            state: ParseState
        ): Int {
            val protoList = list as IntArrayList
            var pos = readVarint32(data, offset, state)
            protoList.addInt(state.intResult)
            // The first value is read at offset because the caller has already consumed its tag.
            // After that, each loop step reads a tag and then a value, for as long as the tag
            // repeats.
            while (pos < limit) {
                val next = readVarint32(data, pos, state)
                // On a different tag, pos is left in front of that tag, so the caller reads it
                // again as the next field.
                if (tag != state.intResult) break
                pos = readVarint32(data, next, state)
                protoList.addInt(state.intResult)
            }
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeBytes(data: ByteArray, offset: Int, state: ParseState): Int {
            val pos = readVarint32(data, offset, state)
            val byteSize = state.intResult
            // The size comes from a varint and can decode as negative, so it is rejected before
            // any copy.
            if (byteSize < 0) {
                throw InvalidProtocolBufferException.negativeSize()
            }
            if (byteSize > data.size - pos) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            // A zero length reuses the shared empty ByteString instead of allocating one.
            if (byteSize == 0) {
                state.value = ByteString.EMPTY
                return pos
            }
            // copyFrom copies the bytes, so later changes to data do not affect the stored value.
            state.value = ByteString.copyFrom(data, pos, byteSize)
            return pos + byteSize
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeMessageList(
            messageSchema: ProtoSchema,
            tag: Int,
            data: ByteArray,
            offset: Int,
            limit: Int,
            list: ProtoList,
            state: ParseState
        ): Int {
            val message = messageSchema.newInstance()
            var pos = parseLengthDelimitedMessage(message, messageSchema, data, offset, limit, state)
            messageSchema.makeImmutable(message)
            state.value = message
            list.add(message)
            // Each further element must carry the same tag. A different tag stops the loop and
            // leaves pos on it for the caller.
            while (pos < limit) {
                val next = readVarint32(data, pos, state)
                if (tag != state.intResult) break
                val nextMessage = messageSchema.newInstance()
                pos = parseLengthDelimitedMessage(nextMessage, messageSchema, data, next, limit, state)
                messageSchema.makeImmutable(nextMessage)
                state.value = nextMessage
                list.add(nextMessage)
            }
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseMessageField(
            message: Any?,
            messageSchema: ProtoSchema,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            tag: Int,
            state: ParseState
        ): Int {
            val messageInfo = messageSchema as m
            // This shares the same depth counter and limit of 100 as parseLengthDelimitedMessage
            // and the group case of parseUnknownField.
            state.depth++
            if (state.depth >= 100) {
                throw InvalidProtocolBufferException.recursionLimitExceeded()
            }
            val end = messageInfo.A(
                message, buffer, pos, limit, tag, state
            )
            state.depth--
            state.value = message
            return end
        }

        @JvmStatic
        fun readVarint32Slow(
            firstByte: Int,
            buffer: ByteArray,
            pos: Int,
            out: ParseState
        ): Int {
            // Only the low 7 bits of each byte carry data, and a set top bit means another byte
            // follows. For example, the bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 300, and the
            // method returns the index after 0x02.
            var result = firstByte and 127
            val i2 = pos + 1
            var b = buffer[pos].toInt()
            if (b >= 0) {
                out.intResult = result or (b shl 7)
                return i2
            }
            result = result or ((b and 127) shl 7)
            val i3 = i2 + 1
            b = buffer[i2].toInt()
            if (b >= 0) {
                out.intResult = result or (b shl 14)
                return i3
            }
            result = result or ((b and 127) shl 14)
            val i4 = i3 + 1
            b = buffer[i3].toInt()
            if (b >= 0) {
                out.intResult = result or (b shl 21)
                return i4
            }
            result = result or ((b and 127) shl 21)
            var i5 = i4 + 1
            b = buffer[i4].toInt()
            if (b >= 0) {
                out.intResult = result or (b shl 28)
                return i5
            }
            // The fifth byte is shifted by 28, so only its low 4 bits fit in an Int. A negative
            // int32 is written as 10 bytes. For -1 (ff ff ff ff ff ff ff ff ff 01), the first five
            // bytes already set all 32 bits, and the rest are consumed without changing the
            // result.
            result = result or ((b and 127) shl 28)
            // Skip the remaining bytes of an over-long varint.
            var i6 = i5
            while (true) {
                i6 = i5 + 1
                if (buffer[i5] >= 0) {
                    break
                }
                i5 = i6
            }
            out.intResult = result
            return i6
        }

        @JvmStatic
        fun lookupNamespaceUri(node: DelegatingNode, prefix: String): String? {
            if (node !is XmlTransformable) return null
            val attributes = (node as XmlElementWrapper).getAttributes()
            val list = ArrayList<XmlAttr>()
            val length = attributes.nodeMap.length
            for (i2 in 0 until length) {
                val item = attributes.item(i2) as XmlAttr
                // An empty prefix matches the default declaration named "xmlns". Any other prefix
                // matches the "xmlns:prefix" form.
                if ((prefix == "" && item.node.localName == "xmlns") || (item.node
                        .prefix == "xmlns" && item.node.localName == prefix)
                ) {
                    list.add(item)
                }
            }

            // Only the first matching declaration counts. If none is found, the search moves to
            // the parent, and it ends with null at the top or at a node that is not
            // XmlTransformable.
            val attr = list.firstOrNull()
            val value = attr?.getValue()
            if (value != null) {
                return value
            }

            (node as DomNodeWrapper).getParentNode()?.let { parent ->
                return lookupNamespaceUri(parent, prefix)
            }
            return null
        }

        @JvmStatic
        fun readVarint64(
            buffer: ByteArray,
            pos: Int,
            out: ParseState
        ): Int {
            val i2 = pos + 1
            val first = buffer[pos].toLong()
            if (first >= 0L) {
                out.longResult = first
                return i2
            }
            // After the first byte, 7 more bits are added per byte until a byte with the top bit
            // clear, so a 10-byte varint ends with a shift of 63. The returned index points just
            // past the last byte read.
            var seek = pos + 2
            var b = buffer[i2].toInt()
            var result = (first and 127L) or ((b and 127).toLong() shl 7)
            var offset = 7
            while (b < 0) {
                b = buffer[seek].toInt()
                offset += 7
                result = result or ((b and 127).toLong() shl offset)
                seek += 1
            }
            out.longResult = result
            return seek
        }

        @JvmStatic
        fun readLittleEndianInt(data: ByteArray, offset: Int): Int {
            // Little-endian order: the bytes 01 02 03 04 give 0x04030201.
            return (data[offset].toInt() and 255) or
                    ((data[offset + 1].toInt() and 255) shl 8) or
                    ((data[offset + 2].toInt() and 255) shl 16) or
                    ((data[offset + 3].toInt() and 255) shl 24)
        }

        @JvmStatic
        fun findPrefixForNamespace(
            current: XmlTransformable,
            namespaceUri: String,
            seen: LinkedHashSet<String>
        ): String? {
            val attributes = (current as XmlElementWrapper).getAttributes()
            val length = attributes.nodeMap.length

            for (i in 0 until length) {
                val attrNode = attributes.item(i) as XmlAttr
                val actualAttr = attrNode.node

                if (actualAttr.prefix == "xmlns") {
                    if (attrNode.getValue() == namespaceUri && !seen.contains(actualAttr.localName)) {
                        return actualAttr.localName
                    }
                    val localName = actualAttr.localName ?: attrNode.getName()
                    // Prefixes declared closer to the start node are recorded. An outer
                    // declaration that reuses one of them is shadowed, so it is never returned.
                    seen += localName
                } else {
                    val prefix = actualAttr.prefix
                    if (prefix.isNullOrBlank() && actualAttr.localName == "xmlns") {
                        when {
                            attrNode.getValue() == namespaceUri && !seen.contains(actualAttr.localName) -> {
                                // An empty string means the namespace is the default one.
                                return ""
                            }

                            else -> {
                                seen += ""
                            }
                        }
                    }
                }
            }

            val parent = (current as DomNodeWrapper).getParentNode() as? XmlTransformable
            return parent?.let { findPrefixForNamespace(it, namespaceUri, seen) }
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseUnknownField(
            tag: Int,
            data: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: u,
            state: ParseState
        ): Int {
            // The tag packs the field number above three wire-type bits. For example, tag 0x0A is
            // field 1, wire type 2. Field number 0 is never valid.
            val fieldNumber = tag ushr 3
            if (fieldNumber == 0) {
                throw InvalidProtocolBufferException.invalidTag()
            }
            val wireType = tag and 7
            val pos: Int
            // Wire types 0 to 5 are handled here: varint, fixed64, length-delimited, start group,
            // end group and fixed32. Types 6 and 7 are rejected.
            when (wireType) {
                0 -> {
                    pos = readVarint64(data, position, state)
                    unknownFields.d(tag, state.longResult)
                }

                1 -> {
                    unknownFields.d(tag, readLittleEndianLong(data, position))
                    pos = position + 8
                }

                2 -> {
                    // The length is checked against the whole array, not against limit.
                    val offset = readVarint32(data, position, state)
                    val byteSize = state.intResult
                    if (byteSize < 0) {
                        throw InvalidProtocolBufferException.negativeSize()
                    } else if (byteSize > data.size - offset) {
                        throw InvalidProtocolBufferException.truncatedMessage()
                    } else {
                        if (byteSize == 0) {
                            unknownFields.d(tag, ByteString.EMPTY)
                        } else {
                            unknownFields.d(
                                tag, ByteString.copyFrom(data, offset, byteSize)
                            )
                        }

                        pos = offset + byteSize
                    }
                }

                3 -> {
                    val unknownGroupFields = u.c()
                    // The matching end tag is the same field number with wire type 4. For field 2,
                    // the start tag is 19 and the end tag is 20.
                    val endTag = (fieldNumber shl 3) or 4
                    state.depth++
                    if (state.depth >= 100) {
                        throw InvalidProtocolBufferException.recursionLimitExceeded()
                    }
                    // Nested fields go into a fresh set and are parsed recursively until the end
                    // tag. Running past limit without seeing it is a parse failure.
                    var currentPosition = position
                    var nextTag = 0
                    while (true) {
                        if (currentPosition >= limit) break
                        currentPosition = readVarint32(data, currentPosition, state)
                        nextTag = state.intResult
                        if (nextTag == endTag) break
                        currentPosition = parseUnknownField(
                            nextTag, data, currentPosition, limit, unknownGroupFields, state
                        )
                    }
                    state.depth--
                    if (currentPosition <= limit && nextTag == endTag) {
                        unknownFields.d(tag, unknownGroupFields)
                        pos = currentPosition
                    } else {
                        throw InvalidProtocolBufferException.parseFailure()
                    }
                }

                // An end-group tag is only valid when the group loop above consumes it. Reaching
                // it here means there was no matching start.
                4 -> {
                    throw InvalidProtocolBufferException.invalidTag()
                }

                5 -> {
                    unknownFields.d(tag, readLittleEndianInt(data, position))
                    pos = position + 4
                }

                else -> throw InvalidProtocolBufferException.invalidTag()
            }
            return pos
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseLengthDelimitedMessage(
            message: Any?,
            messageSchema: ProtoSchema,
            buffer: ByteArray,
            pos: Int,
            limit: Int,
            out: ParseState
        ): Int {
            var i2 = pos + 1
            var i3 = buffer[pos].toInt()
            if (i3 < 0) {
                i2 = readVarint32Slow(i3, buffer, i2, out)
                i3 = out.intResult
            }
            // The declared length must fit between the body start and the caller's limit. For
            // example, the prefix 0x03 followed by three body bytes returns pos + 4.
            if (i3 < 0 || i3 > limit - i2) {
                throw InvalidProtocolBufferException.truncatedMessage()
            }
            // Every nested message adds one level of depth, and 100 levels are refused. This
            // bounds recursion on deeply nested or hostile input.
            out.depth++
            if (out.depth >= 100) {
                throw InvalidProtocolBufferException.recursionLimitExceeded()
            }
            val end = i2 + i3
            messageSchema.mergeFrom(
                message, buffer, i2, end, out
            )
            out.depth--
            out.value = message
            return end
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun encryptWifiConfig(
            iterations: Int,
            randomCode: String,
            salt: String,
            wifiSSId: String,
            wifiPassword: String,
            challenge: String
        ): APEncryptInfo? {
            // A random UUID without dashes is 32 hex characters. These become the 16 IV bytes
            // AES-CBC needs, and the same hex string is sent as the iv parameter.
            val iv = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
            val digest = MessageDigest.getInstance("SHA-256")
            // The first round hashes randomCode + salt. With iterations of 1 or less, this single
            // SHA-256 is the key material.
            var keyBytes = digest.digest((randomCode + salt).toByteArray(Charsets.UTF_8))
            // Re-hash the hex form of the digest for the remaining rounds.
            val rounds = iterations - 1
            if (rounds > 0) {
                for (round in 0 until rounds) {
                    val buffer = StringBuffer()
                    for (byte in keyBytes) {
                        val hex = Integer.toHexString(byte.toInt() and 0xff)
                        // Single-digit bytes get a leading zero, so each round hashes exactly 64
                        // lowercase hex characters. For example, 0x0a becomes "0a", not "a".
                        if (hex.length == 1) {
                            buffer.append("0")
                        }
                        buffer.append(hex)
                    }
                    keyBytes = digest.digest(buffer.toString().toByteArray(Charsets.UTF_8))
                }
            }
            val ivSize = iv.length / 2
            val ivBytes = ByteArray(ivSize)
            for (i in 0 until ivSize) {
                val start = i * 2
                ivBytes[i] = iv.substring(start, start + 2).toInt(16).toByte()
            }
            // AES uses only the first 16 of the 32 digest bytes, which gives AES-128. The HMAC
            // further down uses all 32.
            val aesKey = ByteArray(16)
            System.arraycopy(keyBytes, 0, aesKey, 0, 16)
            val message = wifiPassword.toByteArray(Charsets.UTF_8)
            val encrypted: ByteArray? = try {
                val keySpec = SecretKeySpec(aesKey, "AES")
                val ivSpec = IvParameterSpec(ivBytes)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                cipher.doFinal(message)
            } catch (e: Exception) {
                null
            }
            // A failure in either the cipher or the MAC ends with null rather than an exception.
            if (encrypted != null) {
                val encryptedPassword = Base64.encodeToString(encrypted, Base64.NO_WRAP) ?: ""
                // The signed text contains the SSID in clear and the Base64 ciphertext, so both
                // are covered by the HMAC. Only the password is encrypted.
                val signContent = StringPair.concat(
                    challenge,
                    StringPair.concat("/PreNetwork/WifiConfig?format=json&iv=", iv, wifiSSId, encryptedPassword)
                )
                val signature: ByteArray? = try {
                    val data = signContent.toByteArray(Charsets.UTF_8)
                    val mac = Mac.getInstance("HmacSHA256")
                    mac.init(SecretKeySpec(keyBytes, "HmacSHA256"))
                    mac.doFinal(data)
                } catch (e: Exception) {
                    null
                }
                if (signature != null) {
                    // NO_WRAP keeps the Base64 output on one line, so it can be sent as a single
                    // value.
                    val encodedSignature = Base64.encodeToString(signature, Base64.NO_WRAP)
                    return APEncryptInfo(encodedSignature, encryptedPassword, iv)
                }
            }
            return null
        }

        @JvmStatic
        fun getGson(): Gson {
            // The instance is checked again inside the lock, so two threads that both see null
            // build only one Gson.
            if (gson == null) {
                synchronized(AppUtils2::class.java) {
                    if (gson == null) {
                        // Untyped numbers are parsed as Long when they are integral and as Double
                        // otherwise, so "5" becomes 5L and "5.5" becomes 5.5. HTML characters such
                        // as '<' are written as they are, not escaped.
                        gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().setLenient()
                            .create()
                    }
                }
            }
            return gson!!
        }
    }
}
