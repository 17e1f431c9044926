/*
 * Packs five captured values, a changed-flags int and a case number into one Kotlin Function2, so
 * a single class can be handed to Compose as a two-argument callback for four different composable
 * targets. When it is invoked with a Composer and a boxed int, the case number picks the target
 * and the captured Objects are cast back to the types that target expects. Cases 0, 2 and the
 * default forward both the captured flags and the invoke argument and return the callee's result;
 * case 1 passes recomputed flags and returns Unit.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import ezpm.button.HzTextButtonKt;
import ezpm.button.TextButtonDecoration;
import ezpm.tokens.ButtonSemanticColorTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatcher2 implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changedFlags;

    /**
     * Arguments are stored as given, and nothing ties their runtime types to caseIdx, so a
     * mismatch only shows up as a ClassCastException when invoke reaches the cast.
     */
    public ComposeDispatcher2(Object f1, Object f2, Object f3, Object f4, Object f5, int changed, int caseIdx) {
        this.caseIndex = caseIdx;
        this.first = f1;
        this.second = f2;
        this.third = f3;
        this.fourth = f4;
        this.fifth = f5;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return switch (this.caseIndex) {
            case 0 ->
                    ListItemKt.z(
                            (Function2) this.first,
                            (Function2) this.second,
                            (Function2) this.third,
                            (Function2) this.fourth,
                            (Function2) this.fifth,
                            this.changedFlags,
                            (Composer) composer,
                            (Integer) changed);
            case 1 -> {
                // The invoke's changed argument is not used here. The captured flags get their
                // lowest bit set before updateChangedFlags adjusts them: 4 becomes 5, and 5 stays
                // 5.
                HzTextButtonKt.TextButton(
                        (String) this.first,
                        (Function0) this.second,
                        (Modifier) this.third,
                        (ButtonSemanticColorTokens) this.fourth,
                        (TextButtonDecoration) this.fifth,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                yield Unit.INSTANCE;
            }
            case 2 ->
                    ComposableLambdaImpl.n(
                            (ComposableLambdaImpl) this.first,
                            this.second,
                            this.third,
                            this.fourth,
                            this.fifth,
                            this.changedFlags,
                            (Composer) composer,
                            (Integer) changed);
            // Any caseIndex other than 0, 1 or 2, such as 3 or -1, lands here.
            default ->
                    TransitionKt.a(
                            (Transition) this.first,
                            (Transition.TransitionAnimationState) this.second,
                            this.third,
                            this.fourth,
                            (FiniteAnimationSpec) this.fifth,
                            this.changedFlags,
                            (Composer) composer,
                            (Integer) changed);
        };
    }
}
