package ezpm.reflect2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.WindowManager
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat.KmpPayloadEnvelope

/**
 * Static helpers that several unrelated callers share: the AI chat item intents, the Android Q
 * check of the Wi-Fi connector, the drop menu's window mode and the last resort for an uncaught
 * coroutine failure.
 */
object LoggerFactory {

    /**
     * An item intent whose payload is the given text (a prompt or an id), with no metadata.
     */
    @JvmStatic
    fun intentFromText(text: String?, actionId: String): AiChatItemActionIntent =
        AiChatItemActionIntent(actionId, text, emptyMap())

    /**
     * An item intent carrying the envelope's payload and metadata; a null envelope gives an
     * intent with neither.
     */
    @JvmStatic
    fun intentFromPayload(envelope: KmpPayloadEnvelope?, actionId: String): AiChatItemActionIntent =
        AiChatItemActionIntent(actionId, envelope?.payload, envelope?.metadata ?: emptyMap())

    /**
     * The same intent as [intentFromPayload], for the message actions (like, dislike, delete,
     * refresh) that carry no envelope.
     */
    @JvmStatic
    fun createActionIntent(envelope: KmpPayloadEnvelope?, actionId: String): AiChatItemActionIntent =
        intentFromPayload(envelope, actionId)

    /**
     * The same intent as [intentFromPayload], for the preview card actions.
     */
    @JvmStatic
    fun wrap(envelope: KmpPayloadEnvelope?, actionId: String): AiChatItemActionIntent =
        intentFromPayload(envelope, actionId)

    /**
     * True from Android 10 (API 29) on, where the Wi-Fi connector joins networks through a
     * network request that has to be released again.
     */
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * True from Android 10 (API 29) on, where configured networks can no longer be re-enabled by
     * the app, so the connector leaves them alone.
     */
    @JvmStatic
    fun isActive(): Boolean = isSupported()

    /**
     * -1 when the window of the context's activity lays its content out behind the status bar
     * (translucent status or a layout-fullscreen system UI), 0 otherwise or without an activity.
     */
    @JvmStatic
    fun getDisplayMode(context: Context?): Int {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val window = (current as? Activity)?.window ?: return 0
        @Suppress("DEPRECATION")
        val translucent = window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
        @Suppress("DEPRECATION")
        val behindStatusBar = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0
        return if (translucent || behindStatusBar) -1 else 0
    }

    /**
     * Hands a coroutine failure that no handler took to the current thread's uncaught-exception
     * handler (the process default when the thread has none of its own).
     */
    @JvmStatic
    fun handleUncaught(throwable: Throwable) {
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler ?: Thread.getDefaultUncaughtExceptionHandler()
        handler?.uncaughtException(thread, throwable)
    }
}
