package ezpm.functions

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.aichat.StringRes2
import ezpm.tokens.LocalColors




import javax.xml.namespace.QName

/**
 * The id fixed at construction picks the single branch every call runs. Arguments arrive untyped
 * and each branch casts them, so a wrongly typed argument throws ClassCastException and a null
 * passed where a non-null type is cast throws NullPointerException.
 */
class MultiLambdaDispatcher(val id: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            // kinds 0-4: Compose foundation's own text-field ComposableSingletons (BasicTextField, CoreTextField); 5: Compose runtime's test operation; merged here by R8; nothing in the program builds them

            // kind 6: the app-bar spacer lambda of GeofenceSettingPage's ComposableSingletons (ComposableSingletonsGeofenceSettingPageKt holds it; the Compose compiler writes it from the page's source); nothing builds this kind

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
                    // The AI tip text token (old schema: core.comp).
                    color = Color(LocalColors.current.ai.comp.tips.cAiTips01.toULong()),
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

            // kind 9: the OK-button content lambda of ApplyPinCodePage's ComposableSingletons (hpp.ui.ComposableSingletons.okButtonContent; the Compose compiler writes it from the page's source); nothing builds this kind

            // kind 10: Compose foundation's own context-menu ComposableSingletons lambda, merged here by R8; nothing in the program builds it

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

            // kind 13: Compose foundation's own drag-gesture lambda, merged here by R8; nothing in the program builds it

            // kind 14: a RowScope content lambda of BackDemoPage's ComposableSingletons (the Compose compiler writes it from the page's source); nothing builds this kind

            // kind 15: CameraX's own DualSurfaceProcessor factory lambda, merged here by R8; nothing in the program builds it

            // kind 16: Compose foundation's own window-insets lambda, merged here by R8; nothing in the program builds it

            // kind 17: the app-bar spacer lambda of OfflineNotifyPage's ComposableSingletons (ComposableSingletonsOfflineNotifyPage's topAppBarSpacerContent; the Compose compiler writes it from the page's source); nothing builds this kind

            // kind 18 and else: Ktor HttpRequestRetry's own default conditions (retry on exception except timeouts/cancellation; retry on 5xx responses), merged here by R8; nothing in the program builds them

            else -> throw IllegalArgumentException("MultiLambdaDispatcher: unknown id $id")
        }
    }
}
