/*
 * Wraps one upgrade-list callback as a Function1. It captures the upgrade context and forwards it,
 * together with the received value cast to a List, to RalmeNoProviderImpl.onUpgradeListResult. The
 * Ref holders let that handler write results and the finish flag where the code that created this
 * object can read them.
 */
package app.ralmeno

import hik.business.os.convergence.feature.device.ralmeno.device.arouter.RalmeNoProviderImpl
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import kotlin.jvm.internal.Ref

class UpgradeListHandler(
    val deviceSerial: String,
    val provider: RalmeNoProviderImpl,
    val sessionId: String,
    val resultRef: Ref.ObjectRef<Any?>,
    val version: String,
    val upgradeInfo: tagUPGRADE_INFO,
    val filePath: String,
    val detectModel: DetectInfosViewModel,
    val finishFlag: Ref.BooleanRef
) : Function1<Any?, Any?> {
    /**
     * A null or non-list argument fails the cast before the provider is called.
     */
    override fun invoke(p1: Any?): Any? {
        return RalmeNoProviderImpl.onUpgradeListResult(
            deviceSerial, provider, sessionId, resultRef, version, upgradeInfo, filePath, detectModel, finishFlag, p1 as List<*>
        )
    }
}
