package ezpm.util5

/**
 * The two loading events: show the loading indicator, hide it again.
 */
sealed class LoadingState : UiEvent() {
    object Loading : LoadingState()

    object Loaded : LoadingState()
}
