/*
 * Carries two lists of EventRuleSource, one under eventRuleSources and one under targetSources.
 * Jackson maps both and ignores unknown keys.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyEventRulesParam implements Serializable {

    @JsonProperty("eventRuleSources")
    private List<EventRuleSource> eventRuleSources;

    /**
     * Uses the same element type as eventRuleSources, so both lists have the same JSON shape.
     * Neither list is checked for null or emptiness here.
     */
    @JsonProperty("targetSources")
    private List<EventRuleSource> targetSources;

    public List<EventRuleSource> getEventRuleSources() {
        return eventRuleSources;
    }

    public List<EventRuleSource> getTargetSources() {
        return targetSources;
    }

    public void setEventRuleSources(List<EventRuleSource> eventRuleSources) {
        this.eventRuleSources = eventRuleSources;
    }

    public void setTargetSources(List<EventRuleSource> targetSources) {
        this.targetSources = targetSources;
    }
}
