package hik.business.os.convergence.bean;

import java.util.List;

/**
 * There are no Jackson annotations, so failRuleIdList maps through its getter and setter. Only
 * failed rules are listed, and the field is null when missing.
 */
public class EnableLinkageRuleBean {
    private List<EnableResult> failRuleIdList;

    public List<EnableResult> getFailRuleIdList() {
        return failRuleIdList;
    }

    public void setFailRuleIdList(List<EnableResult> failRuleIdList) {
        this.failRuleIdList = failRuleIdList;
    }

    /**
     * Pairs a failed ruleId with its subErrorCode. Being non-static, each instance belongs to an
     * enclosing bean.
     */
    private class EnableResult {
        private String ruleId;
        private String subErrorCode;

        public String getSubErrorCode() {
            return subErrorCode;
        }

        public void setSubErrorCode(String subErrorCode) {
            this.subErrorCode = subErrorCode;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }
    }

}
