/*
 * Creates a fresh Compose state that holds whether owner.isThinking is non-null. Both variants
 * give the same result, and the value is read only when invoke runs.
 */
package ezpm.aichat2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class NullCheckStateFactory(val owner: AiChatMessageUiState, val variant: Int) : () -> MutableState<Boolean> {

  override fun invoke(): MutableState<Boolean> {
    when (variant) {
      0 -> return mutableStateOf(owner.isThinking != null)
      else -> return mutableStateOf(owner.isThinking != null)
    }
  }
}
