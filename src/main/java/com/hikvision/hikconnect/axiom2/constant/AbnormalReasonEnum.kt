package com.hikvision.hikconnect.axiom2.constant

/**
 * Why a peripheral is shown as abnormal, with the reason text the panel reports. The settings
 * screens open the upgrade page for a device whose last upgrade failed.
 */
enum class AbnormalReasonEnum(val reason: String) {
    UPGRADE_FAILED("upgradeFailed")
}
