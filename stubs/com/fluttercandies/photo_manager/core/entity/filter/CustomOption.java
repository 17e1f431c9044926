// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.fluttercandies.photo_manager.core.entity.filter;

public final class CustomOption {
    private CustomOption() {
    }

    /** The plugin's mapping of a custom filter value; its form is not known from the code that calls it. */
    public static Object a(Object value) {
        throw new UnsupportedOperationException("custom media filters are not part of this stand-in");
    }
}
