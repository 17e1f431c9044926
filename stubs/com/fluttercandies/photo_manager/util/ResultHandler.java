// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.fluttercandies.photo_manager.util;

import io.flutter.plugin.common.MethodChannel;

/** The three ways the plugin answers a method call. */
public final class ResultHandler {
    private ResultHandler() {
    }

    /** Answers with a value. */
    public static void a(MethodChannel.Result result, Object value) {
        result.success(value);
    }

    /** Answers that the method is not implemented. */
    public static void b(MethodChannel.Result result) {
        result.notImplemented();
    }

    /** Answers with an error. */
    public static void c(MethodChannel.Result result, String code, String message, Object details) {
        result.error(code, message, details);
    }
}
