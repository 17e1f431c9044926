/*
 * Declares an operation-event sort enum that has no constants. Because of that, getVirtualList
 * always returns a new empty list, and the constructor is never run.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * 通道操作事件分类
 *
 */
public enum ChannelOperationExceptionSortEnum {
    /**
     * The lone semicolon ends an empty constant list, which is what lets fields, a constructor and
     * methods follow.
     */
    ;
    int groupId;
    String strKey;
    String des;

    ChannelOperationExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    public static List<Integer> getVirtualList() {
        List<Integer> list = new ArrayList<>();
        // With no constants, allOf yields an empty set, so the loop body never runs.
        EnumSet<ChannelOperationExceptionSortEnum> allEnum = EnumSet.allOf(ChannelOperationExceptionSortEnum.class);

        Iterator<ChannelOperationExceptionSortEnum> it = allEnum.iterator();
        while (it.hasNext()) {
            list.add(it.next().getGroupId());
        }
        return list;
    }


    public int getGroupId() {
        return groupId;
    }

}
