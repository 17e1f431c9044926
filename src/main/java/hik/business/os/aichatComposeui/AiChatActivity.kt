/*
 * Hosts the chat screen in a portrait-locked activity: when the caller asks for it and no cached
 * feature entry exists, it finishes at once. Otherwise it draws edge to edge and sets the Compose
 * screen with no custom renderers, finishing itself whenever the screen asks.
 */
package hik.business.os.aichatComposeui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.chat.SiteHelper

internal class AiChatActivity : AppCompatActivity() {
    internal companion object {
        const val EXTRA_FINISH_IF_FEATURE_ENTRY_MISSING =
            "hik.business.os.aichatComposeui.extra.FINISH_IF_FEATURE_ENTRY_MISSING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val finishIfFeatureEntryMissing = intent.getBooleanExtra(EXTRA_FINISH_IF_FEATURE_ENTRY_MISSING, false)
        // Without the extra, a missing entry is allowed, and the screen then builds demo-mode
        // dependencies itself.
        if (finishIfFeatureEntryMissing && SiteHelper.cachedInstance == null) {
            finish()
            return
        }

        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        findViewById<View>(android.R.id.content)?.requestApplyInsets()
        setContent {
            AiChatActivityScreen(
                customRenderers = emptyList(),
                embeddedCardRenderers = emptyList(),
                onFinishRequest = ::finish,
            )
        }
    }
}
