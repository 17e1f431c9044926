/*
 * Holds a source-only marker annotation for delegate state ints, and a check that treats state 2
 * as accepted.
 */
package hik.business.os.convergence.app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SiteDelegateState {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Def {
    }

    public static boolean isAccepted(@Def int state) {
        return state == 2;
    }
}
