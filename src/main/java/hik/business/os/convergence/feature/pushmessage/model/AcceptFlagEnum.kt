/*
 * Maps each accept state to its integer flag, numbered 0 through 7.
 */
package hik.business.os.convergence.feature.pushmessage.model

/**
 * 接单状态
 */
enum class AcceptFlagEnum(val flag: Int) {
    UNPROCESSED(0),
    AGREE(1),
    REFUSE(2),
    INVALID(3),
    EXPIRED(4),
    HC_AGREE(5),
    HC_REFUSE(6),
    HC_PROCESSING(7),
}
