// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class AndroidVideoPlayerApi {
    private AndroidVideoPlayerApi() {
    }

    /** The codec of the plugin's player API channels, made on first use. */
    public static MessageCodec<Object> g() {
        return StandardMessageCodec.INSTANCE;
    }
}
