/*
 * Tests values against one captured target whose role depends on kind: equality with a
 * ComponentName, a UriMatcherCompat check on a UriMatcher, two Predicate helpers, or delegation to
 * a java.util.function.Predicate over ClipData items.
 */
package ezpm.intent;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class ObjectMatchPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public ObjectMatchPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // equals is called on the target, so a null target throws while a null argument
                // just gives false.
                return ((ComponentName) target).equals((ComponentName) obj);
            case 1:
                return UriMatcherCompat.a((UriMatcher) target, (Uri) obj);
            case 2:
                return Predicate.c(target, obj);
            case 3:
                return Predicate.a((Predicate) target, obj);
            default:
                // Kind 4 and any unlisted value end here, and the argument must be a
                // ClipData.Item.
                return ((java.util.function.Predicate) target).test((ClipData.Item) obj);
        }
    }
}
