/*
 * Jackson body that pairs the event-rule sources to copy from with the targets to copy them to;
 * both lists hold EventRuleSource entries.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyEventRulesParam implements Serializable {

    /**
     * eventRuleSources : 源数据
     * targetSources : 需要拷贝的目标数据
     */
    @JsonProperty("eventRuleSources")
    private List<EventRuleSource> eventRuleSources;
    /**
     * EventRuleSource defines equals and hashCode over all of its fields, so entries in these
     * lists can be compared or deduplicated by value.
     */
    @JsonProperty("targetSources")
    private List<EventRuleSource> targetSources;

    public List<EventRuleSource> getEventRuleSources() {
        return eventRuleSources;
    }

    public void setEventRuleSources(List<EventRuleSource> eventRuleSources) {
        this.eventRuleSources = eventRuleSources;
    }

    public List<EventRuleSource> getTargetSources() {
        return targetSources;
    }

    public void setTargetSources(List<EventRuleSource> targetSources) {
        this.targetSources = targetSources;
    }
}
