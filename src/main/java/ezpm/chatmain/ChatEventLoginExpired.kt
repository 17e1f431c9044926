package ezpm.chatmain

import app.chat.providers.AbstractEntityAdapter

/**
 * Sent by ChatMainViewModel when a chat request fails because the login has expired
 * (AIChatLoginExpiredException).
 */
object ChatEventLoginExpired : AbstractEntityAdapter()
