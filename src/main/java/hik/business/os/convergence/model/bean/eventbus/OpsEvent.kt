/*
 * Wraps one Type value; only AutoRenew carries data, its enabled flag.
 */
package hik.business.os.convergence.model.bean.eventbus

class OpsEvent(val type: Type) {

    interface Type

    class AutoRenew(val enabled: Boolean) : Type
    object Activated : Type
    object Transfer : Type
}
