package ezpm.chat.params

/**
 * Input for selecting the composer's business function; a null id clears the selection.
 */
public data class SelectBusinessFunctionRequest(
    val businessFunctionId: String?
)
