/*
 * Captures the arguments of one ThoughtStep call so the Compose runtime can replay it when the
 * scope restarts. The step state, seven flags, two texts, a click callback and two action
 * callbacks are stored unchanged and handed back in constructor order. invoke casts the Composer
 * and computes two masks with updateChangedFlags, setting the low bit of the first only. It then
 * calls AiChatPageKt.ThoughtStep and returns Unit.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes a thought step with the captured arguments.
public final class InputFieldLambda implements Function2 {
    /**
     * Thought step state, passed first to ThoughtStep.
     */
    public final AiChatThoughtStepUiState step;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String firstText;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 onClick;
    public final String secondText;
    public final Function1 onFirstAction;
    public final boolean fifthFlag;
    public final Function1 onSecondAction;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    /**
     * First change mask; invoke ORs in 1 before adjusting, so a captured value of 4 becomes 5
     * before updateChangedFlags runs.
     */
    public final int changed;
    /**
     * Second change mask, adjusted without that extra bit.
     */
    public final int changed1;

    public InputFieldLambda(AiChatThoughtStepUiState step, boolean firstFlag, boolean secondFlag, String firstText, boolean thirdFlag, boolean fourthFlag, Function0 onClick, String secondText, Function1 onFirstAction, boolean fifthFlag, Function1 onSecondAction, boolean sixthFlag, boolean seventhFlag, int changed, int changed1) {
        this.step = step;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstText = firstText;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.onClick = onClick;
        this.secondText = secondText;
        this.onFirstAction = onFirstAction;
        this.fifthFlag = fifthFlag;
        this.onSecondAction = onSecondAction;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        composer = (Composer) composer;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The thirteen captured values come first, then the Composer, then the two adjusted masks.
        AiChatPageKt.ThoughtStep(this.step, this.firstFlag, this.secondFlag, this.firstText, this.thirdFlag, this.fourthFlag, this.onClick, this.secondText, this.onFirstAction, this.fifthFlag, this.onSecondAction, this.sixthFlag, this.seventhFlag, (Composer) composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
