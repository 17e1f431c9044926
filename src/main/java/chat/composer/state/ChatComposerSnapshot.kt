package chat.composer.state

import hik.business.os.aichatviewmodel.entity.ChatBusinessFunctionItem
import hik.business.os.aichatviewmodel.entity.ChatComposerActionItem

/**
 * The settings that a screen hands the chat composer when it opens it (InitView): the default
 * placeholder and send hint, the quick-search title and whether it shows, the interface and voice
 * languages, which attachments are allowed, the input limits, the actions offered with an empty
 * and with a filled input, and the business functions to pick from.
 */
class ChatComposerSnapshot {
    var defaultPlaceholderText: String = ""
    var sendHint: String = ""
    var searchTitle: String = ""
    var searchVisible: Boolean = false
    var languageTag: String = ""
    var voiceLanguageTag: String = ""
    var attachmentEnabled: Boolean = false
    var imageEnabled: Boolean = false
    var fileEnabled: Boolean = false
    var maxInputLength: Int = 0
    var multilineEnabled: Boolean = false
    var emptyInputActions: List<ChatComposerActionItem> = emptyList()
    var filledInputActions: List<ChatComposerActionItem> = emptyList()
    var businessFunctionItems: List<ChatBusinessFunctionItem> = emptyList()
}
