package hik.business.os.convergence.app;

import android.view.View;

/** A phone screen for views that tests lay out by hand: 1080 x 1920 pixels. */
public final class PhoneScreen {

    private PhoneScreen() {
    }

    /** Measures and lays out the view (a list) on the whole phone screen, as its window would. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
