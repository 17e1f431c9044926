package ezpm.layout.runnables;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.site.detail.SiteBaseInfoActivity;
import hik.common.os.videoplayer.view.download.adapter.OSVPDownloadChooseSegmentAdapter;

public final class SegmentLayoutRunnable implements Runnable {
    public final int kind;
    public final RelativeLayout layout;

    public SegmentLayoutRunnable(RelativeLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 hide the layout; any other value applies the status bar offset.
        switch (kind) {
            case 0:
                OSVPDownloadChooseSegmentAdapter.hideLayoutAfterSuccess(layout);
                break;
            case 1:
                OSVPDownloadChooseSegmentAdapter.hideLayoutAfterFailure(layout);
                break;
            default: {
                int i = SiteBaseInfoActivity.initialFlag;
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
