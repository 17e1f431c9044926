package ezpm.vqaresult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The shared VQA event stream, written from its one caller (DefaultVqaResultViewModel collects
 * [state] while it is active and ignores each value). No file emits into it or shows its element
 * type, so it holds a plain value that starts empty.
 */
object VqaEventHub {

    private val mutableState = MutableStateFlow<Any?>(null)

    val state: StateFlow<Any?> = mutableState.asStateFlow()
}
