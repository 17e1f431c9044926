/*
 * Describes one trigger type for Jackson: an integer triggerType plus the SimpleTriggerInfo
 * entries available under it, each with an id, a name and a sub type. RuleTriggerTypeCapBean holds
 * a list of these. Unknown keys are ignored only at this outer level.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerTypeBean {

    /**
     * Stays null if the payload has no triggerList; no empty-list default is supplied.
     */
    @JsonProperty("triggerList")
    private List<SimpleTriggerInfo> triggerList;
    @JsonProperty("triggerType")
    private int                     triggerType;

    public List<SimpleTriggerInfo> getTriggerList() {
        return this.triggerList;
    }

    public int getTriggerType() {
        return this.triggerType;
    }

    public void setTriggerList(List<SimpleTriggerInfo> triggerList) {
        this.triggerList = triggerList;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public static class SimpleTriggerInfo {

        @JsonProperty("triggerId")
        private String triggerId;
        @JsonProperty("triggerName")
        private String triggerName;
        /**
         * Being an int, this field is never null, so NON_NULL never omits it: a missing sub type
         * reads as 0 and is written as 0.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("triggerSubType")
        private int    triggerSubType;

        public String getTriggerId() {
            return this.triggerId;
        }

        public String getTriggerName() {
            return this.triggerName;
        }

        public int getTriggerSubType() {
            return this.triggerSubType;
        }

        public void setTriggerId(String triggerId) {
            this.triggerId = triggerId;
        }

        public void setTriggerName(String triggerName) {
            this.triggerName = triggerName;
        }

        public void setTriggerSubType(int triggerSubType) {
            this.triggerSubType = triggerSubType;
        }
    }
}
