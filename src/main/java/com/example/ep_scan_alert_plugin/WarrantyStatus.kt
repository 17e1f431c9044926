package com.example.ep_scan_alert_plugin

/**
 * 保修卡状态
 */
enum class WarrantyStatus(val status: Int) {
    /**
     * 初始化
     */
    INIT(0),

    /**
     * 已验证
     */
    VERIFIED(1),

    /**
     * 验证成功
     */
    SUCCESS(2),

    /**
     * 失败
     */
    FAILED(6)
}
