/*
 * Maps the JSON key results to a list of per-rule outcomes, each pairing a ruleId with a
 * subErrorCode; unknown keys in the payload and in each entry are skipped during parsing.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddLinkageRulesResultBean {

    /**
     * Stays null when the key is missing; Jackson fills it through the annotated field, since no
     * accessor is declared for it.
     */
    @JsonProperty("results")
    private List<AddResult> results;

    /**
     * A private static nested class, so each instance can be created without an enclosing
     * AddLinkageRulesResultBean.
     */
    private static class AddResult {
        @JsonProperty("ruleId")
        private String ruleId;
        @JsonProperty("subErrorCode")
        private String subErrorCode;

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getSubErrorCode() {
            return subErrorCode;
        }

        public void setSubErrorCode(String subErrorCode) {
            this.subErrorCode = subErrorCode;
        }
    }


}
