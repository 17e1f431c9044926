// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.fluttercandies.photo_manager.core.entity.filter;

public final class CommonFilterOption {
    private CommonFilterOption() {
    }

    /** The plugin's mapping of a sort condition; its form is not known from the code that calls it. */
    public static Object a(OrderByCond cond) {
        throw new UnsupportedOperationException("media query sorting is not part of this stand-in");
    }
}
