/*
 * Draws the stop drawable through HzVoiceImageActionIcon with a null tint and the Dp argument as
 * its square size. VoiceInputLambdas.stopIconLambda wraps this singleton under the key used in its
 * trace call.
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

public final class StopIconLambda implements Function4 {

    public static final StopIconLambda Instance = new StopIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ((Color) obj).unbox_impl();
        float unbox_impl = ((Dp) obj2).unbox_impl();
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        // Only the size's flags are settled here: when bits 48 are clear, the composer is asked
        // and 32 or 16 is recorded.
        if ((intValue & 48) == 0) {
            intValue |= composer.changed(unbox_impl) ? 32 : 16;
        }
        // The mask is 145 rather than 147 because no color bit is tracked. Flags 0 with an
        // unchanged size become 16, and 16 is not 144, so the draw runs.
        if (composer.shouldExecute((intValue & 145) != 144, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1842893898, intValue, -1, "com.hikvision.commonwidget.compose.controls.voiceinput.ComposableSingletons$HzVoiceInputKt.lambda$1842893898.<anonymous> (HzVoiceInput.kt:1679)");
            }
            // Passes the fixed flags 48 whatever the incoming flags were.
            HzVoiceInputKt.HzVoiceImageActionIcon(R.drawable.voice_input_stop, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, unbox_impl), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
