package ezpm.feedback;

import app.wrappers.StateMarker;

/**
 * Click callback handed to a FeedBackTextView: carries the screen the floating feedback label sits
 * on (DeviceConfigActivity uses kind 8), which the label reads to tell whether the connection
 * failure page is showing when it is tapped.
 */
public final class FeedbackClickCallback implements StateMarker {
    public final Object activity;
    public final int kind;

    public FeedbackClickCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
