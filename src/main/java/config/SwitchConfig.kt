package config

import android.app.Activity
import android.app.Dialog

/**
 * The host app's look for the switch module's pages, handed out by
 * SwitchUiService.getSwitchConfig(): the page's status bar, its loading dialog and its toasts.
 */
interface SwitchConfig {

    /** Styles the page (its status bar) as the host app's own pages are. */
    fun applyStyle(activity: Activity)

    /** A loading dialog of the host app; message null or empty shows the dialog without text. */
    fun createLoadingDialog(activity: Activity, message: String?): Dialog

    fun showToast(activity: Activity, text: String)
}
