package ezpm.util5

/**
 * UiEvent of a request that succeeded; data is what it produced (a list, a message, or Unit).
 */
class SuccessState(@JvmField val data: Any?) : UiEvent()
