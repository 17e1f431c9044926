package ezpm.chat

import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatSearchState

/**
 * Replaces a state with the one from the bootstrap result: the composer state
 * for kind 0, the search state otherwise.
 */
class BootstrapStateSelector(
    private val result: BootstrapChatMainResult,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Any kind other than 0, negatives included, selects the search state.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The incoming value is only type-checked and then dropped. Null or the other state
            // type fails the cast.
            value as AIChatComposerState
            result.composerState
        }
        else -> {
            value as AIChatSearchState
            result.searchState
        }
    }
}
