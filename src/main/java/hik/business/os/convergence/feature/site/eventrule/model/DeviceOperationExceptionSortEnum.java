/*
 * Groups the device operation point types, mostly add and remove events for peripherals plus host
 * reset. It uses the same groupId, key and description triple as the other sort enums in this
 * package and exposes its groupIds through getVirtualList.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * 设备工况异常点位类型枚举设置排序
 */
public enum DeviceOperationExceptionSortEnum {

    Exception_20(20, "kOSCVGEventType55", "删除无线外设"),
    Exception_21(21, "kOSCVGEventType56", "添加无线外设"),
    Exception_24(24, "kOSCVGEventType65", "主机复位"),
    Exception_41(41, "kOSCVGEventType106", "删除探测器"),
    Exception_42(42, "kOSCVGEventType107", "添加探测器"),
    Exception_43(43, "kOSCVGEventType108", "删除扩展模块"),
    Exception_44(44, "kOSCVGEventType109", "添加扩展模块"),
    Exception_45(45, "kOSCVGEventType110", "删除无线中继器"),
    Exception_46(46, "kOSCVGEventType111", "添加无线中继器"),
    Exception_47(47, "kOSCVGEventType112", "删除无线警号"),
    Exception_48(48, "kOSCVGEventType113", "添加无线警号");

    int groupId;
    String strKey;
    String des;

    DeviceOperationExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    /**
     * Returns a new list on each call. The constants are already declared in ascending order, so
     * sorting yields 20, 21, 24, then 41 through 48 unchanged, and it keeps the list ascending if
     * a constant is later added out of order.
     */
    public static List<Integer> getVirtualList() {
        List<Integer> groupIdList = new ArrayList<>();
        for (DeviceOperationExceptionSortEnum exception : EnumSet.allOf(DeviceOperationExceptionSortEnum.class)) {
            groupIdList.add(exception.groupId);
        }
        Collections.sort(groupIdList);
        return groupIdList;
    }
}
