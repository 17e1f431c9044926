/*
 * Fills the enable-rule parameter that flows in with a list holding just one entry (the captured
 * rule id and its flag) and returns the cloud API's observable for that request, so the caller's
 * chain subscribes to the result.
 */
package ezpm.ruledata;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.model.bean.BaseObjectBean;
import hik.business.os.convergence.model.bean.EnableLinkageRuleBean;
import hik.business.os.convergence.model.bean.param.EnableLinkageRuleParam;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * The request step of LinkRulePresenter.updateRuleEnable: puts the one rule with its new enable
 * flag into the parameter that flows in and sends it.
 */
public final class EnableRuleRequestFunction implements Function<EnableLinkageRuleParam, Observable<BaseObjectBean<EnableLinkageRuleBean>>> {
    public final boolean enable;
    public final String ruleId;

    public EnableRuleRequestFunction(boolean enable, String ruleId) {
        this.enable = enable;
        this.ruleId = ruleId;
    }

    @Override
    public Observable<BaseObjectBean<EnableLinkageRuleBean>> apply(EnableLinkageRuleParam param) {
        EnableLinkageRuleParam.RuleIdListBean rule = new EnableLinkageRuleParam.RuleIdListBean();
        rule.setRuleId(ruleId);
        rule.setEnable(enable);
        // The new list replaces any rule list already set on the parameter, so each call changes
        // only the one captured rule, whatever the incoming parameter held.
        List<EnableLinkageRuleParam.RuleIdListBean> rules = new ArrayList<>();
        rules.add(rule);
        param.setRuleIdList(rules);
        return CloudRetrofitClient.getInstance().getApi().enableLinkageRule(param);
    }
}
