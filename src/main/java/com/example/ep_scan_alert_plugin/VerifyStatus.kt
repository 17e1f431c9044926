/*
 * Verification states, each paired with an integer code from 100 to 103.
 */
package com.example.ep_scan_alert_plugin

enum class VerifyStatus(val status: Int) {
    INIT(100),
    SUCCESS(101),
    FAILED(102),
    VERIFIED(103),
}
