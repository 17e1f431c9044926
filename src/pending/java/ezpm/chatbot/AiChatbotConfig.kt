package ezpm.chatbot

import ezpm.flow.BufferAccess
import ezpm.preference.BooleanPreference
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.e

object AiChatbotConfig {

    val supportAIChatbotFlag: BooleanPreference = BooleanPreference("hpp_ai_chatbot_grayscale", false)
    var supportAIChatbot: Boolean by supportAIChatbotFlag
    /**
     * No replay and up to 64 buffered events; when the buffer is full the oldest event is dropped.
     */
    val _events = BufferAccess.create<String>(
        replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val _state = e.a(_events)
}
