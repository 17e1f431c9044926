package app.chat.providers

import ezpm.props.ChatMainProps

/**
 * Carries the chat page's props supplied when the view is initialised.
 */
data class InitView(val params: ChatMainProps): AbstractHostCallback()
