package ezpm.chatbot

import app.callback6.BooleanPrefDelegate as BooleanPreference
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AiChatbotConfig {

    val supportAIChatbotFlag: BooleanPreference = BooleanPreference("hpp_ai_chatbot_grayscale", false)
    var supportAIChatbot: Boolean by supportAIChatbotFlag
    /**
     * No replay and up to 64 buffered events; when the buffer is full the oldest event is dropped.
     * Each event is true when the chatbot grayscale flag has flipped.
     */
    val _events = MutableSharedFlow<Boolean>(
        replay = 0, extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val _state = _events.asSharedFlow()
}
