/*
 * Lists the login-check states of a device, each tied to a string code "0" to "5" that getValue
 * returns, in the same order as the constants' ordinals.
 */
package hik.business.os.convergence.site.detail.model;

/**
 * 设备登录排查状态
 *
 */
public enum DeviceDetectType {
    /**
     * 未检测
     */
    NORMAL("0"),

    /**
     * 检测中
     */
    DETECTING("1"),

    /**
     * 必须升级
     */
    LAN_NEED_UPDATE("2"),

    /**
     * 必须升级
     */
    WAN_NEED_UPDATE("3"),

    /**
     * 检测完毕，无需升级
     */
    NORMAL_DETECTED("4"),

    /**
     * 不可用
     */
    UNAVAILABLE("5");


    String mValue;

    DeviceDetectType(String s) {
        mValue = s;
    }

    public String getValue(){
        return mValue;
    }

}
