/*
 * Holds one reasoning step's title, status and detail; any of them may be null.
 */
package ezpm.aichat2

data class AiChatThoughtStepUiState(val title: String?, val status: String?, val detail: String?)
