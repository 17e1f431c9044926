// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// A plain empty view: it draws nothing, and tells the attached engine's renderer that its UI is
// displayed while the view is attached both to the engine and to a window.
package io.flutter.embedding.android;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.window.layout.WindowLayoutInfo;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterView extends FrameLayout {
    private FlutterEngine flutterEngine;

    public FlutterView(Context context) {
        super(context);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (flutterEngine == engine) {
            return;
        }
        detachFromFlutterEngine();
        flutterEngine = engine;
        if (isAttachedToWindow()) {
            engine.getRenderer().setDisplayingFlutterUi(true);
        }
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine != null) {
            flutterEngine.getRenderer().setDisplayingFlutterUi(false);
            flutterEngine = null;
        }
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    /** Folds and cutouts change nothing here, since no Flutter UI is laid out. */
    public void setWindowInfoListenerDisplayFeatures(WindowLayoutInfo layoutInfo) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flutterEngine != null) {
            flutterEngine.getRenderer().setDisplayingFlutterUi(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (flutterEngine != null) {
            flutterEngine.getRenderer().setDisplayingFlutterUi(false);
        }
        super.onDetachedFromWindow();
    }
}
