/*
 * Captures three flags and two callbacks so the Compose runtime can replay one ThinkingHeader call
 * when the scope restarts. invoke sets the low bit of the captured mask and adjusts it with
 * updateChangedFlags. It then calls AiChatPageKt.ThinkingHeader with the Composer and returns
 * Unit.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;

// Recomposes the thinking header with the captured arguments.
public final class ToggleLambda implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final boolean thirdFlag;
    public final int changed;

    public ToggleLambda(boolean firstFlag, boolean secondFlag, Function1 onFirstChange, Function1 onSecondChange, boolean thirdFlag, int changed) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.thirdFlag = thirdFlag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        composer = (Composer) composer;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // ThinkingHeader takes thirdFlag before onSecondChange, so the call order differs from the
        // field and constructor order; keep that order if either changes.
        AiChatPageKt.ThinkingHeader(this.firstFlag, this.secondFlag, this.onFirstChange, this.thirdFlag, this.onSecondChange, (Composer) composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
