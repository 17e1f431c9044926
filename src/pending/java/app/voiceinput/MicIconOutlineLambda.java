/*
 * Draws the same mic drawable as MicIconLambda, with the Color argument as tint and the Dp
 * argument as its square size. It differs only in its key, and
 * VoiceInputLambdas.micIconOutlineLambda wraps this singleton under that key.
 */
package app.voiceinput;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import com.hikvision.commonwidget.compose.components.R;
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class MicIconOutlineLambda implements Function4 {

    public static final MicIconOutlineLambda Instance = new MicIconOutlineLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        long unbox_impl = ((Color) obj).unbox_impl();
        float unbox_impl2 = ((Dp) obj2).unbox_impl();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Unset bits 6 send the color to composer.changed, which records 4 if it changed and 2 if
        // not. The size does the same below with 32 or 16 under mask 48.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(unbox_impl) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.changed(unbox_impl2) ? 32 : 16;
        }
        // The draw is skipped only when the masked flags equal 146. From flags 0 with nothing
        // changed they are 18, so this path runs.
        if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(29891951, intValue, -1, "com.hikvision.commonwidget.compose.controls.voiceinput.ComposableSingletons$HzVoiceInputKt.lambda$29891951.<anonymous> (HzVoiceInput.kt:1754)");
            }
            // Shifting by 3 and masking with 112 keeps the color's bits in their new place, 2
            // becoming 16. The size's bits are pushed past the mask and dropped.
            HzVoiceInputKt.HzVoiceImageActionIcon(R.drawable.voice_input_mic, Color.box_impl(unbox_impl), SizeKt.size_3ABfNKs(Modifier.Companion_2, unbox_impl2), composer, (intValue << 3) & 112);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
