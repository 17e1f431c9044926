/*
 * Wraps one subscription flag, false unless given at construction.
 */
package hik.business.os.convergence.bean.param

class SubscribeStatusBean(var subscribeStatus:Boolean = false)
