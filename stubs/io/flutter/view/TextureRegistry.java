// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.view;

public interface TextureRegistry {
    interface SurfaceProducer {
        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
