/*
 * Predicate over a SplitPlaceholderRule that checks either an Activity or an Intent through
 * EmbeddingAdapter, depending on the selector.
 */
package ezpm.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.embedding.SplitPlaceholderRule;
import androidx.window.reflection.Predicate2;

public final class SplitPlaceholderPredicate implements Predicate2 {
    public final int selector;
    public final SplitPlaceholderRule rule;


    public SplitPlaceholderPredicate(SplitPlaceholderRule rule, int selector) {
        this.selector = selector;
        this.rule = rule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object p1) {
        // Selector 0 casts the input to Activity for a; any other value casts it to Intent for h,
        // so callers must match the input type to the selector.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.a(this.rule, (Activity) p1);
            default:
                return EmbeddingAdapter.h(this.rule, (Intent) p1);
        }
    }
}
