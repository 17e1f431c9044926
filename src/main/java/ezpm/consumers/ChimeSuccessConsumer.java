package ezpm.consumers;

import android.app.Activity;
import android.view.View;

import ezpm.util6.KeyboardListener;
import ezpm.util6.MultiLayoutListener;

/**
 * Watches an activity's window for the soft keyboard: MultiLayoutListener (type 0) compares the
 * visible height of rootView on every global layout with lastVisibleHeight and tells
 * keyboardListener when the keyboard is shown or hidden.
 */
public final class ChimeSuccessConsumer {
    /** The activity's decor view, whose visible frame shrinks while the keyboard is up. */
    public View rootView;
    /** Visible height at the last change; 0 until the first layout records it. */
    public int lastVisibleHeight;
    public KeyboardListener keyboardListener;

    public ChimeSuccessConsumer(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new MultiLayoutListener(this, 0));
    }

    /**
     * Starts watching the activity's window and reports to the listener. The watcher lives as long
     * as the decor view's tree observer holds it.
     */
    public static void register(Activity activity, KeyboardListener listener) {
        ChimeSuccessConsumer watcher = new ChimeSuccessConsumer(activity);
        watcher.keyboardListener = listener;
    }
}
