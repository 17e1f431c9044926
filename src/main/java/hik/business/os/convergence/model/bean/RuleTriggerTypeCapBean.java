/*
 * Top-level holder for trigger-type capabilities. The JSON array under triggerTypeCap becomes a
 * list of RuleTriggerTypeBean, each listing the triggers of one type, and other keys are ignored
 * on read.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerTypeCapBean {

    @JsonProperty("triggerTypeCap")
    private List<RuleTriggerTypeBean> triggerTypeCap;

    public List<RuleTriggerTypeBean> getTriggerTypeCap() {
        return this.triggerTypeCap;
    }

    public void setTriggerTypeCap(List<RuleTriggerTypeBean> triggerTypeCap) {
        this.triggerTypeCap = triggerTypeCap;
    }
}
