package ezpm.ruledata;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.LinkageRuleListBean;
import hik.business.os.convergence.model.bean.param.RequestLinkageRuleParam;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * The request step of LinkRulePresenter.loadRulePage: fills the query of the parameter that flows
 * in with the page, page size, site and device filter, and asks the cloud for that page of the
 * site's linkage rules. A null device serial leaves the filter out, so every rule of the site is
 * listed.
 */
public final class RuleListRequestFunction implements Function<RequestLinkageRuleParam, Observable<BaseObjectBean<LinkageRuleListBean>>> {
    public final int page;
    public final int pageSize;
    public final String siteId;
    public final String devSerial;

    public RuleListRequestFunction(int page, int pageSize, String siteId, String devSerial) {
        this.page = page;
        this.pageSize = pageSize;
        this.siteId = siteId;
        this.devSerial = devSerial;
    }

    @Override
    public Observable<BaseObjectBean<LinkageRuleListBean>> apply(RequestLinkageRuleParam param) {
        RequestLinkageRuleParam.LinkageQuery query = new RequestLinkageRuleParam.LinkageQuery();
        query.setPage(page);
        query.setPageSize(pageSize);
        query.setSiteId(siteId);
        query.setDevSerial(devSerial);
        param.setLinkageQuery(query);
        return CloudRetrofitClient.getInstance().getApi().searchLinkageRuleListV2(param);
    }
}
