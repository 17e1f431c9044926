package com.hikvision.hikconnect.axiom2.http.bean.constant

/**
 * The status of the panel's fault check (SystemFaultResp.ArmFault.status), parsed by name: checked
 * once the check has finished. Any other status the panel sends reads as null (still checking).
 */
enum class ArmFaultStatusEnum {
    checked
}
