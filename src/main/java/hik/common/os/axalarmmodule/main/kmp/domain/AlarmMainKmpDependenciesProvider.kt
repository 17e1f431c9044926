/*
 * Hands out a new AlarmMainKmpDependencies on every provide call.
 */
package hik.common.os.axalarmmodule.main.kmp.domain

internal object AlarmMainKmpDependenciesProvider {
    fun provide(): AlarmMainKmpDependencies {
        return AlarmMainKmpDependencies()
    }
}
