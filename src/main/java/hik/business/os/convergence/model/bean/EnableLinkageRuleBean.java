/*
 * Holds the linkage rules that failed to enable, each pairing a rule id with a sub error code,
 * both as text.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class EnableLinkageRuleBean {

    /**
     * failRuleIdList : [{"subErrorCode":"20002","ruleId":"5d35000faf4ed4c19a5d1629"},{"subErrorCode":"20117","ruleId":"5d3514f2af4ec976a453685d"},{"subErrorCode":"20003","ruleId":"5d3511ddaf4eed4712481a49"},{"subErrorCode":"20003","ruleId":"5d350f6daf4ed4c19a5d164f"},{"subErrorCode":"20004","ruleId":"5d3864b1ad02b9a443cf7468"}]
     */

    private List<EnableResult> failRuleIdList;
    public List<EnableResult> getFailRuleIdList() {
        return failRuleIdList;
    }

    public void setFailRuleIdList(List<EnableResult> failRuleIdList) {
        this.failRuleIdList = failRuleIdList;
    }

    /**
     * This is an inner class, not a static one, so each EnableResult belongs to an enclosing
     * EnableLinkageRuleBean. With the private constructor, only code inside EnableLinkageRuleBean
     * can create one with new.
     */
    public class EnableResult {
        /**
         * subErrorCode : 20002
         * ruleId : 5d35000faf4ed4c19a5d1629
         */

        private String subErrorCode;
        private String ruleId;

        private EnableResult() {
        }

        /**
         * The sub error code is a string, so compare it as text rather than as a number.
         */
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
