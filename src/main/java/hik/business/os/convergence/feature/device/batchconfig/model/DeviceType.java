package hik.business.os.convergence.feature.device.batchconfig.model;

public enum DeviceType {

    /**
     * 无类型
     */
    NONE(0),

    /**
     * 摄像机类
     */
    IPC(1),

    /**
     * NVR 类
     */
    NVR(2),

    /**
     * DVR类
     */
    DVR(3),

    /**
     * BOX类
     */
    BOX(4),

    /**
     * 门禁类
     */
    ACCESS_CONTROL(5),

    /**
     * 可视对讲类
     */
    VIDEO_INTERCOM(6),

    /**
     * 报警主机类
     */
    ALARM_HOST(7),

    /**
     * 交换机类型
     */
    SWITCH(8),

    /**
     * 雷达类型
     */
    RADAR(9);


    /**
     * Numeric code of each constant; codes are distinct, 0 to 9, so from(getType()) returns the
     * same constant.
     */
    private final int type;

    DeviceType(int i) {
        type = i;
    }

    /**
     * 根据传入的 code 返回匹配的 DeviceType 枚举值，无匹配时返回 NONE
     *
     * @param code 枚举值
     * @return 枚举
     */
    public static DeviceType from(int code) {
        // Codes are unique, so the first match is the only one; for example, from(3) gives DVR.
        for (DeviceType value : values()) {
            if (value.type == code) {
                return value;
            }
        }
        // Both 0 and any unknown code such as 42 end up here, so callers cannot tell them apart.
        return DeviceType.NONE;
    }

    public int getType() {
        return type;
    }
}
