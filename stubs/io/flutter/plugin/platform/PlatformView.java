// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.plugin.platform;

import android.view.View;

/** A native view that a Flutter page would embed. */
public interface PlatformView {
    View getView();

    void dispose();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
