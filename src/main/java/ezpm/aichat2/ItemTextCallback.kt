/*
 * A (String) -> Unit function object that passes a clicked item's text on to
 * onSearchOverlayHistoryItemClick. Mode 0 and every other mode make the same call.
 */
package ezpm.aichat2

internal class ItemTextCallback(
    val state: AiChatPageCallbacks,
    val mode: Int
) : ((String) -> Unit) {
    override fun invoke(itemText: String) {
        when(mode){
            0 -> {
                state.onSearchOverlayHistoryItemClick(itemText)
            }
            else -> {
                state.onSearchOverlayHistoryItemClick(itemText)
            }
        }
    }
}
