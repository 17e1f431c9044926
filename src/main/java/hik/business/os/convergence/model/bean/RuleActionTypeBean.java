/*
 * Describes one action type and the actions it offers, read and written by Jackson as one JSON
 * tree with three nested levels. The outer object pairs an integer actionType with a list of
 * SimpleActionInfo entries, and each entry may carry its own SubAction list. Unknown keys are
 * skipped only at the outer level, because the ignore annotation sits on this class and not on the
 * nested classes.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionTypeBean {

    @JsonProperty("actionList")
    private List<SimpleActionInfo> actionList;
    @JsonProperty("actionType")
    private int                    actionType;

    public List<SimpleActionInfo> getActionList() {
        return this.actionList;
    }

    public int getActionType() {
        return this.actionType;
    }

    public void setActionList(List<SimpleActionInfo> actionList) {
        this.actionList = actionList;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public static class SimpleActionInfo {

        @JsonProperty("actionId")
        private String             actionId;
        @JsonProperty("actionName")
        private String             actionName;
        /**
         * Integer rather than int, so a missing value stays null; with NON_NULL the key is then
         * left out of written JSON instead of appearing as null.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("actionSubType")
        private Integer            actionSubType;
        /**
         * Null when the action has no sub-actions, and NON_NULL then drops the key from written
         * JSON; an empty list is still written, since NON_NULL only skips null.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("subActionList")
        private List<SubAction>    subActionList;

        public String getActionId() {
            return this.actionId;
        }

        public String getActionName() {
            return this.actionName;
        }

        public Integer getActionSubType() {
            return this.actionSubType;
        }

        public List<SubAction> getSubActionList() {
            return this.subActionList;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setActionSubType(Integer actionSubType) {
            this.actionSubType = actionSubType;
        }

        public void setSubActionList(List<SubAction> subActionList) {
            this.subActionList = subActionList;
        }

        public static class SubAction {

            @JsonProperty("subActionId")
            private int subActionId;
            /**
             * The JSON key is exactly "subActionNam"; renaming the Java field is harmless, but
             * changing this string changes the key the payload must use.
             */
            @JsonProperty("subActionNam")
            private int subActionNam;
            @JsonProperty("subActionType")
            private int subActionType;

            /**
             * Private no-arg constructor: Jackson can still create instances through reflection,
             * but other code cannot create a SubAction with new.
             */
            private SubAction() {}

            public int getSubActionId() {
                return this.subActionId;
            }

            public int getSubActionNam() {
                return this.subActionNam;
            }

            public int getSubActionType() {
                return this.subActionType;
            }

            public void setSubActionId(int subActionId) {
                this.subActionId = subActionId;
            }

            public void setSubActionNam(int subActionNam) {
                this.subActionNam = subActionNam;
            }

            public void setSubActionType(int subActionType) {
                this.subActionType = subActionType;
            }
        }

    }
}
