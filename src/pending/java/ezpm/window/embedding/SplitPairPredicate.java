/*
 * Predicate that tests a SplitPairRule against an android.util.Pair through one of two
 * EmbeddingAdapter functions, chosen by the selector.
 */
package ezpm.window.embedding;

import android.util.Pair;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.reflection.Predicate2;

public final class SplitPairPredicate implements Predicate2 {
    public final int selector;
    public final SplitPairRule rule;
    public SplitPairPredicate(SplitPairRule rule, int selector) {
        this.selector = selector;
        this.rule = rule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object p1) {
        // Both branches cast the input to Pair; selector 0 calls f and any other value calls e.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.f(this.rule, (Pair) p1);
            default:
                return EmbeddingAdapter.e(this.rule, (Pair) p1);
        }
    }
}
