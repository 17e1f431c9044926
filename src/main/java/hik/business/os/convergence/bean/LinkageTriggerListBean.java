/*
 * Holds, for each linkage action id, the list of trigger codes that the action supports, stored as
 * a list of id and trigger-list pairs.
 */
package hik.business.os.convergence.bean;

import java.util.List;

/**
 * 联动触发信息列表，用来表示各联动动作拥有的触发方式
 */

public class LinkageTriggerListBean {

    /**
     * typeList : [{"id": "00", "triggerList": [0, 1]},{"id": "01", "triggerList": [1]}]
     */

    private List<TriggerType> typeList;

    public List<TriggerType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TriggerType> typeList) {
        this.typeList = typeList;
    }

    /**
     * TriggerType is private, so code outside this class can call getTypeList but cannot name the
     * type of its elements.
     */
    private class TriggerType{
        private String id;
        private List<Integer> triggerList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getTriggerList() {
            return triggerList;
        }

        public void setTriggerList(List<Integer> triggerList) {
            this.triggerList = triggerList;
        }
    }
}
