package hik.pm.business.hppfoundation.device;

import com.google.gson.annotations.JsonAdapter;

/**
 * Gson reads and writes this enum through DeviceSubTypeGsonAdapter, not by constant name. Codes
 * are not contiguous.
 */
@JsonAdapter(DeviceSubTypeGsonAdapter.class)
public enum SiteDeviceSubType {
    //未知设备
    UNKNOWN(0),
    //网络硬盘录像机
    NVR(1),
    //数字硬盘录像机
    DVR(2),
    //AXPRO
    AX_PRO(3),
    //AXHUB
    AX_HUB(4),
    //AX_HYBRID
    AX_HYBRID(5),
    //应急胸牌
    URGENCY_CHEST(6),
    //应急急救包
    URGENCY_BOX(7),
    //应急立柱
    URGENCY_PILLAR(8),
    //体温检测
    THERMOMETRY(9),
    AX_HYB_PRO(10),
    //泄压雷达
    DEFLATING_RADAR(13),
    //AXHUB Eco
    AX_ECO(14),
    //交换机
    SWITCH_NET(15),
    //交换机 (AC控制)
    SWITCH_AC(16),
    //交换机 (AP控制)
    SWITCH_AP(17),
    //体征雷达
    PHYSICAL_SIGNS_RADAR(18),
    //IP音柱
    IP_SPEAKER(19),
    //NVR/NVS
    NVR_NVS(20),
    //交换机 Hik-Router
    SWITCH_HIK_ROUTER(21),
    //网络扩音器
    NETWORK_AMPLIFIER(26),
    //网桥
    SWITCH_BRIDGE(27),
    //室内机
    INDOOR_UNIT(28),
    //低功耗报警主机
    LOW_POWER_ALARMHOST(29),
    //后管设备
    MANAGER_DEVICE(31),
    //门禁
    GATE_OPENER(111);

    private final int mValue;

    SiteDeviceSubType(int value) {
        mValue = value;
    }

    /**
     * Linear search by code. Any unlisted code, such as 11, 12 or 30, gives UNKNOWN instead of
     * throwing.
     */
    public static SiteDeviceSubType from(int value) {
        for (SiteDeviceSubType t : values()) {
            if (t.mValue == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Decimal text of the code. For example, GATE_OPENER gives "111".
     */
    public String stringValue() {
        return String.valueOf(mValue);
    }
}
