/*
 * Holds the channel alarm events, such as zone tamper, zone trigger, device-move and gas-leak
 * alarms and their recoveries, each with a numeric group code, a key string and a Chinese
 * description. getVirtualList gathers every code into a new list sorted ascending.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * 通道异常事件分类
 *
 */
public enum ChannelAlarmExceptionSortEnum {

    /**
     * 异常
     */

    Exception_106(106, "kOSCVGEventType37", "视频丢失"),
    /**
     * Exception_106 is declared before 105, so the sort in getVirtualList is what puts 105 first.
     */
    Exception_105(105, "kOSCVGEventType36", "防区被拆"),
    Exception_107(107, "kOSCVGEventType40", "防区被触发"),
    Exception_113(113, "kOSCVGEventType45", "外设防拆"),
    Exception_115(115, "kOSCVGEventType57", "设备移动报警"),
    Exception_116(116, "kOSCVGEventType58", "设备移动报警恢复"),
    Exception_117(117, "kOSCVGEventType59", "探测器遮挡报警"),
    Exception_118(118, "kOSCVGEventType60", "探测器遮挡报警恢复"),
    Exception_119(119, "kOSCVGEventType61", "燃气泄露报警"),
    Exception_120(120, "kOSCVGEventType62", "燃气泄露报警恢复");

    int groupId;
    String strKey;
    String des;

    ChannelAlarmExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    public static List<Integer> getVirtualList() {
        List<Integer> list = new ArrayList<>();
        EnumSet<ChannelAlarmExceptionSortEnum> allEnum = EnumSet.allOf(ChannelAlarmExceptionSortEnum.class);

        Iterator<ChannelAlarmExceptionSortEnum> it = allEnum.iterator();
        while (it.hasNext()) {
            list.add(it.next().getGroupId());
        }
        // Sorting turns the declaration order 106, 105, 107, … into 105, 106, 107, 113, 115, …,
        // 120.
        Collections.sort(list);
        return list;
    }


    public int getGroupId() {
        return groupId;
    }

}
