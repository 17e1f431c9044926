/*
 * Predicate that tests a SplitRule and a Context against WindowMetrics through EmbeddingAdapter,
 * narrowing the rule to the subtype the chosen function needs.
 */
package ezpm.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitPinRule;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.embedding.SplitRule;
import androidx.window.reflection.Predicate2;

public final class SplitRulePredicate implements Predicate2 {
    public final int selector;
    /**
     * Stored as the general SplitRule; its actual subtype is checked only when test casts it, so a
     * mismatch with the selector fails at test time, not at construction.
     */
    public final SplitRule rule;
    public final Context context;

    public SplitRulePredicate(SplitRule rule, Context context, int selector) {
        this.selector = selector;
        this.rule = rule;
        this.context = context;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object p1) {
        // Selector 0 needs a SplitPinRule, 1 a SplitPlaceholderRule, and any other value a
        // SplitPairRule.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.j((SplitPinRule) this.rule, this.context, (WindowMetrics) p1);
            case 1:
                return EmbeddingAdapter.c((SplitPlaceholderRule) this.rule, this.context, (WindowMetrics) p1);
            default:
                return EmbeddingAdapter.g((SplitPairRule) this.rule, this.context, (WindowMetrics) p1);
        }
    }
}
