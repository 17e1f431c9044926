// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.videoplayer.platformview;

import io.flutter.plugins.videoplayer.VideoPlayer;

public final class PlatformVideoViewFactory {
    private PlatformVideoViewFactory() {
    }

    /** Looks up a player by its id; null when there is none. */
    public interface VideoPlayerProvider {
        VideoPlayer getVideoPlayer(long id);
    }
}
