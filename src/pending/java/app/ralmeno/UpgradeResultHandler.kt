/*
 * Packs three upgrade callbacks into one Function1, and mode picks which RalmeNoProviderImpl
 * handler receives the shared context. Mode 0 expects a Boolean start result, mode 1 a Throwable
 * from starting the upgrade, and every other mode a Throwable for a failure. The two BooleanRef
 * flags are shared with the code that built the handler.
 */
package app.ralmeno

import hik.business.os.convergence.feature.device.ralmeno.device.arouter.RalmeNoProviderImpl
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import kotlin.jvm.internal.Ref

class UpgradeResultHandler(
    val provider: RalmeNoProviderImpl,
    val upgradeInfo: tagUPGRADE_INFO,
    val sessionId: String,
    val version: String,
    val detectModel: DetectInfosViewModel,
    val successFlag: Ref.BooleanRef,
    val finishFlag: Ref.BooleanRef,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // For example, mode 2 or -1 falls to onUpgradeFailure. A wrong argument type for the
        // chosen mode fails its cast.
        return when (mode) {
            0 -> RalmeNoProviderImpl.onStartUpgradeResult(provider, upgradeInfo, sessionId, version, detectModel, successFlag, finishFlag, p1 as Boolean)
            1 -> RalmeNoProviderImpl.onStartUpgradeError(provider, upgradeInfo, sessionId, version, detectModel, successFlag, finishFlag, p1 as Throwable)
            else -> RalmeNoProviderImpl.onUpgradeFailure(provider, upgradeInfo, sessionId, version, detectModel, successFlag, finishFlag, p1 as Throwable)
        }
    }
}
