/*
 * Holds the trigger-event capability list, where each entry gives a trigger type, a trigger event
 * and a localLinkage flag. No Jackson or Gson annotations are present, so property names come
 * straight from the fields and accessors.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

public class RuleTriggerEventCapBean {

    private List<TriggerEvent> triggerEventCap;

    public List<TriggerEvent> getTriggerEventCap() {
        return this.triggerEventCap;
    }

    public void setTriggerEventCap(List<TriggerEvent> triggerEventCap) {
        this.triggerEventCap = triggerEventCap;
    }

    public static class TriggerEvent {

        /**
         * All three fields are wrapper types, so a value missing from the source stays null rather
         * than false or 0; callers must null-check before unboxing.
         */
        private Boolean localLinkage;
        private Integer triggerEvent;
        private Integer triggerType;

        public Boolean getLocalLinkage() {
            return this.localLinkage;
        }

        public Integer getTriggerEvent() {
            return this.triggerEvent;
        }

        public Integer getTriggerType() {
            return this.triggerType;
        }

        public void setLocalLinkage(Boolean localLinkage) {
            this.localLinkage = localLinkage;
        }

        public void setTriggerEvent(Integer triggerEvent) {
            this.triggerEvent = triggerEvent;
        }

        public void setTriggerType(Integer triggerType) {
            this.triggerType = triggerType;
        }
    }
}
