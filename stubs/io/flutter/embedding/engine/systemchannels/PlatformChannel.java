// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    private PlatformChannel() {
    }

    public enum DeviceOrientation {
        PORTRAIT_UP,
        PORTRAIT_DOWN,
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT
    }
}
