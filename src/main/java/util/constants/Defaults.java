/*
 * Abstract holder of NO_VALUE, a shared static constant whose value is null.
 */
package util.constants;

import java.util.HashSet;

/**
 * Constant
 */
public abstract class Defaults {

    public static final Object NO_VALUE = null;

    static {
        new HashSet<>();
    }
}
