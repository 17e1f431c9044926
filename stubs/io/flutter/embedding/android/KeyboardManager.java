// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.android;

public final class KeyboardManager {
    private KeyboardManager() {
    }

    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean canHandleEvent);
        }
    }
}
