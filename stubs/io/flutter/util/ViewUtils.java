// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A test applied to views; true stops a search at that view. */
    public interface ViewVisitor {
        boolean run(View view);
    }
}
