// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.fluttercandies.photo_manager.core;

public final class PhotoManagerDeleteManager {
    private PhotoManagerDeleteManager() {
    }

    /** The plugin's mapping of a media id for deletion; its form is not known from the code that calls it. */
    public static Object a(String id) {
        throw new UnsupportedOperationException("media deletion is not part of this stand-in");
    }
}
