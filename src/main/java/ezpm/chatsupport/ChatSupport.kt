package ezpm.chatsupport

import ezpm.aichat3.LanguageTag
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

// Written from its one caller, HppAiChatModuleFactory: the chat providers take these as their
// current-time and user-language suppliers and send both with every chat request.

/** The current local time with its UTC offset, in ISO-8601 form (the send request's currentTime). */
fun currentIsoOffsetTime(): String = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

/** The user's language tag (the send request's userLanguage), from the chat's language helper. */
fun currentUserLanguage(): String = LanguageTag.currentLanguageTag()
