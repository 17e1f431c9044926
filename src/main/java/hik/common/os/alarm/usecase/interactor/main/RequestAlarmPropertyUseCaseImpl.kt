/*
 * Answers a request for a device's alarm properties with a JSON string. execute waits for the
 * device in the alarm store and takes its serial from the context provider. loadAlarmPropertyValue
 * then looks the values up in the property store, keyed by baseline model and version. When the
 * cache lacks any of them, it fetches them through the shadow use case and caches the reply. The
 * result is written in one of two JSON shapes.
 */
package hik.common.os.alarm.usecase.interactor.main

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import hik.common.os.alarm.entiies.model.AlarmProperty
import hik.common.os.alarm.entiies.model.AlarmPropertyKey
import hik.common.os.alarm.entiies.store.AlarmPropertyStore
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.usecase.dto.otap.MultiDevicePropReqDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.util.otapJson
import hik.common.os.otapclient.kmp.entity.MultiPropRespModel

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

internal class RequestAlarmPropertyUseCaseImpl(
    private val getMultiPropFromShadowUseCase: GetMultiPropFromShadowUseCase,
    private val alarmStore: AlarmStore,
    private val propertyStore: AlarmPropertyStore,
    private val contextProvider: CloudDeviceContextProvider,
    dispatcher: CoroutineDispatcher,
) : BaseUseCase<RequestAlarmPropertyUseCase.Param, String>(dispatcher),
    RequestAlarmPropertyUseCase {

    /**
     * Builds the property store key from domain and prop, so cache lookups and upserts match on
     * these two fields only.
     */
    private fun RequestAlarmPropertyUseCase.Prop.toAlarmKey(): AlarmPropertyKey {
        return AlarmPropertyKey(
            domainId = domain,
            propId = prop,
        )
    }

    /**
     * Each request targets resourceCategory "global" at localIndex 0; the multi-result JSON below
     * writes the same fixed values back.
     */
    private fun RequestAlarmPropertyUseCase.Prop.toMultiDevicePropRequest(
        deviceSerial: String,
    ): MultiDevicePropReqDto {
        return MultiDevicePropReqDto(
            deviceSerial = deviceSerial,
            resourceCategory = "global",
            localIndex = 0,
            domainId = domain,
            propId = prop,
        )
    }

    /**
     * The cache is keyed by model and version rather than by device, so devices that share both
     * also share cached values; fetch is passed in so execute can route it through the shadow use
     * case.
     */
    internal suspend fun loadAlarmPropertyValue(
        model: String,
        version: String,
        deviceSerial: String,
        useShadow: Boolean,
        props: List<RequestAlarmPropertyUseCase.Prop>,
        fetch: suspend (List<MultiDevicePropReqDto>) -> MultiPropRespModel,
    ): String {
        // Cached values are used when all requested properties are present; otherwise they are fetched and cached.
        var properties = propertyStore.getProperties(model, version, props.map { it.toAlarmKey() })
        // Only counts are compared: with 3 props requested and 2 cached, all 3 are fetched again.
        if (properties.size != props.size) {
            val resp = fetch(props.map { it.toMultiDevicePropRequest(deviceSerial) })
            val result = resp.result
            // The reply is accepted only if its value lists across all map entries total the
            // requested count, e.g. lists of 1 and 2 for 3 props; otherwise the partial cached
            // list is kept and nothing is stored.
            if (result != null && result.values.sumOf { it.size } == props.size) {
                properties = result.values.flatten()
                    .map { AlarmProperty(it.domain, it.function, it.value!!) }
                propertyStore.upsertProperties(model, version, properties)
            }
        }
        // The short shape is used only without shadow and with at most one prop; first() throws if
        // properties is empty.
        return if (!useShadow && props.size <= 1) {
            val property = properties.first()
            buildJsonObject {
                put("status", 200)
                putJsonObject("data") {
                    // Stored values are JSON text, parsed so they embed as JSON rather than as
                    // strings; text that is not valid JSON makes this throw.
                    put("Value", otapJson.parseToJsonElement(property.value))
                }
            }
        } else {
            buildJsonObject {
                putJsonObject("meta") {
                    put("code", 200)
                    put("message", "OK")
                }
                putJsonObject("data") {
                    putJsonObject("result") {
                        putJsonArray(deviceSerial) {
                            for (property in properties) {
                                addJsonObject {
                                    put("deviceSerial", deviceSerial)
                                    put("domainId", property.domainId)
                                    // localIndex is written as the string "0", although the
                                    // request sent the integer 0.
                                    put("localIndex", "0")
                                    put("propId", property.propId)
                                    put("resourceCategory", "global")
                                    put("value", otapJson.parseToJsonElement(property.value))
                                }
                            }
                        }
                    }
                }
            }
        }.toString()
    }

    /**
     * Suspends until the alarm store has the device.
     */
    override suspend fun execute(params: RequestAlarmPropertyUseCase.Param): String {
        val alarmDevice = alarmStore.awaitDevice(params.deviceId)
        val deviceContext = contextProvider(params.deviceId)
        return loadAlarmPropertyValue(
            model = alarmDevice.base.baselineModel,
            version = alarmDevice.base.version,
            deviceSerial = deviceContext.deviceSerial,
            useShadow = params.shadow,
            props = params.properties,
            fetch = { props ->
                getMultiPropFromShadowUseCase(
                    GetMultiPropFromShadowUseCase.Param(
                        deviceId = params.deviceId,
                        req = props,
                    )
                )
            },
        )
    }
}
