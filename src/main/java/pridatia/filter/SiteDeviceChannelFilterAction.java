/*
 * Runs one follow-up action on a filter fragment, chosen by an integer code fixed at construction.
 * Codes 0 to 2 reload or page a SiteDeviceChannelFilterFragment. Any other code treats the
 * fragment as a LinkageTriggerSourceSelectFragment and forwards its source type to the linkage
 * template screen. The fragment passed in must match the code, or the cast in execute fails.
 */
package pridatia.filter;

import androidx.fragment.app.Fragment;

import app.action.TriggerSourceListBuilder;
import app.widgets.TaskCallback;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceChannelFilterFragment;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTriggerSourceSelectFragment;

public final class SiteDeviceChannelFilterAction implements TaskCallback {

    public final Fragment fragment;
    /**
     * Selects the branch in execute and must agree with the runtime type of fragment, because each
     * branch casts it.
     */
    public final int actionType;

    public SiteDeviceChannelFilterAction(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        switch (actionType) {
            // Code 0 calls loadData(true, false) and does not touch pageNo.
            case 0:
                ((SiteDeviceChannelFilterFragment) fragment).loadData(true, false);
                break;
            // Code 1 loads with (false, false), then raises pageNo and stops the swipe indicator;
            // code 2 does the same but leaves the indicator alone.
            case 1:
                SiteDeviceChannelFilterFragment siteDeviceChannelFilterFragment = ((SiteDeviceChannelFilterFragment) fragment);
                siteDeviceChannelFilterFragment.loadData(false, false);
                siteDeviceChannelFilterFragment.pageNo++;
                siteDeviceChannelFilterFragment.refreshRecyclerView.dismissSwipeRefresh();
                break;
            case 2:
                siteDeviceChannelFilterFragment = ((SiteDeviceChannelFilterFragment) fragment);
                siteDeviceChannelFilterFragment.loadData(false, false);
                siteDeviceChannelFilterFragment.pageNo++;
                break;
            default:
                // The callback may be null; then the activity is skipped, but the refresh
                // indicator is still dismissed. When present, the callback is cast to
                // LinkageTemplateDetailActivity and receives a TriggerSourceListBuilder wrapping
                // this action.
                LinkageTriggerSourceSelectFragment typeSelectFragment = (LinkageTriggerSourceSelectFragment) fragment;
                if (typeSelectFragment.callback != null) {
                    ((LinkageTemplateDetailActivity) typeSelectFragment.callback).onActionSelected(typeSelectFragment.sourceType, new TriggerSourceListBuilder(this));
                }
                typeSelectFragment.typeSelectRecyclerView.dismissSwipeRefresh();
                break;
        }
    }
}
