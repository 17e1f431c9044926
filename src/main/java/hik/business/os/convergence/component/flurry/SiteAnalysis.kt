/*
 * Strings for site handover: three enums of allowed mode, type and result values, and one enum of
 * the matching keys plus an error-code key.
 */
package hik.business.os.convergence.component.flurry

class SiteAnalysis {

    enum class HandoverMode(val value: String) {
        Transfer("transfer"),
        Share("share")
    }

    enum class HandoverType(val value: String) {
        Qrcode("qrcode"),
        Input("input"),
    }

    enum class HandoverResult(val value: String) {
        Success("success"),
        Fail("fail")
    }

    enum class Key(val key: String) {
        HANDOVER_MODE("handover_mode"),
        HANDOVER_TYPE("handover_type"),
        HANDOVER_RESULT("handover_result"),
        ERROR_CODE("error_code")
    }
}
