/*
 * Gives each channel status-abnormality event, such as going offline, low battery or a peripheral
 * dropping off the link, a numeric group code, a key string and a Chinese description.
 * getVirtualList reads the group codes of every constant, in declaration order, and hands them
 * back sorted ascending as a new list. Only the group code has a getter. The key string and
 * description are package-private fields, so other classes in this package can read them directly.
 * The codes run from 101 to 154 with gaps, and several of them are shared with the other
 * event-sort enums in this package.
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
public enum ChannelAbnormalExceptionSortEnum {

    /**
     * 状态异常
     */
    Exception_101(101, "kOSCVGEventType44", "离线"),
    /**
     * Constants are declared in ascending code order. A new one placed out of order still comes
     * back in numeric position, because getVirtualList sorts.
     */
    Exception_102(102, "kOSCVGEventType18", "电池电量低"),
    Exception_103(103, "kOSCVGEventType19", "网络异常"),
    Exception_104(104, "kOSCVGEventType20", "与主机连接信号强度弱"),
    Exception_114(114, "kOSCVGEventType53", "扩展模块交流电掉电"),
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
    Exception_146(146, "kOSCVGEventType115", "防区探头连接正常"),
    Exception_147(147, "kOSCVGEventType117", "云存储补录"),
    Exception_148(148, "kOSCVGEventType118", "录像异常"),
    Exception_149(149, "kOSCVGEventType119", "视频遮挡"),
    Exception_153(153, "kOSCVGEventType132", "键盘锁定"),
    Exception_154(154, "kOSCVGEventType133", "键盘解锁");

    /**
     * Numeric event code, returned by getGroupId and collected by getVirtualList. For example,
     * Exception_114 holds 114.
     */
    int groupId;
    /**
     * Key string paired with the code, set once by the constructor and never changed afterwards.
     */
    String strKey;
    String des;

    ChannelAbnormalExceptionSortEnum(int groupId, String strKey, String des) {
        this.groupId = groupId;
        this.strKey = strKey;
        this.des = des;
    }

    /**
     * Builds a fresh mutable list on each call, so callers may change it without affecting later
     * calls. With the constants shown it returns 33 codes, from [101, 102, 103, 104, 114, 123, …]
     * up to 154.
     */
    public static List<Integer> getVirtualList() {
        List<Integer> list = new ArrayList<>();
        EnumSet<ChannelAbnormalExceptionSortEnum> allEnum = EnumSet.allOf(ChannelAbnormalExceptionSortEnum.class);

        Iterator<ChannelAbnormalExceptionSortEnum> it = allEnum.iterator();
        while (it.hasNext()) {
            list.add(it.next().getGroupId());
        }
        // EnumSet iterates in declaration order, so this sort only changes the result when a
        // constant is declared out of numeric order.
        Collections.sort(list);
        return list;
    }


    public int getGroupId() {
        return groupId;
    }

}
