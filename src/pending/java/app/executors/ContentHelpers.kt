package app.executors

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Parcel
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ezpm.callbacks.SwitchFunction2
import org.koin.android.ext.android.getKoin
import ezpm.navigation3.CipherProvider
import app.parcel.Loggable2
import app.parcel.SsidCodec
import app.theme.AppTheme
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import app.voiceinput.HzVoiceInputColors
import app.widget.ColoredAction
import coil3.core.R
import coil3.size.Scale
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.EventId
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.Key
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis.Value
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.remoteconfig.model.ViewType
import io.ktor.http.InvalidCookieDateException
import io.ktor.util.date.Month
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import org.koin.androidx.scope.registerScopeForLifecycle

abstract class ContentHelpers : Loggable2, CipherProvider {

    companion object {
        @JvmField
        var fileProvider: SwitchFunction2? = null

        @JvmStatic
        fun matchesCountryPhone(country: String, text: String): Boolean {
            // Returns true for every country except the Ecuador code. For that code the text must
            // be exactly 13 digits starting with "001", as in "0015930000000".
            return !((country == PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() && !(text.length == 13 && text.startsWith("001") && TextUtils.isDigitsOnly(text))))
        }

        @JvmStatic
        fun newIidExecutor(): ThreadPoolExecutor {
            // Core size 0, maximum 1 and an unbounded queue mean at most one worker runs tasks in
            // submission order. ThreadPoolExecutor still starts that worker when none exists, and
            // it exits after 30 seconds idle.
            return ThreadPoolExecutor(
                0,
                1,
                30L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                ezpm.tf.a("firebase-iid-executor")
            )
        }

        @JvmStatic
        fun parseCookieDate(source: String): ezpm.hx0.d {
            val parser = ezpm.r20.a(source, 3)
            val builder = ezpm.hx0.e()
            parser.b(ezpm.md0.i(12))
            while (parser.c_2 < source.length) {
                if (parser.p(ezpm.md0.i(13))) {
                    val start: Int = parser.c_2
                    parser.b(ezpm.md0.i(14))
                    val dateTokenMaybe: String = source.substring(start, parser.c_2)
                    // The first rule that accepts the token wins; the rest are skipped.
                    run handled@{
                        // Each token goes to the first rule whose field is still unset and that
                        // accepts it, in the order time, day-of-month, month, year. Once a field
                        // is filled, later tokens of the same shape fall through to the next rule.
                        if (builder.c == null || builder.b == null || builder.a == null) {
                            val timeParser = ezpm.r20.a(dateTokenMaybe, 3)
                            val startIdx: Int = timeParser.c_2
                            if (timeParser.a(ezpm.mw0.m.j)) {
                                timeParser.a(ezpm.mw0.m.k)
                                val value: String = dateTokenMaybe.substring(startIdx, timeParser.c_2)
                                val hours: Int = value.toInt()
                                if (timeParser.a(ezpm.mw0.m.f)) {
                                    val startIdx1: Int = timeParser.c_2
                                    if (timeParser.a(ezpm.mw0.m.l)) {
                                        timeParser.a(ezpm.mw0.m.m)
                                        val value1: String = dateTokenMaybe.substring(startIdx1, timeParser.c_2)
                                        val minutes: Int = value1.toInt()
                                        if (timeParser.a(ezpm.mw0.m.g)) {
                                            val startIdx2: Int = timeParser.c_2
                                            if (timeParser.a(ezpm.mw0.m.n)) {
                                                timeParser.a(ezpm.mw0.m.o)
                                                val value2: String = dateTokenMaybe.substring(startIdx2, timeParser.c_2)
                                                val seconds: Int = value2.toInt()
                                                if (timeParser.a(ezpm.mw0.m.h)) {
                                                    timeParser.b(ezpm.mw0.m.i)
                                                }
                                                builder.c = hours
                                                builder.b = minutes
                                                builder.a = seconds
                                                return@handled
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (builder.d == null) {
                            val dateParser = ezpm.r20.a(dateTokenMaybe, 3)
                            val startIdx3: Int = dateParser.c_2
                            if (dateParser.a(ezpm.mw0.m.d)) {
                                dateParser.a(ezpm.mw0.m.e)
                                val value3: String = dateTokenMaybe.substring(startIdx3, dateParser.c_2)
                                val dayOfMonth: Int = value3.toInt()
                                if (dateParser.a(ezpm.mw0.m.b)) {
                                    dateParser.b(ezpm.mw0.m.c)
                                }
                                builder.d = dayOfMonth
                                return@handled
                            }
                        }
                        // A month needs at least three characters and matches when the token
                        // begins with a month's value, ignoring case, so longer spellings also
                        // match. The first entry in Month.entries order wins.
                        if (builder.e == null && dateTokenMaybe.length >= 3) {
                            for (month: Month in Month.entries) {
                                if (dateTokenMaybe.startsWith(month.value, ignoreCase = true)) {
                                    builder.e = month
                                    return@handled
                                }
                            }
                        }
                        if (builder.f == null) {
                            val yearParser = ezpm.r20.a(dateTokenMaybe, 3)
                            val startIdx4: Int = yearParser.c_2
                            var matchedYear: Boolean = true
                            // The token counts as a year only if the first two characters pass
                            // ezpm.mw0.m.r. Up to two more may then pass ezpm.mw0.m.s, so the year
                            // has two to four such characters.
                            for (yearCounter in 0..1) {
                                if (!yearParser.a(ezpm.mw0.m.r)) {
                                    matchedYear = false
                                    break
                                }
                            }
                            if (matchedYear) {
                                for (yearCounter1 in 0..1) {
                                    yearParser.a(ezpm.mw0.m.s)
                                }
                                val value4: String = yearParser.b_2.substring(startIdx4, yearParser.c_2)
                                val year: Int = value4.toInt()
                                if (yearParser.a(ezpm.mw0.m.p)) {
                                    yearParser.b(ezpm.mw0.m.q)
                                }
                                builder.f = year
                            }
                        }
                    }
                    parser.b(ezpm.md0.i(15))
                }
            }
            // Two-digit years are widened here: 70..99 becomes 1970..1999 and 0..69 becomes
            // 2000..2069, so "94" yields 1994 and "05" yields 2005. Years of three or more digits
            // pass through unchanged.
            if (builder.f in IntRange(70, 99)) {
                builder.f = (builder.f as Int) + 1900
            } else if (builder.f in IntRange(0, 69)) {
                builder.f = (builder.f as Int) + 2000
            }
            // Fields are checked in this order, so when several are missing, the message names the
            // first of day-of-month, month, year and time.
            requireField(builder.d, source, "day-of-month")
            requireField(builder.e, source, "month")
            requireField(builder.f, source, "year")
            requireField(builder.c, source, "time")
            requireField(builder.b, source, "time")
            requireField(builder.a, source, "time")
            // Range checks run only after every field is present, so the casts below cannot meet
            // null.
            if ((builder.d as Int) !in IntRange(1, 31)) {
                throw InvalidCookieDateException(source, "day-of-month not in [1,31]")
            }
            if ((builder.f as Int) < 1601) {
                throw InvalidCookieDateException(source, "year >= 1601")
            }
            if ((builder.c as Int) > 23) {
                throw InvalidCookieDateException(source, "hours > 23")
            }
            if ((builder.b as Int) > 59) {
                throw InvalidCookieDateException(source, "minutes > 59")
            }
            if ((builder.a as Int) > 59) {
                throw InvalidCookieDateException(source, "seconds > 59")
            }
            return ezpm.hx0.a.a(
                builder.a as Int,
                builder.b as Int,
                builder.c as Int,
                builder.d as Int,
                builder.e as Month,
                builder.f as Int
            )
        }

        @JvmStatic
        fun alignNumbers(
            start: Int?,
            stop: Int?,
            lengthLimit: Int?,
            setter: ezpm.g01.p,
            name: String,
            allowMinus: Boolean
        ): ezpm.i01.o {
            // start must be non-null, or this throws NullPointerException. With allowMinus, every
            // bound moves up by one to make room for the leading "-".
            val realStart: Int = start!! + if (allowMinus) 1 else 0
            val realEnd: Int = when {
                stop != null -> {
                    stop + if (allowMinus) 1 else 0
                }

                else -> {
                    Int.MAX_VALUE
                }
            }
            // A null lengthLimit counts as 0. fixedEnd then drops to 0 or below, and the early
            // return below hands back a single number document.
            val realLimit: Int = lengthLimit ?: 0
            val fixedEnd: Int = kotlin.math.min(realEnd, realLimit)
            if (realStart >= fixedEnd) {
                return buildNumberDoc(allowMinus, setter, name, realStart, realEnd)
            }
            var result: ezpm.i01.o = buildNumberDoc(allowMinus, setter, name, realStart, realStart)
            var modsFront: Int = realStart
            // Each pass adds the next width nextMods and pairs it with a space followed by the
            // narrower result built so far. For example, realStart 1 with fixedEnd 3 gives two
            // passes, for widths 2 and 3.
            while (modsFront < fixedEnd) {
                val nextMods: Int = ++modsFront
                result = ezpm.i01.o(
                    emptyList(),
                    listOf(
                        buildNumberDoc(allowMinus, setter, name, nextMods, nextMods),
                        ezpm.i01.m.a(
                            listOf(
                                ezpm.i01.o(listOf(ezpm.i01.p(" ")), emptyList()),
                                result
                            )
                        )
                    )
                )
            }
            // If the limit exceeds the end, the result is padded by the difference. For example,
            // realEnd 2 and realLimit 5 add three spaces. If the limit is lower, widths
            // realLimit+1..realEnd are offered ahead of the padded result.
            if (realLimit > realEnd) {
                val shiftCount: Int = realLimit - realEnd
                result = ezpm.i01.m.a(
                    listOf(
                        ezpm.i01.o(listOf(ezpm.i01.p(" ".repeat(shiftCount))), emptyList()),
                        result
                    )
                )
            } else if (realLimit == realEnd) {
                return result
            } else {
                result = ezpm.i01.o(
                    emptyList(),
                    listOf(
                        buildNumberDoc(allowMinus, setter, name, realLimit + 1, realEnd),
                        result
                    )
                )
            }
            return result
        }

        @JvmStatic
        fun buildNumberDoc(
            signed: Boolean,
            separator: ezpm.g01.p,
            value: String,
            anchor: Int,
            threshold: Int
        ): ezpm.i01.o {
            // threshold must be at least 1, or at least 2 when signed, because the "-" takes one
            // position. Otherwise this throws IllegalStateException.
            if (threshold < (if (signed) 1 else 0) + 1) {
                throw IllegalStateException("Check failed.")
            }
            val lead = buildList {
                if (signed) {
                    add(ezpm.i01.p("-"))
                }
                add(
                    ezpm.i01.f(
                        listOf(
                            ezpm.i01.t(
                                anchor - if (signed) 1 else 0,
                                threshold - if (signed) 1 else 0,
                                separator,
                                value,
                                signed
                            )
                        )
                    )
                )
            }
            val trail: List<ezpm.i01.o> = emptyList()
            return ezpm.i01.o(lead, trail)
        }

        @JvmStatic
        fun <T> runUnconfined(
            node: ezpm.vz0.r<T>,
            isTopLevelCoroutine: Boolean,
            handle: ezpm.vz0.r<T>,
            block: suspend ezpm.vz0.r<T>.() -> T
        ): Any? {
            val result: Any? = try {
                block.startCoroutineUninterceptedOrReturn(handle, node)
            } catch (dispatched: DispatchException) {
                node.U(ezpm.pz0.t(dispatched.cause, false))
                throw dispatched.cause
            } catch (e: Throwable) {
                ezpm.pz0.t(e, false)
            }
            val state: Any? = if (result !== COROUTINE_SUSPENDED) {
                val resultState: Any? = node.V(result)
                // When node.V answers ezpm.pz0.k0.e, the call is reported as suspended even though
                // the block returned.
                if (resultState === ezpm.pz0.k0.e) COROUTINE_SUSPENDED
                else {
                    node.k0()
                    if (resultState is ezpm.pz0.t) {
                        if (isTopLevelCoroutine) throw resultState.a
                        else {
                            val cause = resultState.a
                            // Outside a top-level coroutine, a timeout raised by this same node
                            // yields the block's own outcome. That is its returned value, or its
                            // own exception rethrown. Any other failure is rethrown as the
                            // completion cause.
                            if (cause is TimeoutCancellationException && cause.coroutine === node) {
                                if (result is ezpm.pz0.t) throw result.a else result
                            } else throw resultState.a
                        }
                    } else {
                        ezpm.pz0.k0.p(resultState)
                    }
                }
            } else {
                COROUTINE_SUSPENDED
            }
            return state
        }

        @JvmStatic
        fun createColoredAction(context: Context, resId: Int, action: () -> Unit): ColoredAction {
            val color: Int = ContextCompat.getColor(context, resId)
            return ColoredAction(action, color)
        }

        @JvmStatic
        fun requireJsonEncoder(encoder: ezpm.r01.f) {
            // Returns nothing. It only throws IllegalStateException when the encoder is not an
            // ezpm.t01.p.
            encoder as? ezpm.t01.p ?: throw IllegalStateException("This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${encoder::class}")
        }

        @JvmStatic
        fun trackDeviceAddType(addType: String) {
            val params: Map<String, String> = mapOf(Key.RESULT.key to addType)
            FlurryReporter.logEvent(EventId.SITE_EVENT.eventId, params)
        }

        @JvmStatic
        fun requireJsonDecoder(decoder: ezpm.r01.e): ezpm.t01.j {
            // The cast result is returned so callers can use the JSON-specific decoder directly.
            return decoder as? ezpm.t01.j ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}"
            )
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
        fun requireField(value: Any?, date: String, fieldName: String) {
            value ?: throw InvalidCookieDateException(date, "Could not find $fieldName")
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
            val colors = AppTheme.current().colors
            val processPalette = AppTheme.current().gradients.voiceInput.palette.primary
            val idlePalette = AppTheme.current().gradients.voiceInput.palette.secondary
            val text = colors.text
            val background = colors.background
            val brand = colors.brand
            val titleColor: Color = text.title
            val hintColor: Color = text.hint
            val brandMain: Color = brand.main
            val dividerColor: Color = colors.divider.main
            val baseBackground: Color = background.base
            val processColorList: List<Color> = listOf(processPalette.start, processPalette.middle, processPalette.end)
            val colorList: List<Color> = listOf(idlePalette.start, idlePalette.middle, idlePalette.end)
            // These gradient stops are fixed literals and do not follow the theme. The first two
            // stops repeat at the end.
            val brush: List<Color> = listOf(
                Color(0xFFFFEEF3),
                Color(0xFFF7ECFF),
                Color(0xFFEAF0FF),
                Color(0xFFFFEEF3),
                Color(0xFFF7ECFF)
            )
            val ctrl = colors.ctrl
            val ctrlNormal: Color = ctrl.normal
            val ctrlPressed: Color = ctrl.pressed
            val ctrlSelected: Color = ctrl.selected
            val baseBackground2: Color = background.base
            val icon = colors.icon
            val iconNormal: Color = icon.normal
            val iconActive: Color = icon.active
            val brandLight: Color = brand.light
            val ctrlDisabled: Color = ctrl.disabled
            // dividerColor, ctrlNormal and ctrlDisabled each fill two parameter slots, so changing
            // one of them changes both slots.
            return HzVoiceInputColors(
                titleColor,
                hintColor,
                brandMain,
                dividerColor,
                dividerColor,
                baseBackground,
                processColorList,
                colorList,
                brush,
                ctrlNormal,
                ctrlPressed,
                ctrlSelected,
                ctrlNormal,
                baseBackground2,
                iconNormal,
                iconActive,
                brandLight,
                ctrlDisabled,
                ctrlDisabled
            )
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, bound: ezpm.gb.f, scale: Scale, size: ezpm.gb.f, allowOriginalSize: Boolean): Bitmap {
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // The existing bitmap is returned only if its config equals the requested one. A
                // null or HARDWARE request is treated as ARGB_8888, which createBitmap below also
                // uses. The size must also be allowed as is, or the scale multiplier must be
                // exactly 1.0.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    if (allowOriginalSize) {
                        return bitmap
                    }
                    // The destination size is packed as width in the high and height in the low 32 bits.
                    val dstSize: Long = ezpm.vl.e.c(bitmap.width, bitmap.height, bound, scale, size)
                    if (ezpm.vl.e.d(bitmap.width, bitmap.height, (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale, size) == 1.0) {
                        return bitmap
                    }
                }
            }
            val mutated = drawable.mutate()
            var finalWidth = ezpm.jb.n.b(mutated)
            // Drawables without an intrinsic size, reported as zero or negative, are rendered at
            // 512 px on that side before scaling.
            if (finalWidth <= 0) finalWidth = 512
            var finalHeight = ezpm.jb.n.a(mutated)
            if (finalHeight <= 0) finalHeight = 512
            val dstSize: Long = ezpm.vl.e.c(finalWidth, finalHeight, bound, scale, size)
            val sizeMultiplier = ezpm.vl.e.d(finalWidth, finalHeight, (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale, size)
            finalWidth = (finalWidth * sizeMultiplier).roundToInt()
            finalHeight = (finalHeight * sizeMultiplier).roundToInt()
            val bitmap = Bitmap.createBitmap(
                finalWidth,
                finalHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // draw() paints into the drawable's bounds, so bounds are set to the bitmap size for
            // drawing and then put back for the caller's layout.
            val oldBounds = mutated.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            mutated.setBounds(0, 0, finalWidth, finalHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(oldLeft, oldTop, oldRight, oldBottom)
            return bitmap
        }

        @JvmStatic
        fun buildRegistration(loadBalance: String, fromType: String): ezpm.ri.b {
            val named = ezpm.ok.a(loadBalance, fromType)
            val builder = ezpm.ri.b.b(ezpm.ok.a::class.java)
            builder.c_2 = 1
            builder.g = ezpm.fv.a(named)
            return builder.d()
        }

        @JvmStatic
        fun createLifecycleScope(component: ComponentCallbacks, owner: LifecycleOwner, scopeArchetype: org.koin.core.qualifier.TypeQualifier): org.koin.core.scope.Scope {
            val scope: org.koin.core.scope.Scope = component.getKoin().createScope(
                component.getScopeId(),
                component.getScopeName(),
                component,
                scopeArchetype
            )
            val callback = ezpm.g41.d(owner)
            // The callback is registered on the scope before the scope is tied to the owner's
            // lifecycle.
            scope.registerCallback(callback)
            owner.registerScopeForLifecycle(scope)
            return scope
        }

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

        @JvmStatic
        fun describeValue(descriptor: ezpm.w11.s, index: Int): String {
            val value = descriptor.m(index)
            return if (value is ezpm.w11.f0) {
                value.q.values.joinToString(" | ", "${descriptor.e.a_3.g(index)}(", ")") { it.s().toString() }
            } else {
                value.s().toString()
            }
        }

        @JvmStatic
        fun buildBindingModule(name: String, extractor: ezpm.o2.c): ezpm.ri.b {
            val builder = ezpm.ri.b.b(ezpm.ok.a::class.java)
            builder.c_2 = 1
            builder.c(ezpm.ri.k.c(Context::class.java))
            builder.g = ezpm.h50.a(25, name, extractor)
            return builder.d()
        }

        @JvmStatic
        fun getRequestManager(view: View): ezpm.fb.m {
            // Check if an existing listener is attached.
            val existing: ezpm.fb.m? = view.getTag(R.id.coil3_request_manager) as? ezpm.fb.m
            if (existing != null) {
                return existing
            }

            // Otherwise, create a new listener, attach it to the view, and set it as the view's tag.
            return synchronized(view) {
                // Check that no one else has added a listener while we were waiting to lock 'view'.
                var existingInLock: ezpm.fb.m? = view.getTag(R.id.coil3_request_manager) as? ezpm.fb.m
                if (existingInLock == null) {
                    existingInLock = ezpm.fb.m(view)
                    view.addOnAttachStateChangeListener(existingInLock)
                    view.setTag(
                        R.id.coil3_request_manager,
                        existingInLock
                    )
                }
                existingInLock
            }
        }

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

    /**
     * By default every target is accepted. Subclasses narrow this by overriding.
     */
    open fun canHandle(target: ezpm.ec.b1): Boolean {
        return true
    }

    abstract fun isFullScreen(): Boolean
    abstract fun showBottomSheet(activity: FragmentActivity)
    abstract fun showFullScreen(activity: FragmentActivity)
    // handleMessage, writeValue and readValue belong to two other roles merged into this class (a
    // message handler and a nullable-parcel writer) that no subclass plays: the route subclasses
    // (ServiceRoute, FlutterPageRoute) implement only the three route members above.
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

    override fun writeNullableParcel(value: Any?, parcel: Parcel) {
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
