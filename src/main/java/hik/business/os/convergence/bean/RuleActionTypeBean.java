/*
 * Describes one action type from JSON: an int actionType and an actionList of named actions, each
 * of which may carry a sub-type and a list of sub-actions. Jackson fills every level through the
 * annotated fields. A missing actionType becomes 0 because it is a primitive, while the boxed and
 * list members stay null. RuleActionTypeCapBean holds a list of these.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RuleActionTypeBean {

    @JsonProperty("actionList")
    private List<SimpleActionInfo> actionList;
    /**
     * As a primitive it can't be null. An absent key and an explicit 0 look the same after
     * reading.
     */
    @JsonProperty("actionType")
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public List<SimpleActionInfo> getActionList() {
        return actionList;
    }

    public void setActionList(List<SimpleActionInfo> actionList) {
        this.actionList = actionList;
    }

    /**
     * Has no ignoreUnknown of its own. Unknown keys inside an action entry follow the mapper's
     * setting.
     */
    public static class SimpleActionInfo {
        @JsonProperty("actionId")
        private String actionId;
        @JsonProperty("actionName")
        private String actionName;

        /**
         * Left out of the written JSON when null. This lets actions without a sub-type omit the
         * key entirely.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("actionSubType")
        private Integer actionSubType;

        /**
         * Also omitted on write when null. An empty list is not null, so it is still written as an
         * empty array.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("subActionList")
        private List<SubAction> subActionList;


        public String getActionId() {
            return actionId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public String getActionName() {
            return actionName;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public Integer getActionSubType() {
            return actionSubType;
        }

        public void setActionSubType(Integer actionSubType) {
            this.actionSubType = actionSubType;
        }

        public List<SubAction> getSubActionList() {
            return subActionList;
        }

        public void setSubActionList(List<SubAction> subActionList) {
            this.subActionList = subActionList;
        }

        /**
         * Being private, this type can be named only inside RuleActionTypeBean. Code elsewhere
         * sees the list from getSubActionList without being able to name its element type.
         */
        private static class SubAction {
            /**
             * All three members are primitives, so a missing key in a sub-action reads as 0.
             */
            @JsonProperty("subActionId")
            private int subActionId;
            @JsonProperty("subActionType")
            private int subActionType;
            @JsonProperty("subActionNam")
            private int subActionNam;

            public int getSubActionType() {
                return subActionType;
            }

            public void setSubActionType(int subActionType) {
                this.subActionType = subActionType;
            }


            public int getSubActionId() {
                return subActionId;
            }

            public void setSubActionId(int subActionId) {
                this.subActionId = subActionId;
            }

            public int getSubActionNam() {
                return subActionNam;
            }

            public void setSubActionNam(int subActionNam) {
                this.subActionNam = subActionNam;
            }
        }
    }
}
