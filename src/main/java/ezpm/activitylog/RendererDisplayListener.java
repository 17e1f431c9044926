/*
 * Logs when a Flutter renderer starts and stops showing UI, tagged with its engine. The activity
 * is held weakly so the renderer's listener does not keep it alive; once it is collected, lines
 * show activity=none.
 */
package ezpm.activitylog;

import android.app.Activity;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.lang.ref.WeakReference;

public final class RendererDisplayListener implements FlutterUiDisplayListener {
    public final WeakReference<Activity> activityRef;

    public final String tag;

    public RendererDisplayListener(WeakReference<Activity> activityRef, String tag) {
        this.activityRef = activityRef;
        this.tag = tag;
    }

    @Override
    public final void onFlutterUiDisplayed() {
        FlutterActivityLogger.log(activityRef.get(), "flutter.displayed", tag);
    }

    @Override
    public final void onFlutterUiNoLongerDisplayed() {
        FlutterActivityLogger.log(activityRef.get(), "flutter.noLongerDisplayed", tag);
    }
}
