package hik.business.os.aichatviewmodel.viewmodel.chatMain

import app.chat.providers.ChatMainViewState
import hik.business.os.aichatviewmodel.entity.ProductLine

// Written from their one caller, ChatMainViewState.apply(props) in ChatMainViewModel.kt: the page's
// init props resolved into the four presentation fields of the view state (background asset,
// welcome logo asset, product line, typewriter interval). Which background an appearance mode or
// root shows, and which assets and product line a business id or project type brings, are in no
// file: only the values that the props supply are applied, and the state keeps its own otherwise.

/**
 * Where the chat page is shown: CHAT when the props carry createPresetMessageAndSend, else OTHER.
 */
enum class ChatAppearanceRoot {
    CHAT,
    OTHER
}

/**
 * The page background that the props ask for; null keeps the state's background.
 */
data class ChatBackgroundPresentationSpec(
    val backgroundImageAssetName: String?
) {
    companion object {
        fun resolve(
            mode: String?,
            root: ChatAppearanceRoot,
            suppliedBackgroundImageAssetName: String?
        ): ChatBackgroundPresentationSpec {
            // The background of each mode / root is in no file: the supplied asset name alone.
            return ChatBackgroundPresentationSpec(suppliedBackgroundImageAssetName)
        }
    }
}

/**
 * The product presentation that the props ask for; each null keeps the state's value.
 */
data class ProductPresentationSpec(
    val backgroundImageAssetName: String?,
    val welcomeLogoAssetName: String?,
    val productLine: ProductLine?
) {
    companion object {
        fun resolve(
            businessId: String?,
            projectType: String?,
            suppliedBackgroundImageAssetName: String?,
            suppliedWelcomeLogoAssetName: String?,
            suppliedProductLine: ProductLine?
        ): ProductPresentationSpec {
            // The presets of each business id / project type are in no file: the supplied values alone.
            return ProductPresentationSpec(
                suppliedBackgroundImageAssetName,
                suppliedWelcomeLogoAssetName,
                suppliedProductLine
            )
        }

        /**
         * The typewriter interval that the props supply; null keeps the state's interval.
         */
        fun resolveTypewriter(suppliedInterval: Long?): Long? = suppliedInterval
    }
}

object ChatMainPresentationMapper {
    /**
     * Copies the resolved presentation into the state. The background spec's asset comes before
     * the product spec's (both are fed the same supplied name).
     */
    fun applyProps(
        currentState: ChatMainViewState,
        background: ChatBackgroundPresentationSpec,
        product: ProductPresentationSpec,
        typing: Long?
    ): ChatMainViewState {
        return currentState.copy(
            backgroundImageAssetName = background.backgroundImageAssetName
                ?: product.backgroundImageAssetName
                ?: currentState.backgroundImageAssetName,
            welcomeMessageLogoAssetName = product.welcomeLogoAssetName
                ?: currentState.welcomeMessageLogoAssetName,
            productLine = product.productLine ?: currentState.productLine,
            typewriterCharacterInterval = typing ?: currentState.typewriterCharacterInterval
        )
    }
}
