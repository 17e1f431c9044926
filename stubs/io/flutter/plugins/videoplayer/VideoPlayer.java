// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package io.flutter.plugins.videoplayer;

/** One video player of the plugin. Nothing in this stand-in creates one. */
public class VideoPlayer {
    /** Told when a player is disposed. */
    public interface DisposeHandler {
        void onDispose();
    }
}
