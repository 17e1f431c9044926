package app.executors

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Parcel
import android.text.TextUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ezpm.callbacks.SwitchFunction2
import ezpm.navigation3.CipherProvider
import app.parcel.SsidCodec
import hik.common.os.commonwidget.theme.OSCWColorTheme
import app.voiceinput.HzVoiceInputColors
import app.widget.ColoredAction
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.EventId
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.Key
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.Value
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.remoteconfig.model.ViewType
import java.io.Closeable
import java.io.File
import java.io.IOException

// The app.parcel.Loggable2 supertype (in no file) went: nothing reads a ContentHelpers as one; writeNullableParcel stays as a plain member.
abstract class ContentHelpers : CipherProvider {

    companion object {
        @JvmField
        var fileProvider: SwitchFunction2? = null

        @JvmStatic
        fun matchesCountryPhone(country: String, text: String): Boolean {
            // Returns true for every country except the Ecuador code. For that code the text must
            // be exactly 13 digits starting with "001", as in "0015930000000".
            return !((country == PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() && !(text.length == 13 && text.startsWith("001") && TextUtils.isDigitsOnly(text))))
        }

        // newIidExecutor: Firebase Instance ID's own executor factory, copied here by the shrinker; nothing in the program calls it.

        // parseCookieDate and requireField: Ktor's cookie date parser, copied here by the shrinker; nothing in the program calls them.

        // alignNumbers and buildNumberDoc: kotlinx-datetime's padded-number format builders, copied here by the shrinker; nothing in the program calls them.

        // runUnconfined: kotlinx-coroutines' startUndispatchedOrReturnIgnoreTimeout, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun createColoredAction(context: Context, resId: Int, action: () -> Unit): ColoredAction {
            val color: Int = ContextCompat.getColor(context, resId)
            return ColoredAction(action, color)
        }

        // requireJsonEncoder and requireJsonDecoder: kotlinx-serialization's asJsonEncoder / asJsonDecoder checks, copied here by the shrinker; nothing in the program calls them.

        @JvmStatic
        fun trackDeviceAddType(addType: String) {
            val params: Map<String, String> = mapOf(Key.RESULT.key to addType)
            FlurryReporter.logEvent(EventId.SITE_EVENT.eventId, params)
        }

        @JvmStatic
        fun applyIoMain(upstream: io.reactivex.Completable): io.reactivex.Completable {
            return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun <T> applyIoMain(upstream: io.reactivex.Observable<T>): io.reactivex.Observable<T> =
            applyIoMainSingle(upstream)

        @JvmStatic
        fun <T> applyIoMain(upstream: io.reactivex.Single<T>): io.reactivex.Single<T> =
            applyIoMainMaybe(upstream)

        @JvmStatic
        fun <T> applyIoMainSingle(upstream: io.reactivex.Observable<T>): io.reactivex.Observable<T> {
            return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun <T> applyIoMainMaybe(upstream: io.reactivex.Single<T>): io.reactivex.Single<T> {
            return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun bindProcessToWifi(context: Context) {
            try {
                val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networks: Array<Network> = connectivityManager.allNetworks
                // Every Wi-Fi network found is bound in turn, and each binding replaces the
                // previous one, so the last Wi-Fi entry in allNetworks wins. Any exception is
                // printed and swallowed.
                for (network: Network in networks) {
                    val networkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(network)
                    if (networkInfo?.type == ConnectivityManager.TYPE_WIFI) {
                        connectivityManager.bindProcessToNetwork(network)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (_: IOException) {
            }
        }

        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun voiceInputColors(): HzVoiceInputColors {
            // Written against the AppTheme token schema (colors.text / background / brand / divider /
            // ctrl / icon, gradients.voiceInput) and another field order of HzVoiceInputColors; each
            // slot takes the AppColors token of its field's role: the AI search
            // tokens for the container, text and gradients, the input field's tokens for the borders
            // and disabled container (as InputColorTokens), core text / icon / danger / ctrl for the rest.
            val colors = OSCWColorTheme.currentColors()
            val search = colors.ai.comp.search
            val aiBrandDisabled = colors.ai.core.brand.cAiBrandDis
            // These gradient stops are fixed literals and do not follow the theme. The first two
            // stops repeat at the end.
            val brush: List<Color> = listOf(
                Color(0xFFFFEEF3),
                Color(0xFFF7ECFF),
                Color(0xFFEAF0FF),
                Color(0xFFFFEEF3),
                Color(0xFFF7ECFF)
            )
            return HzVoiceInputColors(
                container = search.cAiSearch,
                containerDisabled = Color(colors.core.ctrl.ctrl2thDisabled.toULong()),
                listeningContainer = search.cAiSearchWeak,
                border = Color(colors.comp.field.fieldBorder.toULong()),
                focusedBorder = Color(colors.core.ctrl.ctrl.toULong()),
                errorBorder = Color(colors.core.danger.danger.toULong()),
                unifiedGradientColors = listOf(
                    Color(search.cAiSearchBorder.searchBorder01.toULong()),
                    Color(search.cAiSearchBorder.searchBorder02.toULong()),
                    Color(search.cAiSearchBorder.searchBorder03.toULong())
                ),
                disabledGradientColors = listOf(
                    Color(aiBrandDisabled.brandColor01.toULong()),
                    Color(aiBrandDisabled.brandColor02.toULong()),
                    Color(aiBrandDisabled.brandColor03.toULong())
                ),
                listeningContainerBrushColors = brush,
                placeholder = Color(colors.core.text.txt3th.toULong()),
                text = search.cAiSearchTxt,
                textDisabled = Color(colors.core.text.txtDis.toULong()),
                assistive = Color(colors.core.text.txt2th.toULong()),
                error = Color(colors.core.danger.danger.toULong()),
                icon = Color(colors.core.icon.cIc.toULong()),
                iconDisabled = Color(colors.core.icon.cIcDis.toULong()),
                primaryActionDisabled = Color(colors.core.ctrl.ctrlDisabled.toULong()),
                primaryActionContent = Color(colors.core.icon.cIcOnColor.toULong()),
                bottomBarContent = Color(colors.core.icon.cIc2th.toULong())
            )
        }

        // drawableToBitmap: coil's own DrawableUtils bitmap conversion, copied here by the shrinker; its only caller is ezpm.image2.ResourceFetcher, itself an uncalled copy of coil's resource fetcher.

        // buildRegistration and buildBindingModule: Firebase components' library-version registrations, copied here by the shrinker; nothing in the program calls them.
        // createLifecycleScope: Koin's Android lifecycle scope builder, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun dpToPx(context: Context): Int {
            val metrics: android.util.DisplayMetrics = context.resources.displayMetrics
            // This gives 5 dp in pixels, rounded half up. For example, density 2.75 gives 13.75 +
            // 0.5, which truncates to 14.
            return (metrics.density * 5 + 0.5f).toInt()
        }

        @JvmStatic
        fun getDeviceConfigFile(context: Context, type: ViewType): File {
            // A non-null result from fileProvider wins and must be a File, or the cast throws
            // ClassCastException. Without external storage, getExternalFilesDir returns null and
            // the name alone becomes a relative path.
            fileProvider?.invoke(context, type)?.let { return it as File }
            val dir = context.getExternalFilesDir(null)
            return File(dir, "deviceConfigHPC")
        }

        // describeValue: xmlutil's own descriptor formatting, copied here by the shrinker; nothing in the program calls it.

        // getRequestManager: coil's own view request manager lookup, copied here by the shrinker; nothing in the program calls it.

        @JvmStatic
        fun trackMigrateResult(result: Value) {
            val params: Map<String, String> = mapOf(Key.MIGRATE_RESULT.key to result.value)
            FlurryReporter.logEvent(EventId.DEVICE_ADD_EVENT_5.eventId, params)
        }

        @JvmStatic
        fun ssidEquals(ssid: String, SSID: String, ignoreCase: Boolean): Boolean {
            // An empty or null value on either side never matches, even if both are empty.
            if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(SSID)) {
                return false
            }
            var result: Boolean = ssid == SSID
            if (ignoreCase) {
                result = ssid.equals(SSID, ignoreCase = true)
            }
            if (result) {
                return true
            }
            // Only the first argument is decoded before the second comparison. SSID is always
            // compared as given.
            val addDecodeSsid: String = SsidCodec.decode(ssid)
            return if (ignoreCase) {
                addDecodeSsid.equals(SSID, ignoreCase = true)
            } else addDecodeSsid == SSID
        }
    }

    // canHandle(ezpm.ec.b1) (true for every target unless overridden; likely kotlinx-coroutines' CoroutineDispatcher.isDispatchNeeded default), copied here by the shrinker; nothing in the program calls or overrides it.

    abstract fun isFullScreen(): Boolean
    abstract fun showBottomSheet(activity: FragmentActivity)
    abstract fun showFullScreen(activity: FragmentActivity)
    // handleMessage and writeValue / readValue (via writeNullableParcel / readNullableParcel): roles merged here that nothing in the program calls; the route subclasses implement only the three members above.
    open fun handleMessage(m: String) {
        throw UnsupportedOperationException("${javaClass.name} handles no messages")
    }
    override fun navigate(activity: FragmentActivity) {
        // The subclass picks the presentation. isFullScreen is queried on every call, not cached.
        if (isFullScreen()) {
            showFullScreen(activity)
        } else {
            showBottomSheet(activity)
        }
    }

    fun writeNullableParcel(value: Any?, parcel: Parcel) {
        if (value == null) {
            // The -1 marker must stay in step with readNullableParcel, which tests for exactly -1.
            parcel.writeInt(-1)
        } else {
            parcel.writeInt(1)
            writeValue(value, parcel)
        }
    }

    fun readNullableParcel(parcel: Parcel): Any? {
        // magic number -1 means `null`
        return if (parcel.readInt() != -1) {
            readValue(parcel)
        } else {
            null
        }
    }

    open fun writeValue(value: Any, parcel: Parcel) {
        throw UnsupportedOperationException("${javaClass.name} writes no parcel values")
    }

    open fun readValue(parcel: Parcel): Any {
        throw UnsupportedOperationException("${javaClass.name} reads no parcel values")
    }
}
