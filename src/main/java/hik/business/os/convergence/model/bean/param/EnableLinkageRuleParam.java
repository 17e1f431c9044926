/*
 * Request body carrying a list of rule entries, each a rule id with the enabled state to apply to
 * it; the sample in the comment below describes one entry of that list, not the outer object.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableLinkageRuleParam {


    /**
     * ruleId : 3226
     * enable : true
     */

    @JsonProperty("ruleIdList")
    private List<RuleIdListBean> ruleIdList;

    public List<RuleIdListBean> getRuleIdList() {
        return ruleIdList;
    }

    public void setRuleIdList(List<RuleIdListBean> ruleIdList) {
        this.ruleIdList = ruleIdList;
    }


    /**
     * One list entry; a missing enable key reads as false because the field is a primitive
     * boolean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RuleIdListBean {
        @JsonProperty("ruleId")
        private String ruleId;
        @JsonProperty("enable")
        private boolean enable;


        public String getRuleId() {
            return ruleId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }
    }
}
