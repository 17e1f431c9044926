// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.videoplayer;

import io.flutter.plugin.common.BinaryMessenger;

public final class VideoPlayerPlugin {
    private VideoPlayerPlugin() {
    }

    /** The plugin's clean-up after a player is disposed; which channels it drops is not known from the code that calls it. */
    public static void a(BinaryMessenger messenger, String channelSuffix) {
        throw new UnsupportedOperationException("video player disposal is not part of this stand-in");
    }
}
