/*
 * Gathers static helpers used across the app: analytics events for LAN device upgrade steps,
 * reboots and device-transfer entry points; launching the Flutter and local H5 screens; showing
 * dialogs; resolving theme color tokens; a small task-combinator layer over Task2; Wi-Fi
 * provisioning encryption; and a shared Gson. reportRalmeNoStatus sorts each upgrade state into
 * its own event or hands it to reportRalmeNoFailure, and reportRalmeNoStart sends the start event
 * on its own. whenAllVarargs builds on whenAllTasks, while completedTask and failedTask make tasks
 * that are already settled. The dialog helpers set state on the dialog or fragment before showing
 * it, so that order of steps matters.
 */
package ezpm.utils

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.util.Base64

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.lxj.xpopup.XPopup

import hik.business.os.ep2.FlutterBridge
import app.strings.logFourParts
import app.ui.manualadd.MultiCallback
import com.google.android.gms.common.internal.Preconditions
import ezpm.util6.CommonUtils2
import ezpm.tasks.DispatchRunnable
import ezpm.tasks.Task
import ezpm.tasks.Task2
import ezpm.tasks.TaskCounter
import ezpm.tasks.TaskExecutors
import ezpm.tokens.ColorTokenResolver
import ezpm.tokens.ThemeTokenCache
import ezpm.crypto2.APEncryptInfo
import app.webviewbridge.WebViewCallbackAdapter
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
import java.util.concurrent.Executor

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Subclasses only have to implement onStateChanged to receive connection status codes; every
 * helper sits in the companion and needs no instance.
 */
abstract class AppUtils2 {
    // onFrameReceived(source, descriptor, index): a kotlinx-serialization element callback, copied here by the shrinker; nothing in the program overrides or calls it.
    abstract fun onStateChanged(connectionStatus: Int)

    companion object {
        @JvmField
        var convergenceApp: ConvergenceApp? = null

        // Cache behind getGson, which builds a new instance only while this is null, so a value
        // assigned here from outside is what getGson returns.
        @JvmField
        var gson: Gson? = null

        // isDigitChar, isNonDelimiterChar, isOutsideZeroToIRange, isDelimiterChar: Ktor's cookie-date parser character classes, copied here by the shrinker; nothing in the program calls them.

        @JvmStatic
        fun reportRalmeNoStatus(status: RalmeNoStatusChange, isAutoUpgrade: Boolean) {
            // A null serial becomes an empty string, so the event maps always hold a non-null
            // value; the failure path gets this defaulted value as well.
            val deviceSerial = status.deviceSerial ?: ""
            // A START status emits nothing here, because reportRalmeNoStart sends the start
            // event.
            if (status.status == LanDeviceUpdateState.RebootSucc.value) {
                // Reboot success carries INFO "0" and no upgrade_status, unlike the other progress
                // events further down.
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
                // Only the Downloaded, Uncompressed and Upgraded states have a process name; any
                // other state maps to the empty string, and the check below then sends no event.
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
            // An empty serial sends no start event at all, whereas reportRalmeNoStatus still
            // reports with an empty serial.
            if (deviceSerial.isEmpty()) return

            // The timestamp pattern gives the day without padding and the month with it, a literal
            // T, then the time and a numeric zone offset, e.g. 5/03/2024T14:02:09 followed by the
            // offset.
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
            // Only an exact match selects the opaque theme, so "connect_device_page?id=1" still
            // gets the transparent background; both extras below carry this choice.
            val useOpaqueTheme = route == "connect_device_page"
            // Logs only when the route is a login or account route; see logRouteDiagnostic.
            route.logRouteDiagnostic(
                "launchIntent useOpaqueTheme=$useOpaqueTheme backgroundMode=${if (useOpaqueTheme) "opaque" else "transparent"}"
            )
            // The intent names CommonFlutterActivity explicitly, so it needs only the context to
            // resolve its target.
            val intent = Intent(context, CommonFlutterActivity::class.java)
                .putExtra("background_mode", if (useOpaqueTheme) "opaque" else "transparent")
                .putExtra("use_opaque_theme", useOpaqueTheme)
            FlutterBridge.instance
            // No route leaves the extra unset, so the activity opens its initial route.
            return intent
                .putExtra("route", route?.let { FlutterBridge.buildRoute(it, args) })
                .putExtra("destroy_engine_with_activity", true)
        }

        @JvmStatic
        fun String?.logRouteDiagnostic(
            message: String
        ) {
            // The query part is dropped before matching. An empty path is logged as "empty" and a
            // null receiver as "null". For example, "account_login?from=x" becomes
            // "account_login".
            val route = this?.substringBefore("?")?.ifEmpty { "empty" } ?: "null"
            // The match ignores case, so "Account_Register_step" matches too; any other route,
            // such as "home", logs nothing.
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
            // The failure state picks the process name; a state outside the four failure values
            // sends "" as process but still sends the event.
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

            // Unlike the progress events, this one also carries the device's error code string
            // under INFO, the error message, and the same package path and disk figures that the
            // start event sends.
            val params = mapOf(
                FlurryAnalysisEnum.INFO.key to status.errorCode.errorCodeString,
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
            // The dialog can be neither hidden nor cancelled, so the user has to go through the
            // form.
            val fragment = LoginV4ImproveCompanyInfoFragment()
            fragment.hideable = false
            fragment.setCancelable(false)
            // These inputs are shared state on the fragment class, not arguments of this instance,
            // and they are written before show so they are in place when the fragment is shown.
            LoginV4ImproveCompanyInfoFragment.selectedCountry = type
            LoginV4ImproveCompanyInfoFragment.registerErrorData = registerErrorDataResponse
            val formList = LoginV4ImproveCompanyInfoFragment.companyFormInfos
            // The shared list is cleared and then refilled, so the forms from an earlier call are
            // replaced rather than added to.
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
            // Picks the dark or light variant of the token, then converts the resolved Compose
            // color to a packed ARGB Int.
            val resolutionMode = if (isDarkMode) ColorResolutionMode.dark else ColorResolutionMode.light
            // A key with no token throws IllegalStateException carrying the key, instead of
            // returning a default color.
            return ThemeTokenCache.tokensFor(productLine).resolveColor(rawKey, resolutionMode)
                ?.toArgb() ?: error("Missing color token for raw key: $rawKey")
        }

        // indexPrefix: ML Kit's own indexed-prefix helper, copied here by the shrinker; nothing in the program calls it.

        @Suppress("SameParameterValue")
        @JvmStatic
        fun resolveColorToken(
            colorTokenResolver: ColorTokenResolver,
            mode: ColorResolutionMode,
            primaryKey: String,
            vararg fallbackKeys: String
        ): Long {
            // Keys are tried in order, primary first. With primary "a" and fallback "b", a null
            // for "a" and a color for "b" returns the color for "b".
            val keys = listOf(primaryKey, *fallbackKeys)
            val resolved = keys.firstNotNullOfOrNull { key ->
                colorTokenResolver.resolveColor(key, mode)
            }
            // The resolved color's value is returned as a Long; when no key resolves, the error
            // lists every key tried, e.g. "a, b".
            return resolved?.value?.toLong()
                ?: error("Missing ai token for keys: ${keys.joinToString()}")
        }

        @JvmStatic
        fun showDeviceSelectDialog(
            context: FragmentActivity,
            shareDevices: ArrayList<SelectCSDevice>,
            confirmClick: (SelectCSDevice) -> Unit,
        ) {
            // Dragging is switched off, and the popup is destroyed on dismiss, so every call needs
            // a fresh dialog instance, as made below.
            val popup = XPopup.Builder(context)
            popup.enableDrag(false)
            popup.isDestroyOnDismiss(true)
            val csDeviceDialog = SelectCSDeviceDialog(context)
            // The list and the confirm callback are set before asCustom and show, so the dialog
            // has them when it opens.
            csDeviceDialog.deviceList = shareDevices
            csDeviceDialog.onConfirmClick = confirmClick
            popup.asCustom(csDeviceDialog)
            csDeviceDialog.show()
        }

        // getTaskResultOrThrow: Play services Tasks' getResultOrThrow, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun requireNonNull(expected: Any?, log: String) {
            // Was a copy of Dagger's Preconditions.checkNotNull (a null throws NullPointerException(log));
            // Dagger's form takes no nullable value from Kotlin, so the JDK's same check does it.
            java.util.Objects.requireNonNull(expected, log)
        }

        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Zero counts as invalid too, so 0 throws as well as negative values.
            if (px <= 0) {
                throw IllegalArgumentException("px must be > 0.")
            }
        }

        @JvmStatic
        fun parseBoolean(value: Any?): Boolean {
            // Numbers are truncated first: 2 gives true, but 0.5 becomes 0 and gives false.
            // Strings accept only "true" in any case or exactly "1", so "yes" and " 1" give false,
            // as does null.
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> value.equals("true", true) || value == "1"
                else -> false
            }
        }

        // createJsonWithConfig: kotlinx-serialization's Json(from, builderAction); its one caller (app.markers2.ApiClientHolder) is asked to call the library's Json { } builder.

        @JvmStatic
        fun openLocalH5(context: Context, externalRes: String?, backParString: String?, url: String) {
            // The asset path is cast to String? so that the String overload of putExtra is chosen
            // for the null value; startActivity runs on whatever context is passed in.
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
            // Success sends the fixed success value; failure appends the exception text straight
            // after the failure value, with no separator.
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

        // requireSet, checkProvidesNonNull: Dagger's Preconditions checks, copied here by the shrinker; nothing in the program calls them.
        // awaitTaskWithTimeout, awaitTask: Play services Tasks.await, copied here by the shrinker; nothing in the program calls them.

        @JvmStatic
        fun whenAllVarargs(vararg taskArr: Task): Task2 {
            // Zero tasks settle at once with an empty list and skip the main-thread continuation.
            if (taskArr.size == 0) {
                return completedTask(Collections.EMPTY_LIST)
            }
            val asList = taskArr.asList()
            val executor = TaskExecutors.mainThreadExecutor
            if (asList.isEmpty()) {
                return completedTask(Collections.EMPTY_LIST)
            }
            // Once all tasks have settled, MultiCallback runs on the main-thread executor with the
            // original list, and its task becomes the result.
            return whenAllTasks(asList).continueWithTask(
                executor,
                MultiCallback(asList)
            )
        }

        @JvmStatic
        fun whenAllTasks(taskArr: List<Task>?): Task2 {
            // A null or empty list gives a task already completed with a null result.
            if (taskArr == null || taskArr.isEmpty()) {
                return completedTask(null)
            }
            // Every element is checked before any listener is attached, so a null anywhere throws
            // NullPointerException and leaves the other tasks untouched.
            val iterator: Iterator<Task?> = taskArr.iterator()
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException("null tasks are not accepted")
                }
            }
            val taskCompletionSource = Task2()
            // A single TaskCounter, built with the task count and the returned Task2, listens for
            // success, failure and cancellation of each task on the direct executor.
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
            // The executor has to be non-null; the returned Task2 is handed back at once while
            // DispatchRunnable runs the callable on that executor.
            Preconditions.checkNotNull(executor, "Executor must not be null")
            val task = Task2()
            executor.execute(DispatchRunnable(3, task, false, callable))
            return task
        }

        @JvmStatic
        fun easeInOutCubic(x: Float, y: Float, z: Float): Float {
            var t = x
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
            // Only the entry types 1 to 5 have a value; any other type sends no event.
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
            // The prompt shows the given string resource with a single OK button and is shown with
            // an empty fragment tag.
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

        // readVarint32, readVarint32Slow, readVarint64, readLittleEndianInt, readLittleEndianLong, readPackedInt32s, decodeBytes, decodeMessageList, parseMessageField, parseUnknownField, parseLengthDelimitedMessage: protobuf's ArrayDecoders, copied here by the shrinker; nothing in the program calls them.
        // lookupNamespaceUri, findPrefixForNamespace: the XML DOM namespace lookups of xmlutil, copied here by the shrinker; nothing in the program calls them.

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
            // A random UUID without dashes gives 32 lowercase hex characters, which the loop below
            // turns into the 16 IV bytes that AES-CBC requires.
            val iv = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
            val digest = MessageDigest.getInstance("SHA-256")
            // The first round is SHA-256 over randomCode followed by salt. For example,
            // iterations=3 means this digest plus 2 more rounds, and iterations of 1 or less keep
            // only this one.
            var keyBytes = digest.digest((randomCode + salt).toByteArray(Charsets.UTF_8))
            // Re-hash the hex form of the digest for the remaining rounds.
            val rounds = iterations - 1
            if (rounds > 0) {
                for (round in 0 until rounds) {
                    val buffer = StringBuffer()
                    for (byte in keyBytes) {
                        // Each byte becomes two lowercase hex digits, with the leading zero
                        // padded; the 64-character string, not the raw bytes, is hashed again.
                        val hex = Integer.toHexString(byte.toInt() and 0xff)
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
            // AES-128 uses the first 16 bytes of the 32-byte digest; the HMAC below keys with all
            // 32.
            val aesKey = ByteArray(16)
            System.arraycopy(keyBytes, 0, aesKey, 0, 16)
            val message = wifiPassword.toByteArray(Charsets.UTF_8)
            // Any cipher failure yields null, and the method then returns null instead of
            // throwing.
            val encrypted: ByteArray? = try {
                val keySpec = SecretKeySpec(aesKey, "AES")
                val ivSpec = IvParameterSpec(ivBytes)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                cipher.doFinal(message)
            } catch (e: Exception) {
                null
            }
            if (encrypted != null) {
                val encryptedPassword = Base64.encodeToString(encrypted, Base64.NO_WRAP) ?: ""
                // The signed content is built by StringPair.concat from the challenge and from the
                // WifiConfig request path with the hex IV, the SSID and the Base64 ciphertext, so
                // the device can check these exact values.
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
                // Only when both the encryption and the HMAC succeed is a result built, holding
                // the Base64 signature, the Base64 ciphertext and the hex IV; any failure gives
                // null.
                if (signature != null) {
                    val encodedSignature = Base64.encodeToString(signature, Base64.NO_WRAP)
                    return APEncryptInfo(encodedSignature, encryptedPassword, iv)
                }
            }
            return null
        }

        @JvmStatic
        fun getGson(): Gson {
            // Double-checked creation: the lock is taken only while the instance is missing, and
            // the second check stops two threads from both building it.
            if (gson == null) {
                synchronized(AppUtils2::class.java) {
                    if (gson == null) {
                        // Numbers read into Object or Map fields become Long when they are
                        // integral and Double otherwise; HTML characters are not escaped, and
                        // lenient parsing accepts malformed JSON.
                        gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().setLenient()
                            .create()
                    }
                }
            }
            return gson!!
        }
    }
}
