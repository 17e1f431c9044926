package ezpm.layout.runnables;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity;

public final class SegmentLayoutRunnable implements Runnable {
    public final int kind;
    public final RelativeLayout layout;

    public SegmentLayoutRunnable(RelativeLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Every kind applies the status bar offset.
        switch (kind) {
            // cases 0, 1: bodies inline in OSVPDownloadChooseSegmentAdapter's `ivStatusImg.postDelayed({ bgDownloadItem.visibility = View.GONE }, 2000)` after success and after failure; nothing builds them
            default: {
                // Params that are not RelativeLayout params get no margin but are still set back,
                // which also requests a new layout pass.
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                if (lp instanceof RelativeLayout.LayoutParams) {
                    // Push the layout below the status bar
                    ((RelativeLayout.LayoutParams) lp).topMargin = SystemUtils.getStatusBarHeight();
                }
                layout.setLayoutParams(lp);
                break;
            }
        }
    }
}
