// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// Nothing is rendered: the renderer only tracks whether a FlutterView shows this engine and tells
// its listeners when that starts and stops.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterRenderer {
    private final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();
    private boolean displayingFlutterUi;

    public boolean isDisplayingFlutterUi() {
        return displayingFlutterUi;
    }

    /** A listener added while the UI shows hears onFlutterUiDisplayed at once. */
    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
        if (displayingFlutterUi) {
            listener.onFlutterUiDisplayed();
        }
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    /** Called by the FlutterView of this stand-in when it starts or stops showing the engine. */
    public void setDisplayingFlutterUi(boolean displaying) {
        if (displaying == displayingFlutterUi) {
            return;
        }
        displayingFlutterUi = displaying;
        for (FlutterUiDisplayListener listener : listeners) {
            if (displaying) {
                listener.onFlutterUiDisplayed();
            } else {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
    }
}
