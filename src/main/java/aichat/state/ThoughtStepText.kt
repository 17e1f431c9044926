package aichat.state

/**
 * One thought step's text in the pieces it is streamed in; joined in order they give the whole
 * text (DemoChatData's thoughtStepTextParts, read through chunks by the thinking demo).
 */
data class ThoughtStepText(val chunks: List<String>)
