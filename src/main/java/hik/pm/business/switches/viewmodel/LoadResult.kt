package hik.pm.business.switches.viewmodel

/**
 * The state of a load that a screen observes: under way, done with its data, or ended by an
 * exception. TopologyViewModel reports a failed load as Error, SwitchDetailViewModel as Failure.
 */
sealed class LoadResult<out T> {

    object Loading : LoadResult<Nothing>()

    data class Success<out T>(val data: T) : LoadResult<T>()

    data class Error(val error: Throwable) : LoadResult<Nothing>()

    data class Failure(val error: Throwable) : LoadResult<Nothing>()
}
