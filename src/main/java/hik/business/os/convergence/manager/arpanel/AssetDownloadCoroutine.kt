/*
 * Awaits the AR asset download through ARPanelManager and passes the resulting path to the
 * callback only when it is non-null.
 */
package hik.business.os.convergence.manager.arpanel

import android.content.Context

internal suspend fun assetDownloadCoroutine(
    contextOrActivity: Context,
    baseUrl: String,
    appVersion: String,
    env: Boolean,
    callback: ((String) -> Unit)?,
) {
    val path = ARPanelManager.awaitAssetDownload(contextOrActivity, baseUrl, appVersion, env)
    if (path != null) callback?.invoke(path)
}
