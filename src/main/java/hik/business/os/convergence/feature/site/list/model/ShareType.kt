/*
 * Converts integer share-way codes to constants through from.
 */
package hik.business.os.convergence.feature.site.list.model

/**
 * EasyCAT共享方式
 */
enum class ShareType(val value: Int) {
    NO_SHARE(0),// 无共享
    CAT_SHARE_TO(1),// 发起共享
    CAT_SHARE_FROM(2),// 接受共享
    ARC_SHARE_TO(3),// 申请共享
    ARC_SHARE_FROM(4);// 建立共享

    companion object {
        /**
         * Unmatched codes, including negatives, return NO_SHARE.
         */
        fun from(value: Int) = values().firstOrNull { value == it.value } ?: NO_SHARE
    }
}
