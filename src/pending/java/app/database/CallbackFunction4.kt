/*
 * Adapts many unrelated callbacks to one four-argument function type. Each instance pairs a
 * receiver with an integer kind, and invoke switches on that kind, casts the receiver and the four
 * arguments to the types that branch expects, and forwards them. Kinds 0, 3, 4, 5 and 6 hand
 * everything to a helper function and return its result. Kind 1 publishes a barcode event, kind 2
 * emits toast content into a Compose composition, and every other kind routes an alarm navigation
 * call. The kind fixed at construction therefore decides what callers must pass.
 */
package app.database

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.gestures.c
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.hikvision.commonwidget.compose.controls.toast.HzToast

import ezpm.camera2.BarcodeBridge
import app.ui.manualadd.DispatchFunction0
import app.toast.ToastDecoration
import app.toast.ToastManager
import app.toast.ToastRequest

import hik.common.os.alarm.ui.offlineNotifyRoute
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.videoplayer.view.panoramicfollow.OSVPPanoramicFollowCoverView

/**
 * Four-argument callback that dispatches on [kind] to the handler belonging to [receiver].
 */
class CallbackFunction4(@JvmField val receiver: Any?, @JvmField val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * A receiver or argument of the wrong type fails at its cast when the branch runs, not at
     * construction; casts to non-null types also fail when given null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                FrameworkSQLiteDatabase.i(
                    receiver as SupportSQLiteQuery,
                    p1 as SQLiteDatabase?,
                    p2 as SQLiteCursorDriver?,
                    p3 as String?,
                    p4 as SQLiteQuery?
                )
            }
            // Here p1 must be a non-null list of barcodes, while the image bytes and the two sizes
            // may be null.
            1 -> {
                val target = receiver as BarcodeBridge
                val barcodes = p1 as List<*>
                val bytes = p2 as ByteArray?
                val width = p3 as Int?
                val height = p4 as Int?
                val result = mapOf<String, Any?>(
                    "name" to "barcode",
                    "data" to barcodes,
                    "image" to mapOf<String, Any?>(
                        "bytes" to bytes,
                        "width" to width?.toDouble(),
                        "height" to height?.toDouble()
                    )
                )
                // The event is a map with name "barcode", data set to the barcode list, and an
                // image entry holding the bytes plus width and height widened to Double, so a
                // width of 640 is sent as 640.0 and a null size stays null.
                target.eventSink.publishEvent(result)
                Unit
            }
            // Composable body: p2 is the toast request, which may be absent, p3 is the active
            // Composer and p4 its changed bitmask.
            2 -> {
                val toastManager = receiver as ToastManager
                val request = p2 as ToastRequest?
                val composer = p3 as Composer
                val changed = p4 as Int
                // Trace start and end are each guarded by isTraceInProgress, so they fire only
                // while a trace is being recorded.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -75548156,
                        changed,
                        -1,
                        "com.hikvision.commonwidget.compose.controls.toast.HzToastHost.<anonymous>.<anonymous>.<anonymous> (HzToast.kt:698)"
                    )
                }
                // Each branch opens its own replace group with a distinct key, so the composer
                // keeps the empty state and the toast state in separate slots; masking with
                // 0xFFFFFFFF keeps every bit, so the key stays -92179255 here and -92179254 below.
                if (request == null) {
                    composer.startReplaceGroup(-92179255L.toInt() and 0xFFFFFFFF.toInt())
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-92179254L.toInt() and 0xFFFFFFFF.toInt())
                    val decoration = ToastDecoration(
                        style = request.style,
                        maxLines = request.maxLines,
                        verticalLayout = request.verticalLayout,
                        false
                    )
                    // The dismiss callback is cached in the composition: it is rebuilt only on
                    // first composition, when the slot is Empty, or when toastManager differs from
                    // the last one, so recompositions reuse the same instance.
                    val changedDecoration = composer.changed(toastManager)
                    var rememberedDecoration = composer.rememberedValue()
                    if (changedDecoration || rememberedDecoration == Composer.Empty) {
                        rememberedDecoration = DispatchFunction0(toastManager, 7)
                        composer.updateRememberedValue(rememberedDecoration)
                    }
                    // Despite its name, rememberedDecoration holds the dismiss callback, cast to
                    // () -> Unit, while the decoration passed here is rebuilt on every call.
                    HzToast(
                        message = request.message,
                        decoration = decoration,
                        onDismiss = rememberedDecoration as () -> Unit,
                        modifier = null,
                        composer = composer,
                        changed = 0
                    )
                    // Closes the group opened before the toast; leaving it out would unbalance the
                    // composer's groups.
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            3 -> {
                val intrinsics = receiver as AndroidParagraphIntrinsics
                val fontFamily = p1 as FontFamily?
                val fontWeight = p2 as FontWeight?
                val fontStyle = p3 as FontStyle?
                val fontSynthesis = p4 as FontSynthesis?
                AndroidParagraphIntrinsics.a(
                    intrinsics,
                    fontFamily,
                    fontWeight,
                    fontStyle,
                    fontSynthesis
                )
            }
            4 -> {
                val view = receiver as OSVPPanoramicFollowCoverView
                OSVPPanoramicFollowCoverView.relayPanoramicFollowMove(
                    view,
                    p1 as Int?,
                    p2 as Int?,
                    p3 as Int?,
                    p4 as Int?
                )
            }
            5 -> {
                val manager = receiver as SelectionManager
                SelectionManager.c(
                    manager,
                    p1 as Boolean?,
                    p2 as LayoutCoordinates?,
                    p3 as Offset?,
                    p4 as SelectionAdjustment?
                )
            }
            6 -> {
                c(
                    receiver as State<*>,
                    p1 as Offset?,
                    p2 as Float?,
                    p3 as Offset?,
                    p4 as Float?
                )
            }
            else -> {
                // Any kind outside 0 to 6, negatives included, lands here, so the receiver must be
                // an AlarmNavigator and p1 to p4 a scope, back-stack entry, Composer and Int.
                val navigator = receiver as AlarmNavigator
                navigator.offlineNotifyRoute(
                    p1 as AnimatedContentScope,
                    p2 as NavBackStackEntry,
                    p3 as Composer,
                    p4 as Int
                )
            }
        }
    }
}
