/*
 * Supplies the composable content of an animated-visibility block for a voice input button. It
 * chooses between an enabled and a disabled rendering of HzVoiceInputKt.VoiceInputButton, both
 * using the width and height from sizes.
 */
package app.voiceinput

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.DelegatingAction
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt

class VoiceInputAnimatedContent(
    val enabled: Boolean,
    val expanded: Boolean,
    val state: HzVoiceInputColors,
    val sizes: VoiceInputDecoration,
    val modifier: Modifier,
    val onDismiss: () -> Unit,
    val keepOpen: Boolean,
    val fallback: Boolean
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        if (enabled) {
            // Remembered per onDismiss, so the wrapper is rebuilt only when a new callback is
            // passed.
            val dismissCallback = remember(onDismiss) { DelegatingAction(onDismiss, 20) }
            HzVoiceInputKt.VoiceInputButton(
                expanded,
                state,
                enabled,
                false,
                sizes.buttonWidth,
                sizes.buttonHeight,
                modifier,
                dismissCallback
            )
        } else {
            // When disabled, keepOpen decides whether the button shows the real expanded value or
            // the fallback, and keepOpen is also passed on as the fourth argument.
            val currentExpanded = if (keepOpen) expanded else fallback
            val fallbackDismiss = remember(onDismiss) { DelegatingAction(onDismiss, 21) }
            HzVoiceInputKt.VoiceInputButton(
                currentExpanded,
                state,
                false,
                keepOpen,
                sizes.buttonWidth,
                sizes.buttonHeight,
                modifier,
                fallbackDismiss
            )
        }
    }
}
