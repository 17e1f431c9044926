package ezpm.aichat

/**
 * A quick action that AiChatPage's caller may pass and the page hands to the composer state
 * (AiChatComposerUiState.quickActions). No file reads a member of it, so it holds none.
 */
class AiChatQuickAction
