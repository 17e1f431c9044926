/*
 * Loads a device's supported alarm models from a set of device properties and commits them to the
 * host section of the alarm store. The properties come either from the property store, keyed by
 * baseline model and version, or from a shadow request built from the device context. Shadow
 * results are written back to the property store under that same key. Each commit also raises the
 * supportModels revision by one.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase
import com.domain.constants.SubCategory

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.model.AlarmSupportModels
import hik.common.os.alarm.entiies.model.toAlarmProperties
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmPropertyStore
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider

class GetAlarmSupportModelsUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val alarmStore: AlarmStore,
    private val propertyStore: AlarmPropertyStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<String, Unit>(dispatcher), GetAlarmSupportModelsUseCase {

    override suspend fun execute(params: String) {
        val currentDevice = alarmStore.awaitDevice(params)
        val context = contextProvider(params)
        // AX Hybrid2 devices always read the properties from the shadow, bypassing the cache
        val canUseCache = currentDevice.base.subCategory != SubCategory.AX_HYBRID2
        val props = if (canUseCache) {
            // A cached read counts only when it returns one entry per key in
            // SUPPORT_MODEL_PROP_KEYS; a partial result becomes null rather than a short list.
            propertyStore.getProperties(
                model = currentDevice.base.baselineModel,
                version = currentDevice.base.version,
                keys = SUPPORT_MODEL_PROP_KEYS,
            ).takeIf { it.size == SUPPORT_MODEL_PROP_KEYS.size }
        } else {
            null
        } ?: getMultiPropFromShadowUseCase(
            GetMultiPropFromShadowUseCase.Param(
                deviceId = params,
                req = buildSupportModelPropRequests(context),
            ),
        ).let { it.toAlarmProperties(deviceSerial = context.deviceSerial) }.also { properties ->
            if (canUseCache && properties.size == SUPPORT_MODEL_PROP_KEYS.size) {
                // The write-back happens only when the device may use the cache and the shadow
                // returned every key, so the cache never holds a partial set and AX Hybrid2
                // results are never stored.
                propertyStore.upsertProperties(
                    model = currentDevice.base.baselineModel,
                    version = currentDevice.base.version,
                    properties = properties,
                )
            }
        }
        val payload = props.toSupportModelsPayload()
        val models = AlarmSupportModels(
            supportModel = payload.supportModel,
            availableExDevice = payload.availableExDevice,
        )
        // The update lambda copies the stored state, replacing supportModels and incrementing its
        // revision, for example from 3 to 4.
        alarmStore.commit(params, setOf(AlarmPersistSection.HOST)) {
            it.copy(
                supportModels = models,
                mainDomainRevisions = it.mainDomainRevisions.copy(
                    supportModels = it.mainDomainRevisions.supportModels + 1L,
                ),
            )
        }
    }
}
