/*
 * Converts integer share-state codes to constants through from.
 */
package hik.business.os.convergence.feature.site.list.model

enum class ShareState(val value: Int) {
    ApplyingForUser(0), // 待用户同意
    ApplyingForPartner(1), // 待合作方同意
    Sharing(2), // 共享中
    RejectByUser(3), // 用户拒绝
    RejectByPartner(4);// 合作方拒绝

    companion object {
        /**
         * Any unmatched code, such as 9, falls back to ApplyingForUser rather than failing.
         */
        fun from(value: Int): ShareState =
            values().firstOrNull { value == it.value } ?: ApplyingForUser
    }
}
