package hik.business.os.convergence.manager.arpanel

import android.content.Context

import ezpm.callback4.ProviderSupplier
import ezpm.functions.DispatchLambda
import ezpm.result.ErrorMessage
import ezpm.result.PathSuccess

import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.PlatformType
import hik.common.os.commondownload.repository.data.ModuleCheck
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The download of the AR assets as a flow: its items are what assetDownloadFlowCoroutine sends
 * (the module path on success, the error message on failure); it ends when that scope closes.
 */
internal fun assetDownloadFlow(
    contextOrActivity: Context,
    baseUrl: String,
    appVersion: String,
    env: Boolean,
): Flow<Any> = callbackFlow {
    assetDownloadFlowCoroutine(contextOrActivity, baseUrl, appVersion, env, this)
}

internal suspend fun assetDownloadFlowCoroutine(
    contextOrActivity: Context,
    baseUrl: String,
    appVersion: String,
    env: Boolean,
    scope: ProducerScope<Any>,
) {
    val holder = scope
    val existing = CommonResourceUpdateManager.getModulePath(
        contextOrActivity.applicationContext,
        "switchportinfo",
    )
    // The module is already on disk: emit its path and finish without checking for updates.
    if (ARPanelManager.assetDownloading && existing != null) {
        holder.trySend(PathSuccess(existing))
        holder.close(null)
        return
    }
    try {
        // Results arrive through the DispatchLambda, which is given this scope rather than
        // returned. A failed check sends its description and closes the holder, as the catch
        // below does for an exception.
        @Suppress("UNCHECKED_CAST")
        CommonResourceUpdateManager.checkUpdate(
            contextOrActivity,
            baseUrl,
            appVersion,
            PlatformType.HPC,
            listOf("switchportinfo"),
            env,
            CommonResourceType.SwitchJson,
            DispatchLambda(CommonResourceType.SwitchJson, 13, contextOrActivity, scope) as (List<ModuleCheck>) -> Unit,
            { error: DownloadException ->
                holder.trySend(ErrorMessage(error.des))
                holder.close(null)
            },
        )
    } catch (e: Exception) {
        // A failed check reports the exception message and closes the holder with no cause.
        holder.trySend(ErrorMessage(e.message))
        holder.close(null)
    }
    // Reached after a completed check and after a caught failure; only the on-disk branch returns
    // earlier.
    scope.awaitClose { ProviderSupplier(24).invoke() }
}
