/*
 * Maps each handover type to an integer code, with -1 for UNKNOW.
 */
package hik.business.os.convergence.feature.site.model

/**
 * 交接类型
 */
enum class HandoverType(val value: Int) {
    UNKNOW(-1),
    TRANSFER(0),
    SHARE(1)
}
