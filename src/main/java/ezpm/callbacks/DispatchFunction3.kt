/*
 * Implements one three-argument function whose body is chosen by fd, with f1 to f3 holding values
 * captured at construction and p0 to p2 supplying the call arguments. Kind 3 sends NTP server and
 * time-mode settings to a device as two zipped requests and reports the outcome through a shared
 * OnceResult. Kind 5 posts an operation-log search to the cloud and returns a status code paired
 * with the result JSON. Kind 6 passes a result map to a captured handler. Kinds 8 and 9 run
 * composable content, so their callers must pass a Composer as p1 and the change flags as p2.
 */
package ezpm.callbacks

import android.os.Handler
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import app.voiceinput.ActionDispatcher
import app.flutter.callbacks.ApiResultCallback
import app.flutter.callbacks.SiteCallbackAdapter
import ezpm.aichat2.AiChatQuickSearchOptionUiState as QuickSearchOptionUiState
import app.flutter.bridge.OnceResult
import app.ui.DialogHelper
import ezpm.fallbacks.ErrorFallback
import app.location.DismissListener
import io.reactivex.Observable
import ezpm.richtext.DefaultsHolder
import ui.bridge.DispatchRunnable
import ezpm.scheduler.applyIoMainSingle
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.aichatComposeui.chat.QuickSearchOptionChip
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.EZVIZISAPIService
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeNtpServersParam
import hik.business.os.convergence.model.bean.isapi.request.SystemTimeParam
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder
import hik.common.os.deviceconfigwebview.model.DeviceInfo
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One Function3 serves many call sites. fd picks the body, f1 to f3 are values captured at
 * construction, and p0 to p2 are the call arguments. Any fd without a branch of its own goes
 * to kind 9's body.
 */
class DispatchFunction3(
    val f1: Any?,
    val fd: Int,
    val f2: Any?,
    val f3: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each cast below is an unchecked as-cast, so a value of the wrong type for a kind throws
     * ClassCastException when the function is called, not when it is built. fd values 0 to 2, 4,
     * 7, 10 and any other unmatched number all run the else branch.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? = when (fd) {
        // kinds 0-2: Compose material3 DragHandle / FloatingActionButtonMenu / carousel item shape lambdas, merged here by R8; nothing in the program builds them.
        3 -> {
            // inputs supplies ntpUrl, ntpPort and dstRule; a missing key reads as null.
            val inputs = f1 as Map<String, Any?>
            // isapiTarget selects which ISAPI service instance getOblatixISAPI returns.
            val isapiTarget = f2 as String?
            val onceWrapper = f3 as OnceResult
            val putExtra = p0 as FragmentActivity
            val execute = p1 as DialogHelper?
            val device = p2 as SiteDeviceModel
            // The port falls back to 123 when ntpPort is null, empty or contains any non-digit
            // character, so "8123" gives 8123 while "12a" or "-1" give 123. A digit-only string
            // too large for an Int still reaches toInt and throws.
            val systemTimeNtpServersParam = SystemTimeNtpServersParam().apply {
                id = "1"
                addressingFormatType = "hostname"
                hostName = inputs["ntpUrl"] as String?
                val rawPort = inputs["ntpPort"] as String?
                portNo = if (TextUtils.isEmpty(rawPort) || !TextUtils.isDigitsOnly(rawPort)) 123
                else rawPort!!.toInt()
                synchronizeInterval = "1440"
            }
            val systemTimeParam = SystemTimeParam().apply {
                timeZone = inputs["dstRule"] as String?
                timeMode = "NTP"
                // The local time is taken from the clock at the moment this branch runs and is
                // formatted with the device's default locale.
                localTime = CommonUtils2.formatLocalTime(
                    Calendar.getInstance().timeInMillis,
                    Locale.getDefault(),
                )
            }
            // Both requests are made on this one service instance, so they go to the same target.
            val oblatixISAPI: EZVIZISAPIService = ISAPIRetrofitClient.getInstance().getOblatixISAPI(isapiTarget)
            val setSystemTimeNtpServers: Observable<PTZResponse> =
                oblatixISAPI.setSystemTimeNtpServers(systemTimeNtpServersParam)
            // zip emits only after both requests have emitted, and combines the two responses with
            // the given adapter. onErrorReturn turns a failure in either request into a fallback
            // value, so failed requests also reach the success callback. Both callbacks wrap the
            // same onceWrapper.
            Observable.zip(
                setSystemTimeNtpServers.applyIoMainSingle(),
                oblatixISAPI.setSystemTime(systemTimeParam)
                    .applyIoMainSingle(),
                SiteCallbackAdapter(DispatchingFunction2(24), 6),
            ).onErrorReturn(DismissListener(ErrorFallback(17))).applyIoMainSingle()
                .subscribe(
                    SiteCallbackAdapter(ApiResultCallback(onceWrapper, 8), 7),
                    SiteCallbackAdapter(ApiResultCallback(onceWrapper, 9), 8),
                )
            // The branch returns at once; the outcome arrives later through the subscription
            // callbacks.
            Unit
        }

        // kind 4: body stands inline in BaseExtDevConfigActivity.showAddSubSysDlg (the initListener over nameMaxSize, minSize, this); nothing builds it.

        5 -> {
            val removeJobs = f1 as RemoteConfigActivity
            val deviceOrgCode = f2 as DeviceInfo
            val mainHandler = f3 as Handler
            val piiOwnerUid = p0 as String?
            val dialogHelper = p1 as Map<String, Any?>?
            val country = p2 as String?
            val message: SiteDeviceModelHolder = RemoteConfigActivity.siteDeviceModelHolder
            // These defaults, 500 and an empty string, are what the branch returns when anything
            // throws or when the reply's errorCode is not "0".
            var statusCode = 500
            var siteScopedResourceIds = ""
            // The path is appended directly to the string returned by getCacheUrl().
            val location1 =
                "${CloudRetrofitClient.getInstance().getCacheUrl()}deviceaccess/v1/operation/log/search"
            try {
                val appPackageName = GsonUtils.GSON
                // country must be JSON with a data object holding TimeSpanList. If a key is
                // missing, the list is empty or a value has the wrong shape, the code throws and
                // the exception is caught below.
                val fromJson = appPackageName.fromJson(
                    country,
                    Map::class.java,
                )
                val jsonObject = fromJson["data"] as MutableMap<String, Any?>
                jsonObject["deviceSerial"] = deviceOrgCode.deviceSerial
                val element = jsonObject["TimeSpanList"] as List<*>
                val request = element[0] as Map<String, Any?>
                // For example, data {"TimeSpanList":[{"startTime":"A","endTime":"B"}]} is sent as
                // {"deviceSerial":serial,"beginTime":"A","endTime":"B"}. Only the first time span
                // is used.
                jsonObject["beginTime"] = request["startTime"]
                jsonObject["endTime"] = request["endTime"]
                jsonObject.remove("TimeSpanList")
                val locationResult =
                    Request.Builder().url(location1).post(appPackageName.toJson(jsonObject).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())).build()
                // The call runs synchronously and blocks the calling thread until the response or
                // a failure arrives.
                val locationList: Response = FirebasePerfOkHttpClient.execute(
                    CloudRetrofitClient.getInstance().getOkHttpClient().newCall(locationResult),
                )
                // A null response body throws at the !! and ends in the catch.
                val body = locationList.body!!.string()
                val data = appPackageName.fromJson(body, Map::class.java)
                // errorCode must be a string in the reply; a numeric value would fail this cast.
                val errorCode = data["errorCode"] as String
                val errorBody = data["message"] as String?
                if (errorCode == "0") {
                    val errorCodeList = data["data"]
                    // On success the pair holds the actual HTTP code and the reply's data
                    // re-serialized as JSON, for example (200, "[...]").
                    val code = locationList.code
                    siteScopedResourceIds = appPackageName.toJson(errorCodeList)
                    statusCode = code
                } else {
                    // The error code and message are handed to a runnable on mainHandler's thread,
                    // together with the activity. The returned pair keeps its defaults.
                    mainHandler.post(DispatchRunnable(12, errorCode, removeJobs, errorBody))
                }
            } catch (securityException: Exception) {
                // Every exception is swallowed here, so callers detect failure only through the
                // default pair.
                securityException.printStackTrace()
            }
            Pair(statusCode, siteScopedResourceIds)
        }

        6 -> {
            val moduleName = f1 as MultiFunction1
            val onError = f2 as String?
            val eventBus = f3 as SiteDeviceModel
            // A null path or reason becomes an empty string in the map. A null moduleName is kept
            // as null.
            val request = p0 as Boolean
            val msg = p1 as String?
            val bodyOrPayload = p2 as String?
            moduleName.invoke(
                mapOf(
                    "success" to request, "path" to (msg ?: ""), "reason" to (bodyOrPayload ?: ""),
                    "moduleName" to onError, "siteId" to eventBus.siteId, "deviceSerial" to eventBus.deviceSerial,
                ),
            )
            Unit
        }

        // kind 7: Compose content lambda of GeofenceSettingPage's GeofenceFirstTipSheet (its HzHalfSheet content; source form in GeofenceSettingPage.kt); nothing builds it.

        8 -> {
            // options fills the grid in order; primaryOnSurface holds the ids that are drawn as
            // selected.
            val options = f1 as ArrayList<QuickSearchOptionUiState>
            val primaryOnSurface = f2 as Set<String>
            val onOptionClick = f3 as Function1<QuickSearchOptionUiState, Unit>
            val resultTaskList = p0 as BoxWithConstraintsScope
            val content: @Composable BoxWithConstraintsScope.() -> Unit = {
                val width = ((maxWidth.value - 16f).coerceAtLeast(0f) / 3).toInt().dp
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // chunked(3) lays out rows of at most three chips, so seven options give rows
                    // of 3, 3 and 1.
                    options.chunked(3).forEach { rowOptions ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8f.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            rowOptions.forEach { option ->
                                val selected = primaryOnSurface.contains(option.id)
                                // The click lambda is rebuilt only when onOptionClick or the
                                // option changes, which keeps the chip's onClick stable across
                                // recompositions.
                                val onClick = remember(onOptionClick, option) {
                                    ActionDispatcher(27, onOptionClick, option) as () -> Unit
                                }
                                QuickSearchOptionChip(
                                    Modifier.width(width), option,
                                    selected, onClick,
                                )
                            }
                        }
                    }
                }
            }
            // A composable lambda compiles to a function that also takes the composer and the change flags.
            @Suppress("UNCHECKED_CAST")
            val compiled = content as (BoxWithConstraintsScope, Composer, Int) -> Unit
            // The Composer and flags passed in p1 and p2 are forwarded unchanged to the content.
            compiled(resultTaskList, p1 as Composer, p2 as Int)
            Unit
        }

        // Kind 9, also the default branch.
        else -> {
            // persona becomes LocalTextStyle for everything drawn inside the provided content.
            val persona = f1 as TextStyle
            val imageSource = f2 as String
            val microphoneSessionFlow = f3 as Function1<*, *>
            val state = p0 as DefaultsHolder
            val content: @Composable DefaultsHolder.() -> Unit = {
                CompositionLocalProvider(
                    LocalTextStyle provides persona,
                    rememberComposableLambda(
                        -1499793655,
                        true,
                        ContentDispatch(this, 20, imageSource, microphoneSessionFlow),
                    ) as @Composable () -> Unit,
                )
            }
            @Suppress("UNCHECKED_CAST")
            val compiled = content as (DefaultsHolder, Composer, Int) -> Unit
            // As in kind 8, p1 and p2 must be the caller's Composer and change flags.
            compiled(state, p1 as Composer, p2 as Int)
            Unit
        }

        // kind 10: kotlinx.coroutines' own lambda (a channel's undelivered-element handler), merged here by R8; nothing in the program builds it.

        // old default (setupInputField): body stands inline in AppCommonWidgetImpl.showInputPopup (the layoutCallback over placeHolder, initialValue, textChangedCallback); nothing builds it. Kind 9 is the default now.
    }
}
