package app.conversation

import ezpm.chat2.ChatMessagePublisher

/**
 * Written from its callers: the chat's DI definitions (app.coroutine.DefinitionFactory kinds 22 and
 * 23) build it with no arguments and hand it out as the ChatMessagePublisher that the HPP message
 * provider publishes assistant replies through; all its work is ChatMessagePublisher's.
 */
class ConversationContextStore : ChatMessagePublisher()
