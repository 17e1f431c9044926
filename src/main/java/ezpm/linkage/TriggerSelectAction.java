package ezpm.linkage;

import app.linkage.presenter.LinkageRuleStepSetPresenter;
import app.widgets.TaskCallback;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

/**
 * Reloads triggers, then refreshes the list.
 */
public final class TriggerSelectAction implements TaskCallback {
    public final LinkageTriggerSelectFragment fragment;

    public final LinkageRuleStepSetPresenter presenter;

    @Override
    public final void execute() {
        // The inputs come from static fields, so they hold whatever was set last.
        int triggerType = LinkageTriggerSelectFragment.selectType;
        // Only trigger type 1 reloads from the presenter. Other types only end the pull-to-refresh.
        if (triggerType == 1) {
            SiteModel siteModel = LinkageTriggerSelectFragment.site;
            SiteDeviceModel siteDeviceModel = LinkageTriggerSelectFragment.device;
            String selectedId = LinkageTriggerSelectFragment.firstName;
            String selectedName = LinkageTriggerSelectFragment.secondName;
            presenter.loadTriggers(triggerType, siteModel, siteDeviceModel, selectedId, selectedName);
        }
        // Runs for every trigger type: this is the list's refresh action, so it hides the
        // indicator (as the list's other hosts do after each load) rather than starting another
        // refresh, which would run this action again.
        fragment.typeRecycler.dismissSwipeRefresh();
    }

    public TriggerSelectAction(LinkageTriggerSelectFragment fragment, LinkageRuleStepSetPresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }
}
