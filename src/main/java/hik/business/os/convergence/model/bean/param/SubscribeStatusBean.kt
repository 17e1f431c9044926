/*
 * Mutable holder for one subscription flag, which is false when no value is given.
 */
package hik.business.os.convergence.model.bean.param

class SubscribeStatusBean(
    var subscribeStatus: Boolean = false,
) {
}
