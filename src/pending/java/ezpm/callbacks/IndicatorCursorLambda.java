/*
 * Captures a modifier, a color as a long, two int flag words and either a List or an
 * OffsetProvider. On invoke(composer, Integer) it passes them, with the composer and the unboxed
 * int, to LoadingIndicatorKt.i in mode 0 or to AndroidCursorHandle_androidKt.e in any other mode,
 * returning that call's result. Each constructor fixes the mode that matches the type it stores in
 * source.
 */
package ezpm.callbacks;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.LoadingIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class IndicatorCursorLambda implements Function2 {
    public final int mode;
    /**
     * Holds the List in mode 0 and the OffsetProvider in mode 1; invoke casts it accordingly.
     */
    public final Object source;
    public final Modifier modifier;
    public final long colorValue;
    public final int flagsOne;
    public final int flagsTwo;

    public IndicatorCursorLambda(Modifier modifier, long colorValue, List list, int flagsOne, int flagsTwo) {
        this.mode = 0;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.source = list;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    public IndicatorCursorLambda(OffsetProvider offsetProvider, Modifier modifier, long colorValue, int flagsOne, int flagsTwo) {
        this.mode = 1;
        this.source = offsetProvider;
        this.modifier = modifier;
        this.colorValue = colorValue;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                List animations = (List) this.source;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return LoadingIndicatorKt.i(this.modifier, this.colorValue, animations, this.flagsOne, this.flagsTwo, composer, intValue);
            // Only the second constructor sets a nonzero mode, so this branch is reached only from
            // objects built by that constructor.
            default:
                OffsetProvider offsetProvider = (OffsetProvider) this.source;
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return AndroidCursorHandle_androidKt.e(offsetProvider, this.modifier, this.colorValue, this.flagsOne, this.flagsTwo, composer2, intValue2);
        }
    }
}
