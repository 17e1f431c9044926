/*
 * Holds the alarm-host related exception point types, kept apart from the general device condition
 * list. Like the abnormal enum, its getVirtualList returns a new ascending list of groupIds, which
 * here is [16, 35].
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * 设备工况异常点位类型枚举设置排序
 */
public enum DeviceAlarmExceptionSortEnum {


    Exception_16(16, "kOSCVGEventType38", "报警主机防区被拆"),
    Exception_35(35, "kOSCVGEventType98", "流量超额");

    /**
     * These fields are package-private and not final, unlike those in the abnormal enum, so
     * same-package code can reassign a constant's groupId and change what getVirtualList returns.
     */
    int groupId;
    String strKey;
    String des;

    DeviceAlarmExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    public static List<Integer> getVirtualList() {
        List<Integer> groupIdList = new ArrayList<>();
        for (DeviceAlarmExceptionSortEnum exception : EnumSet.allOf(DeviceAlarmExceptionSortEnum.class)) {
            groupIdList.add(exception.groupId);
        }
        Collections.sort(groupIdList);
        return groupIdList;
    }
}
