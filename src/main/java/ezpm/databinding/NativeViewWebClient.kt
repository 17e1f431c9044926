package ezpm.databinding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.NativeViewEntryImpl

/**
 * A custom WebViewClient that reports the page load state to the hybrid native view page
 * and hands page navigation over to an external app.
 */
class NativeViewWebClient(
    val nativeView: NativeViewEntryImpl,
    val activity: FragmentActivity
) :
    WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The inverse of pageVisible is passed. After a load error has set pageVisible to true,
        // false is passed here.
        NativeViewEntryImpl.updateVisibility(nativeView, !nativeView.pageVisible)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        nativeView.pageVisible = true
        super.onReceivedError(view, request, error)
    }

    /**
     * Returning true means the WebView never loads a link itself, and every navigation goes to
     * another app. A link that no installed app handles is ignored.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        //Open the requested page with an ACTION_VIEW intent instead of the WebView.
        val webLink = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, webLink)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this URI; the navigation is dropped.
        }
        return true
    }
}
