/*
 * Turns a kind number into a Predicate that forwards each tested value to one static check on
 * IntentSanitizer.Builder, with the value cast to ComponentName, String, Uri or ClipData, or
 * passed as Object, according to the kind. It holds no other state, so one instance per kind can
 * be reused.
 */
package ezpm.intent;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentSanitizerPredicate implements Predicate {
    public final int kind;

    public IntentSanitizerPredicate(int i) {
        this.kind = i;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // Kinds 0 to 10 each map to a fixed Builder method; any other value, negatives included,
        // falls through to Predicate.e. A value of the wrong type throws ClassCastException rather
        // than returning false.
        switch (this.kind) {
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            default:
                return Predicate.e(obj);
        }
    }
}
