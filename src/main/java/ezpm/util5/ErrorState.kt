/*
 * A UiEvent that carries the Exception behind an error.
 */
package ezpm.util5

class ErrorState(@JvmField val cause: Exception) : UiEvent()
