/*
 * Holds the parsed list of action types; each ActionType pairs a string id and an int order value
 * with its list of integer action codes.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The linkage action types (one per device category id) and the action codes of each.
 */
public class LinkageActionListBean {

    private List<ActionType> typeList;

    public List<ActionType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ActionType> typeList) {
        this.typeList = typeList;
    }

    public static class ActionType {

        private String id;
        /**
         * An int, so a type sent without an order reads 0, the same as an explicit 0.
         */
        private int orderId;
        /**
         * Null when absent; stored and returned by reference.
         */
        private List<Integer> actionList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public List<Integer> getActionList() {
            return actionList;
        }

        public void setActionList(List<Integer> actionList) {
            this.actionList = actionList;
        }

    }
}
