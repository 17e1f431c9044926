/*
 * Scrolls the fragment's parameter list so the item at selectedIndex lines up with the top edge,
 * with zero offset. selectedIndex is read when the runnable runs, not when it is built.
 */
package ezpm.linkage;

import androidx.recyclerview.widget.LinearLayoutManager;

import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment;

public final class PtzParamScrollRunnable implements Runnable {
    public final PtzParamSelectFragment fragment;

    @Override
    public final void run() {
        PtzParamSelectFragment ptzParamSelectFragment = this.fragment;
        // The cast assumes the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) ptzParamSelectFragment.paramRecycler.getRecyclerView().getLayoutManager();
        // A list with no layout manager yet is left unscrolled.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(ptzParamSelectFragment.selectedIndex, 0);
        }
    }

    public PtzParamScrollRunnable(PtzParamSelectFragment fragment) {
        this.fragment = fragment;
    }
}
