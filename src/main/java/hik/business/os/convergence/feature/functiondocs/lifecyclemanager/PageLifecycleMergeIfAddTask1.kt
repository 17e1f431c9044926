/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package hik.business.os.convergence.feature.functiondocs.lifecyclemanager

internal object PageLifecycleMergeIfAddTask1 : () -> Unit {
    override fun invoke() = Unit
}
