package ezpm.permission

import android.content.Context

/**
 * The result handler of the AI chat page's runtime-permission launcher (AiChatActivityScreen,
 * kind 2): the launcher asks for RECORD_AUDIO (voice input) and CAMERA (the attachment menu).
 * Written from its call site: the requesters do the follow-up themselves (the user picks camera or
 * speaks again after granting), and no file shows any effect of the result, so it does nothing.
 */
class PermissionResultCallback(
    private val context: Context,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
    }
}
