package ezpm.linkage.rule;

import io.reactivex.functions.Function;

import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.model.bean.LinkageRuleListBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.business.os.convergence.model.bean.param.LinkageRuleParam;

import java.util.ArrayList;
import java.util.List;

/** Stores the paging totals on the presenter and turns each rule row into a {@link LinkRuleModel}. */
public final class RuleModelMapper implements Function {
    public final LinkRulePresenter presenter;

    public RuleModelMapper(LinkRulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object linkageRuleListBean) {
        LinkageRuleListBean linkageRuleListBean2 = (LinkageRuleListBean) linkageRuleListBean;
        // This runs on the main thread, because map comes after observeOn in loadRulePage. The
        // totals are overwritten on every page before the subscriber sees the list.
        this.presenter.totalPage = linkageRuleListBean2.getTotalPage();
        this.presenter.totalCount = linkageRuleListBean2.getTotal();
        List<LinkageRuleParam> rows = linkageRuleListBean2.getRows();
        ArrayList arrayList = new ArrayList();
        // Empty rows give an empty list. Null rows throw, which errors the stream.
        for (LinkageRuleParam linkageRuleParam : rows) {
            LinkRuleModel linkRuleModel = new LinkRuleModel();
            linkRuleModel.setCompanyId(linkageRuleParam.getLinkageRule().getCompanyId());
            linkRuleModel.setRuleId(linkageRuleParam.getLinkageRule().getRuleId());
            linkRuleModel.setRuleName(linkageRuleParam.getLinkageRule().getName());
            // Only the first trigger is kept. An empty trigger list throws
            // IndexOutOfBoundsException, and that reaches the error consumer.
            linkRuleModel.setRuleTriggerBean(linkageRuleParam.getLinkageRule().getTrigger().getTriggerList().get(0));
            linkRuleModel.setRuleActionBeans(linkageRuleParam.getLinkageRule().getAction().getActionList());
            linkRuleModel.setRuleScheduleBeans(linkageRuleParam.getLinkageRule().getSchedule().getWeekSchedule().getScheduleList());
            linkRuleModel.setLocalLinkage(linkageRuleParam.getLinkageRule().getLocalLinkage());
            linkRuleModel.setEnableRule(linkageRuleParam.getLinkageRule().isEnable());
            arrayList.add(linkRuleModel);
        }
        return arrayList;
    }
}
