/*
 * Runs a load action on a SiteFilterFragment chosen by a code. Code 0 calls loadData(true, false).
 * Code 1 raises pageNo, calls loadData(false, false), then stops the swipe indicator. Any other
 * code calls loadData(false, false) without touching pageNo.
 */
package pridatia.filter;

import app.widgets.TaskCallback;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;

public final class SiteFilterAction implements TaskCallback {

    public final SiteFilterFragment fragment;
    public final int actionType;

    public SiteFilterAction(SiteFilterFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        switch (actionType) {
            case 0:
                fragment.loadData(true, false);
                break;
            case 1:
                // Unlike the device-level actions, pageNo is raised before the load call here.
                fragment.pageNo++;
                fragment.loadData(false, false);
                fragment.refreshRecyclerView.dismissSwipeRefresh();
                break;
            default:
                fragment.loadData(false, false);
                break;
        }
    }
}
