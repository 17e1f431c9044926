/*
 * Wraps the triggerTypeCap JSON array as a list of RuleTriggerTypeBean entries. Other keys in the
 * object are skipped, and the list stays null if the key is missing.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerTypeCapBean {

    @JsonProperty("triggerTypeCap")
    private List<RuleTriggerTypeBean> triggerTypeCap;

    public List<RuleTriggerTypeBean> getTriggerTypeCap() {
        return triggerTypeCap;
    }

    public void setTriggerTypeCap(List<RuleTriggerTypeBean> triggerTypeCap) {
        this.triggerTypeCap = triggerTypeCap;
    }
}
