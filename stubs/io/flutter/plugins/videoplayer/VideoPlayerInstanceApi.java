// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public final class VideoPlayerInstanceApi {
    private VideoPlayerInstanceApi() {
    }

    /** The codec of the plugin's per-player API channels, made on first use. */
    public static MessageCodec<Object> h() {
        return StandardMessageCodec.INSTANCE;
    }
}
