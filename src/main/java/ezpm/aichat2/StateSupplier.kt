package ezpm.aichat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates a state holding the text of [owner]; for kinds other than 0 blank text is stored as null. */
class StateSupplier(
    @JvmField val owner: AiChatComposerUiState,
    @JvmField val kind: Int,
) : () -> MutableState<String?> {
    /**
     * Only kinds other than 0 map blank text to null; "  " stays "  " for kind 0.
     */
    override fun invoke(): MutableState<String?> = when (kind) {
        0 -> mutableStateOf(owner.text)
        else -> mutableStateOf(owner.text.takeIf { it.isNotBlank() })
    }
}
