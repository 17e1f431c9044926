package app.linkage.presenter;

import app.functional.Consumer1;

import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.RuleTriggerTypeBean;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.List;

/**
 * Written from its caller (no file holds it): the success of LinkageRuleStepSetPresenter's trigger
 * type request (loadTriggerTypes), which delivers the device's trigger type list. As the trigger
 * events' success does (cacheTriggerEvents), loading is hidden and the list is cached while the
 * view is attached, under the key that loadTriggerTypes reads (serial, category value, site,
 * company, delegate state); loadTriggerTypes then runs again and takes its cached path, which
 * shows the list or sets the first trigger as refreshList asks.
 */
public final class TriggerListConsumer implements Consumer1 {
    public final LinkageRuleStepSetPresenter presenter;
    public final SiteDeviceModel deviceModel;
    public final SiteModel site;
    public final String companyId;
    public final boolean refreshList;

    public TriggerListConsumer(LinkageRuleStepSetPresenter presenter, SiteDeviceModel deviceModel, SiteModel site,
            String companyId, boolean refreshList) {
        this.presenter = presenter;
        this.deviceModel = deviceModel;
        this.site = site;
        this.companyId = companyId;
        this.refreshList = refreshList;
    }

    @Override
    public void accept(Object value) {
        if (presenter.isViewAttached()) {
            ((ILinkageRuleStepSetView) presenter.getViewInstance()).hideLoading();
            RepositoryManager.getInstance().addRuleTriggerSourceList(
                    LinkageRuleStepSetPresenter.joinParts(deviceModel.getDeviceSerial(), deviceModel.getDeviceCategory().getValue(),
                            site.getId(), companyId, String.valueOf(site.getDelegateState())),
                    (List<RuleTriggerTypeBean>) value);
            presenter.loadTriggerTypes(site, deviceModel, refreshList);
        }
    }
}
