package ezpm.props

import hik.business.os.aichatviewmodel.entity.ProductLine

/**
 * The chat page's props handed over with InitView, written from their reader
 * (ChatMainViewModel: ChatMainViewState.apply(props) and the props it keeps from the last
 * InitView). Each starts empty; a page sets the ones it supplies.
 */
class ChatMainProps {
    var appearanceMode: String? = null

    /** Only tested for null by its reader (a page that sends a preset message is a chat page). */
    var createPresetMessageAndSend: Any? = null

    var backgroundImageAssetName: String? = null

    var businessId: String? = null

    var currentProjectType: String? = null

    var welcomeMessageLogoAssetName: String? = null

    var productLine: ProductLine? = null

    var typewriterCharacterInterval: Long? = null

    /** Set by the chat bootstrap (DeferredViewAction kind 7); nothing reads it yet. */
    var strict: Boolean = false
}
