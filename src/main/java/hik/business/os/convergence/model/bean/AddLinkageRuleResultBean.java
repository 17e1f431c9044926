/*
 * Holds the rule id given back for an added linkage rule; null until set.
 */
package hik.business.os.convergence.model.bean;

public class AddLinkageRuleResultBean {

    private String ruleId;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

}
