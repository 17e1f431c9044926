/*
 * Lists the detection states a device row can be in, each tied to a numeric string code returned
 * by getValue.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

/**
 * <p>设备的检测状态</p>
 */

public enum DeviceDetectType implements Serializable {
    NORMAL                  ("0"),                          // 初始状态
    DETECTING               ("1"),                          // 检测中
    LAN_NEED_UPDATE         ("2"),                          // 局域网需要升级
    WAN_NEED_UPDATE         ("3"),                          // 外网需要升级
    NORMAL_DETECTED         ("4"),                          // 检测正常
    UNAVAILABLE             ("5"),                          // 检测不可用
    UNSAFE                  ("6"),                          // 设备不安全
    ;

    /**
     * Package-private and not final, so code in this package can reassign a constant's code; no
     * method here maps a code back to a constant.
     */
    String mValue;

    DeviceDetectType(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

}
