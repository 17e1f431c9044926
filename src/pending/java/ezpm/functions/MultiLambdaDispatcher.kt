package ezpm.functions

import androidx.camera.core.CompositionSettings
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.compose.foundation.contextmenu.`ComposableSingletons$ContextMenuUiKt`
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsetsConnection_androidKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.`ComposableSingletons$BasicTextFieldKt`
import androidx.compose.foundation.text.`ComposableSingletons$CoreTextFieldKt`
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.composer.linkbuffer.changelist.Operation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.aichat.StringRes2
import ezpm.client.HttpClientScope
import app.coroutine.internal.CoroutineExceptions
import io.ktor.client.request.HttpRequestBuilder as ActionContext
import ezpm.httpclient.HttpRequestContext
import io.ktor.client.statement.HttpResponse as ApiResponse2
import ezpm.tokens.CommonWidgetTheme

import hik.common.os.alarm.geofence.ui.`ComposableSingletons$GeofenceSettingPageKt`
import hik.common.os.alarm.hpp.ui.`ComposableSingletons$ApplyPinCodePageKt`
import hik.common.os.alarm.ui.hoststatus.`ComposableSingletons$BackDemoPageKt`
import hik.common.os.alarm.ui.offlinenotify.`ComposableSingletons$OfflineNotifyPageKt`

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.h

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import javax.xml.namespace.QName

/**
 * The id fixed at construction picks the single branch every call runs. Arguments arrive untyped
 * and each branch casts them, so a wrongly typed argument throws ClassCastException and a null
 * passed where a non-null type is cast throws NullPointerException.
 */
class MultiLambdaDispatcher(val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            0 -> {
                // The function type is erased at runtime, so this cast checks only that p1 is some
                // function, and a lambda with the wrong shape fails only when it is called.
                @Suppress("UNCHECKED_CAST") val content = p1 as @Composable () -> Unit
                val composer = p2 as Composer
                `ComposableSingletons$BasicTextFieldKt`.c(composer, p3 as Int, content)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST") val content = p1 as @Composable () -> Unit
                val composer = p2 as Composer
                `ComposableSingletons$BasicTextFieldKt`.d(composer, p3 as Int, content)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST") val content = p1 as @Composable () -> Unit
                val composer = p2 as Composer
                `ComposableSingletons$BasicTextFieldKt`.a(composer, p3 as Int, content)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST") val content = p1 as @Composable () -> Unit
                val composer = p2 as Composer
                `ComposableSingletons$BasicTextFieldKt`.b(composer, p3 as Int, content)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST") val content = p1 as @Composable () -> Unit
                val composer = p2 as Composer
                `ComposableSingletons$CoreTextFieldKt`.a(composer, p3 as Int, content)
            }

            5 -> {
                @Suppress("UNCHECKED_CAST") val applier = p1 as Applier<Any?>
                val slots = p2 as SlotTableEditor
                val rememberManager = p3 as RememberManager
                Operation.TestOperation.a(applier, slots, rememberManager)
            }

            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                `ComposableSingletons$GeofenceSettingPageKt`.b(scope, composer, changed)
            }

            7 -> {
                val columnScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                // The cast checks that p3 is an Int, but the value is never read.
                @Suppress("UnusedExpression") p3 as Int
                val message = StringRes2.localize("ai_message_tip")
                val TextStyle2 = LocalTextStyle.current.merge(
                    TextStyle(
                        fontSize = 10.sp, fontWeight = FontWeight.W400
                    )
                )
                val textMeasurer = rememberTextMeasurer()
                // The box width is in dp and measuring needs pixels; at density 2.0 a 180.dp width
                // gives 360 px.
                val maxWidthPx = with(LocalDensity.current) { columnScope.maxWidth.roundToPx() }
                // Measures with the same 10.sp W400 style the Text below draws with, so the
                // counted lines match what is rendered. Only the width is capped, so long text
                // wraps instead of being clipped.
                val textLayoutResult = textMeasurer.measure(
                    text = AnnotatedString(message),
                    style = TextStyle2,
                    constraints = Constraints(maxWidth = maxWidthPx),
                )
                // Centre the tip when it fits on one line, otherwise align it to the start
                val isSingleLine = textLayoutResult.lineCount <= 1
                Text(
                    text = message,
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth()
                        .padding(top = 8.dp),
                    color = CommonWidgetTheme.LocalColors.current.core.comp.value,
                    fontSize = 10.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.W400,
                    textAlign = if (isSingleLine) androidx.compose.ui.text.style.TextAlign.Center else androidx.compose.ui.text.style.TextAlign.Start
                )
            }

            8 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                @Suppress("UnusedExpression") p3 as Int
                Text(
                    text = StringRes2.localize("kOSCVGToAdd")
                )
            }

            9 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                `ComposableSingletons$ApplyPinCodePageKt`.c(rowScope, composer, p3 as Int)
            }

            10 -> {
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                `ComposableSingletons$ContextMenuUiKt`.a(colors, composer, p3 as Int)
            }

            11 -> {
                @Suppress("UnusedExpression") p1 as Int
                val ns = p2 as String
                val entry = p3 as Map.Entry<*, *>
                // The entry key becomes the local part inside namespace ns, and a key that is not
                // a String fails the cast. p1 is only type-checked and then ignored.
                QName(ns, entry.key as String)
            }

            12 -> {
                @Suppress("UnusedExpression") p1 as Int
                @Suppress("UnusedExpression") p2 as String
                val entry = p3 as Map.Entry<*, *>
                // p1 and p2 are checked for type only, and the entry value is returned as is,
                // which may be null.
                entry.value
            }

            13 -> {
                val change = p1 as PointerInputChange
                val previousChange = p2 as PointerInputChange
                val offset = p3 as Offset
                DragGestureDetectorKt.p(change, previousChange, offset)
            }

            14 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                `ComposableSingletons$BackDemoPageKt`.b(scope, composer, p3 as Int)
            }

            15 -> {
                val dynamicRange = p1 as DynamicRange
                val baseSettings = p2 as CompositionSettings
                val neededCompositionSettings = p3 as CompositionSettings
                // Every call builds a new processor, so nothing is shared between results.
                DualSurfaceProcessor(
                    dynamicRange,
                    baseSettings,
                    neededCompositionSettings,
                )
            }

            16 -> {
                val itemModifier = p1 as androidx.compose.ui.Modifier
                val composer = p2 as Composer
                WindowInsetsConnection_androidKt.b(itemModifier, composer, p3 as Int)
            }

            17 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                `ComposableSingletons$OfflineNotifyPageKt`.b(rowScope, composer, p3 as Int)
            }

            18 -> {
                @Suppress("UnusedExpression", "UNCHECKED_CAST") val httpClientScope =
                    p1 as HttpClientScope
                @Suppress("UnusedExpression", "UNCHECKED_CAST") val httpRequestContext =
                    p2 as ActionContext
                val throwable = p3 as Throwable
                @Suppress("UNUSED_VARIABLE") val logger = h.a_3
                // Timeouts and cancellations are not retried
                val cause = CoroutineExceptions.unwrap(throwable)
                // Unwrapping applies only to the three timeout checks; cancellation is tested on
                // the raw throwable, so a cancellation wrapped inside another exception reaches
                // true. Any other failure returns true.
                !(cause is HttpRequestTimeoutException || cause is ConnectTimeoutException ||
                    cause is SocketTimeoutException || throwable is CancellationException)
            }

            else -> {
                @Suppress("UnusedExpression", "UNCHECKED_CAST") val requestContext =
                    p1 as HttpClientScope
                @Suppress("UnusedExpression", "UNCHECKED_CAST") val httpRequestContext =
                    p2 as HttpRequestContext
                val apiResponse2 = p3 as ApiResponse2
                // The range is inclusive on both ends, so 500 and 599 give true while 499 and 600
                // give false. Every id outside 0..18, negatives included, ends up in this branch.
                apiResponse2.status().statusCode in 500..599
            }
        }
    }
}
