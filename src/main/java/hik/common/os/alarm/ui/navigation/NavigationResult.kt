/*
 * Composable hooks deliver results sent by AlarmNavigator.pop, either to a callback or as the
 * latest value in Compose state. Both restart collection when the navigator changes.
 */
package hik.common.os.alarm.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun <T : Any> ConsumeNavigationResult(
    navigator: AlarmNavigator,
    onResult: (T) -> Unit
) {
    val currentOnResult = rememberUpdatedState(onResult)
    LaunchedEffect(navigator) {
        // Checks for a result that is already waiting, then collects later ones. The callback is
        // read through updated state, so a new onResult needs no restart.
        navigator.consumeResult<T>()?.let { currentOnResult.value(it) }
        navigator.resultFlow<T>().collect { currentOnResult.value(it) }
    }
}

@Composable
fun <T : Any> rememberNavigationResult(
    navigator: AlarmNavigator
): State<T?> {
    // Keeps the last result after it is cleared from the saved state. It stays null until one
    // arrives.
    val state = remember { mutableStateOf<T?>(null) }
    LaunchedEffect(navigator) {
        navigator.consumeResult<T>()?.let { state.value = it }
        navigator.resultFlow<T>().collect { state.value = it }
    }
    return state
}
