/*
 * An older, deprecated table that combines all device exception point types, using the same
 * groupId, key and description triple per constant. Its groupIds from -1 to 50 reappear split
 * across the abnormal, alarm and operation enums in this package. The one exception is 18, whose
 * key kOSCVGEventType52 appears in the abnormal enum under groupId 62. Unlike those enums,
 * getVirtualList here returns groupIds in declaration order without sorting.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * 设备异常点位类型枚举设置排序
 */
@Deprecated
public enum DeviceExceptionSortEnum {
    Exception_0(-1, "kOSCVGEventType_1", "上线"),
    Exception_1(1, "kOSCVGEventType1", "离线"),
    Exception_2(2, "kOSCVGEventType2", "SD卡满"),
    Exception_3(3, "kOSCVGEventType3", "SD卡出错"),
    Exception_4(4, "kOSCVGEventType5", "HDD满"),
    Exception_5(5, "kOSCVGEventType6", "HDD出错"),
    Exception_6(6, "kOSCVGEventType4", "无HDD"),
    Exception_11(11, "kOSCVGEventType23", "HDD属性不合法"),
    Exception_12(12, "kOSCVGEventType24", "HDD温度异常"),
    Exception_13(13, "kOSCVGEventType25", "HDD自检评估异常"),
    Exception_14(14, "kOSCVGEventType26", "HDD整体评估异常"),

    Exception_8(8, "kOSCVGEventType10", "Wifi信号强度弱"),
    Exception_9(9, "kOSCVGEventType11", "无网络连接"),
    Exception_10(10, "kOSCVGEventType21", "电池电量低"),
    /**
     * Declared before 15, so the unsorted getVirtualList output reads 9, 10, 16, 15, 18, 19, and
     * callers get no guarantee that the list is ascending.
     */
    Exception_16(16, "kOSCVGEventType38", "报警主机防区被拆"),
    Exception_15(15, "kOSCVGEventType29", "网络异常"),

    Exception_18(18, "kOSCVGEventType52", "poe整机功率超限"),
    Exception_19(19, "kOSCVGEventType54", "IP Receiver Pro离线"),

    /**
     * The add and remove peripheral entries here, together with host reset at 24, are the ones
     * that appear in the operation enum.
     */
    Exception_20(20, "kOSCVGEventType55", "删除无线外设"),
    Exception_21(21, "kOSCVGEventType56", "添加无线外设"),
    Exception_22(22, "kOSCVGEventType63", "交流电掉电"),
    Exception_23(23, "kOSCVGEventType64", "交流电恢复"),
    Exception_24(24, "kOSCVGEventType65", "主机复位"),

    /**
     * 业务点位
     */

    Exception_25(25, "kOSCVGEventType82", "主通道ATP故障"),
    Exception_26(26, "kOSCVGEventType83", "主通道ATP故障恢复"),
    Exception_27(27, "kOSCVGEventType84", "备用通道ATP故障"),
    Exception_28(28, "kOSCVGEventType85", "备用通道ATP故障恢复"),
    Exception_29(29, "kOSCVGEventType92", "移动网络异常"),
    Exception_30(30, "kOSCVGEventType93", "移动网络恢复正常"),
    Exception_31(31, "kOSCVGEventType94", "WIFI通信故障"),
    Exception_32(32, "kOSCVGEventType95", "WIFI通信正常"),
    Exception_33(33, "kOSCVGEventType96", "RF信号异常"),
    Exception_34(34, "kOSCVGEventType97", "RF信号正常"),
    Exception_35(35, "kOSCVGEventType98", "流量超额"),
    Exception_36(36, "kOSCVGEventType99", "IP冲突"),
    Exception_37(37, "kOSCVGEventType100", "IP正常"),
    Exception_38(38, "kOSCVGEventType101", "有线网络故障"),
    Exception_39(39, "kOSCVGEventType102", "有线网络故障恢复"),
    Exception_40(40, "kOSCVGEventType103", "邮件发送失败"),
    Exception_41(41, "kOSCVGEventType106", "删除探测器"),
    Exception_42(42, "kOSCVGEventType107", "添加探测器"),
    Exception_43(43, "kOSCVGEventType108", "删除扩展模块"),
    Exception_44(44, "kOSCVGEventType109", "添加扩展模块"),
    Exception_45(45, "kOSCVGEventType110", "删除无线中继器"),
    Exception_46(46, "kOSCVGEventType111", "添加无线中继器"),
    Exception_47(47, "kOSCVGEventType112", "删除无线警号"),
    Exception_48(48, "kOSCVGEventType113", "添加无线警号"),
    Exception_49(49, "kOSCVGEventType66", "蓄电池故障"),
    Exception_50(50, "kOSCVGEventType67", "蓄电池故障恢复");


    int groupId;
    String strKey;
    String des;

    DeviceExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    /**
     * Creates a fresh list on each call from EnumSet.allOf, which iterates in declaration order.
     * With no sort step, the order of the result depends entirely on where constants are written,
     * so inserting a constant in the middle shifts the position of every later groupId.
     */
    public static List<Integer> getVirtualList() {
        List<Integer> groupIdList = new ArrayList<>();
        for (DeviceExceptionSortEnum exception : EnumSet.allOf(DeviceExceptionSortEnum.class)) {
            groupIdList.add(exception.groupId);
        }
        return groupIdList;
    }
}
