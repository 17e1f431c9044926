/*
 * Combines status and alarm channel events in one enum, each with a numeric group code, a key
 * string and a Chinese description. It is marked @Deprecated. Codes 108 to 112, covering PoE power
 * loss and fibre and network port states, appear in neither ChannelAbnormalExceptionSortEnum nor
 * ChannelAlarmExceptionSortEnum. Codes 147 to 154 appear only in ChannelAbnormalExceptionSortEnum.
 * Unlike those two enums, getVirtualList here returns the codes in declaration order without
 * sorting them.
 */
package hik.business.os.convergence.feature.site.eventrule.model;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * 通道异常事件分类
 *
 */
@Deprecated
public enum ChannelExceptionSortEnum {

    /**
     * 状态异常
     */
    Exception_101(101, "kOSCVGEventType44", "离线"),
    /**
     * Declared right after 101, so getVirtualList returns 106 in second place, ahead of 102.
     */
    Exception_106(106, "kOSCVGEventType37", "视频丢失"),
    Exception_102(102, "kOSCVGEventType18", "电池电量低"),
    Exception_103(103, "kOSCVGEventType19", "网络异常"),
    Exception_104(104, "kOSCVGEventType20", "与主机连接信号强度弱"),


    /**
     * 异常
     */


    Exception_105(105, "kOSCVGEventType36", "防区被拆"),
    /**
     * Codes 108 to 112 that follow exist in this enum only.
     */
    Exception_107(107, "kOSCVGEventType40", "防区被触发"),
    Exception_108(108, "kOSCVGEventType47", "POE掉电"),
    Exception_109(109, "kOSCVGEventType48", "光口断开"),
    Exception_110(110, "kOSCVGEventType49", "网口断开"),
    Exception_111(111, "kOSCVGEventType50", "端口阻塞"),
    Exception_112(112, "kOSCVGEventType51", "端口繁忙"),
    Exception_113(113, "kOSCVGEventType45", "外设防拆"),
    Exception_114(114, "kOSCVGEventType53", "扩展模块交流电掉电"),
    Exception_115(115, "kOSCVGEventType57", "设备移动报警"),
    Exception_116(116, "kOSCVGEventType58", "设备移动报警恢复"),
    Exception_117(117, "kOSCVGEventType59", "探测器遮挡报警"),
    Exception_118(118, "kOSCVGEventType60", "探测器遮挡报警恢复"),
    Exception_119(119, "kOSCVGEventType61", "燃气泄露报警"),
    Exception_120(120, "kOSCVGEventType62", "燃气泄露报警恢复"),
    Exception_123(123, "kOSCVGEventType68", "过流保护触发"),
    Exception_124(124, "kOSCVGEventType69", "过流保护恢复"),
    Exception_125(125, "kOSCVGEventType70", "过压保护触发"),
    Exception_126(126, "kOSCVGEventType71", "过压保护恢复"),
    Exception_127(127, "kOSCVGEventType72", "中继器交流电掉电"),
    Exception_128(128, "kOSCVGEventType73", "中继器交流电恢复"),
    Exception_129(129, "kOSCVGEventType74", "中继器电池缺失"),
    Exception_130(130, "kOSCVGEventType75", "中继器电池缺失恢复"),
    Exception_132(132, "kOSCVGEventType77", "扩展模块交流电恢复"),
    Exception_133(133, "kOSCVGEventType78", "无线警号掉线"),
    Exception_134(134, "kOSCVGEventType79", "无线警号掉线恢复"),
    Exception_135(135, "kOSCVGEventType80", "无线外设掉线"),
    Exception_136(136, "kOSCVGEventType81", "无线外设掉线恢复"),
    Exception_137(137, "kOSCVGEventType86", "无线探测器掉线"),
    Exception_138(138, "kOSCVGEventType87", "无线探测器掉线恢复"),
    Exception_139(139, "kOSCVGEventType88", "扩展模块掉线"),
    Exception_140(140, "kOSCVGEventType89", "扩展模块掉线恢复"),
    Exception_141(141, "kOSCVGEventType90", "无线中继器掉线"),
    Exception_142(142, "kOSCVGEventType91", "无线中继器掉线恢复"),
    Exception_143(143, "kOSCVGEventType104", "IPC断开连接"),
    Exception_144(144, "kOSCVGEventType105", "IPC恢复连接"),
    Exception_145(145, "kOSCVGEventType114", "防区探头被拆动"),
    Exception_146(146, "kOSCVGEventType115", "防区探头连接正常");

    /**
     * Numeric event code. Many values match the same-named constants in the newer sort enums, for
     * example 101 and 105.
     */
    int groupId;
    String strKey;
    String des;

    ChannelExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    /**
     * Each call returns a new mutable list of every constant's code.
     */
    public static List<Integer> getVirtualList() {
        List<Integer> list = new ArrayList<>();
        EnumSet<ChannelExceptionSortEnum> allEnum = EnumSet.allOf(ChannelExceptionSortEnum.class);

        Iterator<ChannelExceptionSortEnum> it = allEnum.iterator();
        while (it.hasNext()) {
            list.add(it.next().getGroupId());
        }
        // No sort is applied, so the result follows declaration order: 101, 106, 102, 103, 104,
        // 105, 107, 108, … ending at 146. Callers that need ascending codes must sort the list
        // themselves.
        return list;
    }


    public int getGroupId() {
        return groupId;
    }

}
