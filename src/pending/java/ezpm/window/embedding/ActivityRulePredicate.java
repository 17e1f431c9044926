/*
 * Predicate that tests an ActivityRule against either an Activity or an Intent through
 * EmbeddingAdapter; the selector fixes which input type it takes.
 */
package ezpm.window.embedding;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.reflection.Predicate2;

public final class ActivityRulePredicate implements Predicate2 {
    public final int selector;
    public final ActivityRule rule;

    public ActivityRulePredicate(ActivityRule rule, int selector) {
        this.selector = selector;
        this.rule = rule;
    }

    @Override // androidx.window.reflection.Predicate2
    public final boolean test(Object p1) {
        // Selector 0 expects an Activity and calls d; any other value expects an Intent and calls
        // b, so a mismatched input throws a ClassCastException.
        switch (this.selector) {
            case 0:
                return EmbeddingAdapter.d(this.rule, (Activity) p1);
            default:
                return EmbeddingAdapter.b(this.rule, (Intent) p1);
        }
    }
}
