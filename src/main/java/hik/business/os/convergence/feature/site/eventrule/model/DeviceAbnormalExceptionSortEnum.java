/*
 * Lists device condition exception point types. Each constant carries a numeric groupId, a string
 * resource key and a Chinese description, and getVirtualList turns the whole set into an ascending
 * list of groupIds. Constants are declared in display groups rather than numeric order, so the
 * sort is what makes the list ascending. None of the groupIds held by the alarm and operation
 * enums in this package appear here.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * 设备工况异常点位类型枚举设置排序
 */
public enum DeviceAbnormalExceptionSortEnum {

    /**
     * The only negative groupId. After sorting, -1 is always the first element returned by
     * getVirtualList.
     */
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

    /**
     * Declared after 14 but numerically smaller, so the sorted list reads 6, 8, 9, 10, 11 rather
     * than following declaration order.
     */
    Exception_8(8, "kOSCVGEventType10", "Wifi信号强度弱"),
    Exception_9(9, "kOSCVGEventType11", "无网络连接"),
    Exception_10(10, "kOSCVGEventType21", "电池电量低"),
    Exception_15(15, "kOSCVGEventType29", "网络异常"),

    Exception_19(19, "kOSCVGEventType54", "IP Receiver Pro离线"),
    Exception_22(22, "kOSCVGEventType63", "交流电掉电"),
    Exception_23(23, "kOSCVGEventType64", "交流电恢复"),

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
    Exception_36(36, "kOSCVGEventType99", "IP冲突"),
    Exception_37(37, "kOSCVGEventType100", "IP正常"),
    Exception_38(38, "kOSCVGEventType101", "有线网络故障"),
    Exception_39(39, "kOSCVGEventType102", "有线网络故障恢复"),
    Exception_40(40, "kOSCVGEventType103", "邮件发送失败"),

    Exception_49(49, "kOSCVGEventType66", "蓄电池故障"),
    Exception_50(50, "kOSCVGEventType67", "蓄电池故障恢复"),

    Exception_51(51, "kOSCVGEventType120", "设备时间异常"),
    Exception_52(52, "kOSCVGEventType121", "非法访问"),
    Exception_54(54, "kOSCVGEventType122", "电量耗尽"),
    Exception_55(55, "kOSCVGEventType123", "tf卡异常"),
    Exception_56(56, "kOSCVGEventType124", "tf卡丢失"),
    Exception_57(57, "kOSCVGEventType47", "POE掉电"),
    Exception_58(58, "kOSCVGEventType48", "光口断开"),
    Exception_59(59, "kOSCVGEventType49", "网口断开"),
    Exception_60(60, "kOSCVGEventType50", "端口阻塞"),
    Exception_61(61, "kOSCVGEventType51", "端口繁忙"),
    Exception_62(62, "kOSCVGEventType52", "poe整机功率超限"),
    Exception_63(63, "kOSCVGEventType127", "POE整机功率超限报警"),
    Exception_64(64, "kOSCVGEventType128", "PoE口供电恢复"),
    Exception_65(65, "kOSCVGEventType129", "端口无线连接信号链接"),
    Exception_66(66, "kOSCVGEventType130", "无线连接中断"),
    Exception_67(67, "kOSCVGEventType137", "CPU利用率异常"),
    Exception_68(68, "kOSCVGEventType138", "IP冲突告警"),
    Exception_69(69, "kOSCVGEventType139", "环路出现"),
    Exception_70(70, "kOSCVGEventType140", "DHCP地址池可用地址数量不足"),
    Exception_71(71, "kOSCVGEventType141", "多DHCP服务器冲突"),
    Exception_72(72, "kOSCVGEventType142", "无线上行速率异常"),
    /**
     * The groupId is 155, not the number in the constant name. It sorts last, after 72, and any
     * lookup by groupId must use 155.
     */
    Exception_136(155, "kOSCVGEventType136", "设备时区异常");


    /**
     * The fields are final, so each constant's groupId, key and description are fixed once the
     * enum class initializes.
     */
    final int groupId;
    final String strKey;
    final String des;

    DeviceAbnormalExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    /**
     * Builds a new list on every call, so callers can modify it without touching the enum.
     * EnumSet.allOf iterates in declaration order, and Collections.sort then orders the boxed
     * Integers ascending, giving -1, 1, 2, 3, 4, 5, 6, 8, 9 and so on up to 72, then 155.
     */
    public static List<Integer> getVirtualList() {
        List<Integer> groupIdList = new ArrayList<>();
        for (DeviceAbnormalExceptionSortEnum exception : EnumSet.allOf(DeviceAbnormalExceptionSortEnum.class)) {
            groupIdList.add(exception.groupId);
        }
        Collections.sort(groupIdList);
        return groupIdList;
    }

    public int getGroupId() {
        return groupId;
    }
}
