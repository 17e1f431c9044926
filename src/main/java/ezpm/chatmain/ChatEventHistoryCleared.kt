package ezpm.chatmain

import app.chat.providers.AbstractEntityAdapter

/**
 * Sent by ChatMainViewModel when the user asks to clear the chat history (ChatIntentClearHistory).
 */
object ChatEventHistoryCleared : AbstractEntityAdapter()
