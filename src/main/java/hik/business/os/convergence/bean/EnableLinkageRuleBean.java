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
     * Pairs a failed ruleId with its subErrorCode. Being static, each instance stands on its own
     * without an enclosing bean.
     */
    public static class EnableResult {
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
