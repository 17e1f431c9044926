/*
 * Keeps the presenter's capability fields in step with the device's support models from the alarm
 * store. Each emission is mapped to a snapshot holding a revision and the support models. The
 * stream is then filtered and de-duplicated, and the surviving snapshots update the presenter's
 * flags. Those flags feed the arm-state resolver, and the resolved state is applied back to the
 * presenter. Finally, the SystemDevicePresenter is notified when one exists.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.entiies.model.AlarmSupportModels
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.main.AlarmMainPresenter.SupportModelsDomainSnapshot
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

internal class SupportModelsBinder(
    private val presenter: AlarmMainPresenter
) {
    suspend fun bind() {
        // bind suspends in collect for as long as the store flow keeps emitting, so it must run in
        // a coroutine that is allowed to stay alive.
        presenter.kmpDependencies.alarmStore.observe(presenter.deviceId.kmpDeviceId)
            .map { deviceState ->
                SupportModelsDomainSnapshot(
                    deviceState.mainDomainRevisions.supportModels,
                    deviceState.supportModels,
                )
            }
            .supportModelsFilter()
            .distinctUntilChangedBy { it.supportModels }
            .collect { snapshot ->
                presenter.mSupportModelRevision = snapshot.revision
                // A null supportModels value counts as not Hik-Connect.
                presenter.isHikConnect = snapshot.supportModelsOf()?.isHikConnect ?: false
                // This must come after isHikConnect, because the policy receives the value that
                // was just updated.
                presenter.supportsDeviceOnlyArmCapability =
                    presenter.kmpDependencies.alarmMainCapabilityPolicy.usesDeviceOnlyArmAccess(
                        supportModels = snapshot.supportModelsOf(),
                        hikConnect = presenter.isHikConnect,
                    )
                // If supportModels is null, the value falls back to ElasticConfig.NOT_SUPPORT.
                presenter.supportElasticConfig =
                    snapshot.supportModelsOf()?.supportElasticConfig ?: ElasticConfig.NOT_SUPPORT
                LogUtil.d(presenter.TAG) { "mSupportModelRevision:${presenter.mSupportModelRevision}" }
                LogUtil.d(presenter.TAG) { "isHikConnect:${presenter.isHikConnect}" }
                LogUtil.d(presenter.TAG) { "supportElasticConfig:${presenter.supportElasticConfig}" }
                // This capability is read again on every emission, not cached in the binder.
                val canUseDeviceOnlyArmAccessTemporarily =
                    presenter.kmpDependencies.deviceArmAccessCapability
                        .canUseDeviceOnlyArmAccessTemporarily
                // The resolver runs after all the fields above are set, so it sees this snapshot's
                // values together with the presenter's cached state and its load-failure flag.
                presenter.deviceArmStateResolver.resolve(
                    source = ArmStateResolutionSource.SUPPORT_MODELS_UPDATED,
                    cachedMainState = presenter.mDeviceCacheState,
                    loadFailed = presenter.isLoadDefenseFailed,
                    isHikConnect = presenter.isHikConnect,
                    hasConfirmedUnsupportedTemporaryDeviceArmAccess =
                        presenter.hasConfirmedUnsupportedTemporaryDeviceArmAccess,
                    canUseDeviceOnlyArmAccessTemporarily =
                        canUseDeviceOnlyArmAccessTemporarily,
                    supportDeviceOnlyArmCapability =
                        presenter.supportsDeviceOnlyArmCapability,
                    supportPushElasticArming =
                        presenter.kmpDependencies.alarmMainCapabilityPolicy
                            .supportsPushElasticArming(
                                supportModels = snapshot.supportModelsOf(),
                                hikConnect = presenter.isHikConnect,
                            ),
                ).let { resolvedSnapshot ->
                    presenter.applyBinderArmState(resolvedSnapshot = resolvedSnapshot)
                }
                LogUtil.i(presenter.TAG) { "onFullRefreshed revision=${snapshot.revision}" }
                // The notification goes out only when a SystemDevicePresenter is present;
                // otherwise the update ends after the arm state is applied.
                if (presenter.hasSystemDevicePresenter()) {
                    LogUtil.i(presenter.TAG) {
                        "onSupportModelsChanged revision=${snapshot.revision} -> call SystemDevicePresenter"
                    }
                    presenter.getSystemDevicePresenter().superModuleInfoChange()
                }
            }
    }

    /**
     * Returns the snapshot's support models, which may be null.
     */
    private fun SupportModelsDomainSnapshot.supportModelsOf(): AlarmSupportModels? = supportModels
}
