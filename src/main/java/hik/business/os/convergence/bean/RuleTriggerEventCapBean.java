/*
 * Maps the triggerEventCap JSON array into TriggerEvent entries, each with integer triggerEvent
 * and triggerType codes and an optional localLinkage flag. Every entry member is boxed, so a key
 * absent from the payload reads back as null rather than 0 or false. Callers that unbox these
 * values need a null check.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleTriggerEventCapBean {

    @JsonProperty("triggerEventCap")
    private List<TriggerEvent> triggerEventCap;

    public List<TriggerEvent> getTriggerEventCap() {
        return triggerEventCap;
    }

    public void setTriggerEventCap(List<TriggerEvent> triggerEventCap) {
        this.triggerEventCap = triggerEventCap;
    }

    /**
     * Has no ignoreUnknown of its own. Unknown keys inside an entry follow the mapper's setting,
     * not the outer class's annotation.
     */
    public static class TriggerEvent {
        /**
         * Left out of the written JSON while null.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("localLinkage")
        private Boolean localLinkage;

        @JsonProperty("triggerEvent")
        private Integer triggerEvent;

        @JsonProperty("triggerType")
        private Integer triggerType;

        public Integer getTriggerEvent() {
            return triggerEvent;
        }

        public void setTriggerEvent(Integer triggerEvent) {
            this.triggerEvent = triggerEvent;
        }

        public Boolean getLocalLinkage() {
            return localLinkage;
        }

        public void setLocalLinkage(Boolean localLinkage) {
            this.localLinkage = localLinkage;
        }

        public void setTriggerType(Integer triggerType) {
            this.triggerType = triggerType;
        }

        public Integer getTriggerType() {
            return triggerType;
        }
    }
}
