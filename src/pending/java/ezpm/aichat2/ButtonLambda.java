/*
 * Stores every argument of one ThoughtStepLine call so the Compose runtime can replay that call
 * when the scope restarts. The runtime calls invoke with a Composer. invoke casts it, derives two
 * change masks from the captured changed and changed1 values through updateChangedFlags, and calls
 * AiChatPageKt.ThoughtStepLine with the fields in constructor order. No field is reassigned after
 * construction, so each replay uses the same values.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes a thought step line with the captured arguments.
public final class ButtonLambda implements Function2 {
    public final String firstText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String secondText;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 onClick;
    public final String thirdText;
    public final Function1 onAction;
    public final boolean fifthFlag;
    public final boolean sixthFlag;
    /**
     * First change mask; invoke sets its low bit before passing it through updateChangedFlags.
     */
    public final int changed;
    /**
     * Second change mask, passed through updateChangedFlags without setting the low bit.
     */
    public final int changed1;

    public ButtonLambda(String firstText, boolean firstFlag, boolean secondFlag, String secondText, boolean thirdFlag, boolean fourthFlag, Function0 onClick, String thirdText, Function1 onAction, boolean fifthFlag, boolean sixthFlag, int changed, int changed1) {
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondText = secondText;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onClick = onClick;
        this.thirdText = thirdText;
        this.onAction = onAction;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        composer = (Composer) composer;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments go in the same order as the fields, followed by the Composer and the two
        // adjusted masks.
        AiChatPageKt.ThoughtStepLine(this.firstText, this.firstFlag, this.secondFlag, this.secondText, this.thirdFlag, this.fourthFlag, this.onClick, this.thirdText, this.onAction, this.fifthFlag, this.sixthFlag, (Composer) composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
