/*
 * Wraps the actionTypeCap JSON array as a list of RuleActionTypeBean, one per action type. Other
 * keys are skipped, and the list stays null if the key is absent.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionTypeCapBean {

    @JsonProperty("actionTypeCap")
    private List<RuleActionTypeBean> actionTypeCap;

    public List<RuleActionTypeBean> getActionTypeCap() {
        return actionTypeCap;
    }

    public void setActionTypeCap(List<RuleActionTypeBean> actionTypeCap) {
        this.actionTypeCap = actionTypeCap;
    }
}
