package ezpm.chatmain

import app.chat.providers.AbstractEntityAdapter

/**
 * Sent by ChatMainViewModel once the current session has been disposed (ChatIntentStop).
 */
object ChatEventStopped : AbstractEntityAdapter()
