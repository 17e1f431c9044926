/*
 * Runnable that does one of two UI jobs on a LinkageTriggerSourceSelectFragment, picked by the
 * action code: 0 sets the content view's top margin to 139 dp in pixels, and any other value asks
 * the type-selection list to refresh.
 */
package app.action;

import android.widget.FrameLayout;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.site.linkage.template.LinkageTriggerSourceSelectFragment;

public final class LinkageTriggerRunnable implements Runnable {
    public final int action;
    public final LinkageTriggerSourceSelectFragment fragment;

    public LinkageTriggerRunnable(LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment, int i) {
        this.action = i;
        this.fragment = linkageTriggerSourceSelectFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                LinkageTriggerSourceSelectFragment linkageTriggerSourceSelectFragment = this.fragment;
                // The cast needs the content view to sit in a FrameLayout. setMargins also sets
                // the left, right and bottom margins to zero.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linkageTriggerSourceSelectFragment.contentView.getLayoutParams();
                layoutParams.setMargins(0, SystemUtils.dpToPx(linkageTriggerSourceSelectFragment.contentView.getContext(), 139.0f), 0, 0);
                // Setting the params back makes the view lay itself out again with the new margin.
                linkageTriggerSourceSelectFragment.contentView.setLayoutParams(layoutParams);
                return;
            default:
                this.fragment.typeSelectRecyclerView.onRefresh();
                return;
        }
    }
}
