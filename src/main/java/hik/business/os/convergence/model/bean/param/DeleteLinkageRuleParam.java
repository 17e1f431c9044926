/*
 * Holds rule IDs as one list, null until set, with duplicates kept.
 */
package hik.business.os.convergence.model.bean.param;

import java.util.List;

public class DeleteLinkageRuleParam {

    private List<String> ruleIdList;

    public List<String> getRuleIdList() {
        return ruleIdList;
    }

    public void setRuleIdList(List<String> ruleIdList) {
        this.ruleIdList = ruleIdList;
    }

}
