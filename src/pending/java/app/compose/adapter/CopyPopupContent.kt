/*
 * Draws a tappable copy row inside a column: a copy icon beside localized copy text, and tapping
 * it runs onCopy. invoke receives the column scope, the composer and the change flags as untyped
 * arguments and casts them. The row is drawn only when the composer says the body must run;
 * otherwise the group is skipped. Trace start and end calls bracket the drawing only while a trace
 * is in progress.
 */
package app.compose.adapter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.callbacks.ClickAction
import ezpm.aichat.StringRes2
import app.ui.clipRounded

import hik.business.os.aichatComposeui.lib.R

/** Runs one of several three-argument bodies around [onCopy], chosen by [kind]. */
class CopyPopupContent(
    val onCopy: () -> Unit,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    @OptIn(InternalComposeApi::class)
    @Composable
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // The else branch draws the copy row itself.
        return when (kind) {
            // Kind 0: material3 TextFieldImpl's own layout lambda, merged here by R8; nothing in the program builds it.
            // Kind 1: its body stands inline in GeofenceSettingPage's GeofenceFirstTipSheet (the first-tip confirm button); nothing builds it.
            else -> {
                // These casts throw if the arguments are not a ColumnScope, a Composer and an Int,
                // in that order.
                val `$this$CopyPopupContent` = arg1 as ColumnScope
                val `$composer` = arg2 as Composer
                val `$changed` = arg3 as Int
                // Worked values: with $changed = 16, $changed and 0x11 is 16, so the first
                // argument is false. With $changed = 0 it is 0, so the first argument is true. The
                // low bit of $changed is passed as the second argument.
                if (`$composer`.shouldExecute(`$changed` and 0x11 != 16, `$changed` and 0b0001)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -338632820,
                            `$changed`,
                            -1,
                            "hik.business.os.aichatComposeui.chat.UserMessageCopyPopup.<anonymous> (AiChatPage.kt:1888)"
                        )
                    }

                    // Padding is applied after clickable, so taps on the padded edges of the fixed
                    // 150 by 26 dp rounded row still count.
                    Row(
                        modifier = Modifier
                            .width(150.dp)
                            .height(26.dp)
                            .clipRounded(10)
                            .clickable(
                                remember { MutableInteractionSource() },
                                null,
                                onClick = remember(onCopy) { ClickAction(onCopy, 26) } as () -> Unit
                            )
                            .padding(start = 16.dp, top = 2.dp, end = 12.dp, bottom = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        Image(
                            painterResource(R.drawable.icon_copy),
                            null,
                            Modifier.size(20.dp),
                        )

                        Text(
                            StringRes2.localize("kOSCVGCopy"), color = Color(0xB2000000),
                            style = TextStyle(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 24.sp
                            ),
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when the composer reports that nothing has to run. The group's
                    // earlier output is kept.
                    `$composer`.skipToGroupEnd()
                }
                // Every call that reaches this branch returns Unit as the Function3 result.
                Unit
            }
        }
    }
}
