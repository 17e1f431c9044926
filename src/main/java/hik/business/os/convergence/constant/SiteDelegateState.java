package hik.business.os.convergence.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 现场委托状态，2-委托成功
 */
public class SiteDelegateState {

    /**
     * The annotation Def.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Def {
    }

    /**
     * Is delegated.
     *
     * @param siteDelegateState the site delegate state
     * @return true if the state is 2
     */
    public static boolean isDelegated(@Def int siteDelegateState) {
        // Only 2 counts as delegated. Any other value, including 0 from an unset field, returns
        // false.
        return siteDelegateState == 2;
    }
}
