package ezpm.util5

/**
 * A value a view model posts once for its screen (the device select dialog's loaded page, a
 * kotlin.Result of the list): [handled] is set by the first reader that delivers [content], so a
 * re-delivered value (configuration change, a second observer) is not handled twice.
 */
class LoadState<T>(@JvmField val content: T) {

    @JvmField
    var handled: Boolean = false
}
