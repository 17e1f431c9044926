/*
 * Wraps two static ARInfoDisplayView calls as a Kotlin no-argument function; invoke returns the
 * result of the one the constructor's kind selects.
 */
package app.dispatch2;

import hik.common.os.arinfodisplay.view.ARInfoDisplayView;

import kotlin.jvm.functions.Function0;

public final class InvokeDispatcher implements Function0 {
    public final int kind;
    public final ARInfoDisplayView view;
    public InvokeDispatcher(ARInfoDisplayView view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ARInfoDisplayView.createTrackingStateHelper(view);
            default:
                // Every kind other than 0, negatives included, runs this branch.
                return ARInfoDisplayView.createHitProcessor(view);
        }
    }
}
