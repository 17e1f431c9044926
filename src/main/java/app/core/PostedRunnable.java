package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import hik.business.os.convergence.component.widget.CustomTabLayout;

/**
 * A step posted to the UI thread after a layout pass; kind selects it and target is the view it
 * works on.
 */
public final class PostedRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public PostedRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (kind == 5) {
            // CustomTabLayout.setTabTitles: value is the screen width. Posted so the TabLayout has
            // been laid out and its strip (the first child) holds the tab views.
            CustomTabLayout layout = (CustomTabLayout) target;
            ViewGroup.LayoutParams layoutParams = layout.tabLayout.getLayoutParams();
            layoutParams.width = value;
            layout.tabLayout.setLayoutParams(layoutParams);
            LinearLayout tabStrip = (LinearLayout) layout.tabLayout.getChildAt(0);
            // Tabs narrower in total than the screen are centred.
            if (layout.totalWidth < value) {
                tabStrip.setGravity(Gravity.CENTER);
            }
            // Every tab is reset to wrap content and invalidated so it redraws at its new width.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                LinearLayout.LayoutParams itemParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                itemParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabView.setLayoutParams(itemParams);
                tabView.invalidate();
            }
            // CustomTabLayout keeps no edge listener (setViewEdgeListener stores nothing), so no
            // first edge state is reported here.
            return;
        }
        throw new IllegalStateException("PostedRunnable: unknown kind " + kind);
    }
}
