/*
 * Packs two untyped values, a Boolean flag and an opcode into one zero-argument callback. Opcode 3
 * routes a chat composer's trailing-button tap to stop search or stop voice, and any other opcode
 * applies an extension module response and switch state to a settings screen.
 */
package ezpm.callbacks

import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatPageCallbacks

class MultiStateLambda0(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val opcode: Int
) : () -> Any? {

    /**
     * Same fields with the flag passed first, for call sites that supply it in that order.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Any?,
        opcode: Int
    ) : this(first, second, flag, opcode)

    override fun invoke(): Any? = when (opcode) {
        // kinds 0-2 (and kind 2's constructor): Compose material3 NavigationDrawer's, Navigation NavController's and OkHttp Http2Connection's own lambdas, merged here by R8; nothing in the program builds them.

        3 -> {
            val callbacks = first as AiChatPageCallbacks
            val composer = second as AiChatComposerUiState
            // While flag is set, the tap stops the search without looking at the composer.
            if (flag) {
                callbacks.onStopSearchClick()
            } else {
                // Resolve the trailing action shown in the composer
                val action = when {
                    flag -> "loading"
                    // With "auto", non-blank text resolves to "send" and blank text to "voice";
                    // neither matches below, so nothing is called.
                    composer.trailingAction == "auto" -> if (composer.text.isNotBlank()) "send" else "voice"
                    else -> composer.trailingAction
                }
                // Only the stop actions trigger a callback; any other resolved action is ignored.
                when (action) {
                    "stop_search", "loading_kmp" -> callbacks.onStopSearchClick()
                    "stop_voice" -> callbacks.onStopVoiceClick()
                }
            }
            Unit
        }

        else -> {
            val extensionSettingActivity = first as ExtensionSettingActivity
            val extensionModuleResp = second as ExtensionModuleResp
            // The presenter's module is replaced before the switch is set to flag.
            extensionSettingActivity.mPresenter.extensionModule = extensionModuleResp
            extensionSettingActivity.binding.auxPowerSil.setSwitchState(flag)
            Unit
        }
    }
}
