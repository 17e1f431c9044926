/*
 * Wraps two static ARInfoDisplayView calls as a Kotlin one-argument function; the constructor's
 * kind picks which one invoke runs.
 */
package app.dispatch2;

import hik.common.os.arinfodisplay.view.ARInfoDisplayView;

import kotlin.jvm.functions.Function1;

public final class ApplyDispatcher implements Function1 {
    public final int kind;
    public final ARInfoDisplayView view;
    public ApplyDispatcher(ARInfoDisplayView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return ARInfoDisplayView.dispatchTapClick(view, value);
            default:
                // Any kind but 0 lands here; a non-Long argument fails the cast with
                // ClassCastException.
                return ARInfoDisplayView.reportJank((Long)value, view);
        }
    }
}
