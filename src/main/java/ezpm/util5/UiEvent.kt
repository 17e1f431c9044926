package ezpm.util5

/**
 * What a view model tells its screen about one request: loading starts ([LoadingState.Loading]),
 * loading ends ([LoadingState.Loaded]), the request succeeded with data ([SuccessState]) or failed
 * ([ErrorState]).
 */
sealed class UiEvent
