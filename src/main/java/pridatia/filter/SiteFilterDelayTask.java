/*
 * Performs a two-step delayed refresh of SiteFilterFragment. Step 0 stops the swipe indicator and
 * schedules step 1 on the recycler view 300 ms later. Step 1, or any step other than 0, calls
 * loadData(true, true).
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;

public final class SiteFilterDelayTask implements Runnable {

    public final int step;
    public final SiteFilterFragment fragment;

    public SiteFilterDelayTask(SiteFilterFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                fragment.refreshRecyclerView.dismissSwipeRefresh();
                fragment.refreshRecyclerView.postDelayed(new SiteFilterDelayTask(fragment, 1), 300);
                break;
            default:
                fragment.loadData(true, true);
                break;
        }
    }

}
