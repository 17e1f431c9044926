package ezpm.aichat2


/** Forwards a text value and a second argument to the page callback selected by [kind]. */
internal class ActionRouter(
    @JvmField val owner: AiChatPageCallbacks,
    @JvmField val kind: Int,
) : (String, Any?) -> Unit {
    /**
     * Unknown kinds route like kind 0; a second argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(first: String, second: Any?) {
        when (kind) {
            0 -> owner.onApplyQuickSearchSelection(first, second as String)
            1 -> owner.onSendClick(first, second as List<String>)
            else -> owner.onApplyQuickSearchSelection(first, second as String)
        }
    }
}
