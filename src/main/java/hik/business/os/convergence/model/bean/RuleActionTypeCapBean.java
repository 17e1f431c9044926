/*
 * Top-level holder for the action-type capability list. The JSON array under actionTypeCap becomes
 * a list of RuleActionTypeBean, and any other keys in the payload are ignored on read.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionTypeCapBean {

    @JsonProperty("actionTypeCap")
    private List<RuleActionTypeBean> actionTypeCap;

    public List<RuleActionTypeBean> getActionTypeCap() {
        return this.actionTypeCap;
    }

    public void setActionTypeCap(List<RuleActionTypeBean> actionTypeCap) {
        this.actionTypeCap = actionTypeCap;
    }
}
