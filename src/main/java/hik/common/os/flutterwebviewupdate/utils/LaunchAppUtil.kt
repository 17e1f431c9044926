/*
 * Opens an app's store listing. It first tries a market URI aimed at one store package, then a
 * Play Store web URL any handler may open, and shows a toast if neither starts.
 */
package hik.common.os.flutterwebviewupdate.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import hik.common.os.commonwidget.toast.ToastEx

object LaunchAppUtil {

    private fun resolveActivity(context: Context, intent: Intent, action: () -> Unit) {
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            action()
        }
    }

    fun launchAppDetail(context: Context, appPkg: String, marketPkg: String) {
        // An empty package name returns at once without launching anything.
        if (appPkg.isEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=$appPkg")
            intent.setPackage(marketPkg)
            // This flag is required when the context is not an Activity, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                // Store app missing: this second intent sets no package, so any browser or store
                // that handles the web link can take it.
                val intent2 = Intent(Intent.ACTION_VIEW)
                intent2.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    ToastEx.show(context, "ActivityNotFoundException")
                }
            }
        } catch (e: Exception) {
            // Catches anything other than ActivityNotFoundException, such as a SecurityException,
            // and logs it without a toast.
            e.printStackTrace()
        }
    }
}
