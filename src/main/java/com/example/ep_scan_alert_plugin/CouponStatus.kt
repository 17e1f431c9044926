package com.example.ep_scan_alert_plugin

/**
 * 普通券状态
 */
enum class CouponStatus(val status: Int) {
    /**
     * 初始化
     */
    INIT(0),

    /**
     * 验证成功
     */
    SUCCESS(2),

    /**
     * 已使用
     */
    USED(3),

    /**
     * 已失效
     */
    EXPIRED(4),

    /**
     * 已达到验证次数
     */
    LIMITED(5),

    /**
     * 失败
     */
    FAILED(6)
}
