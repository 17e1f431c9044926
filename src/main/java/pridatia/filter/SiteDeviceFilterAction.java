/*
 * Runs a load action on a SiteDeviceFilterFragment chosen by a code. Code 0 calls loadData(true,
 * false). Code 1 and any other code call loadData(false, false) and then raise pageNo. Only code 1
 * also stops the swipe indicator.
 */
package pridatia.filter;

import app.widgets.TaskCallback;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment;

public final class SiteDeviceFilterAction implements TaskCallback {

    public final SiteDeviceFilterFragment fragment;
    public final int actionType;

    public SiteDeviceFilterAction(SiteDeviceFilterFragment fragment, int actionType) {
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
                fragment.loadData(false, false);
                // pageNo is raised after the load call, not before.
                fragment.pageNo++;
                fragment.refreshRecyclerView.dismissSwipeRefresh();
                break;
            default:
                fragment.loadData(false, false);
                fragment.pageNo++;
                break;
        }
    }
}
