/*
 * Pairs a captured string with a kind and tests each value against it, through
 * IntentSanitizer.Builder checks on a Uri or ComponentName, or by plain string equality for kind
 * 1.
 */
package ezpm.intent;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final int kind;
    public final String value;

    public StringMatchPredicate(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.g((Uri) obj, this.value);
            case 1:
                // equals is called on the captured value, so a null value throws here while a null
                // argument returns false.
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n((Uri) obj, this.value);
            case 4:
                return IntentSanitizer.Builder.d((Uri) obj, this.value);
            default:
                // Kind 5 and any unlisted value end here, expecting a Uri.
                return IntentSanitizer.Builder.h((Uri) obj, this.value);
        }
    }
}
