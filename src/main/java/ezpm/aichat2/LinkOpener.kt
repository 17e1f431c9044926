/*
 * Adapts a Compose UriHandler into a String-to-Unit callback, and invoke passes the link to
 * openUri for every kind value.
 */
package ezpm.aichat2

import androidx.compose.ui.platform.UriHandler

internal class LinkOpener(
    private val uriHandler: UriHandler,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(link: String) {
        when (kind) {
            0 -> uriHandler.openUri(link)
            1 -> uriHandler.openUri(link)
            2 -> uriHandler.openUri(link)
            else -> uriHandler.openUri(link)
        }
    }
}
