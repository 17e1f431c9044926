package device.mapper

import ezpm.device3.DeviceApiClient
import hik.business.os.convergence.model.bean.isapi.response.SecurityUsersBean
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * One class for three steps that share its shape, picked by [kind]:
 * - built with a [DeviceApiClient] and a password: the device login step of a SADP device
 *   (DeviceApiClient.resolveHikConnect, DeviceServer2.enableHikConnect); apply logs the device in
 *   with that password and emits the NetSDK login id.
 * - kind 3 (DeviceTaskHandler.buildPipeline): [value] is a user name; apply picks the user of that
 *   name from the device's security user list. A list without that user fails the step.
 * - kind 4: a named sentinel (FlowSentinels, ThreadContextKt) that is only compared by identity;
 *   toString gives its name in angle brackets.
 */
class ConfigResultFunction : Function<Any?, Any?> {
    @JvmField
    val value: Any?
    @JvmField
    val kind: Int
    @JvmField
    val client: DeviceApiClient?

    constructor(value: Any?, kind: Int) {
        this.value = value
        this.kind = kind
        this.client = null
    }

    constructor(client: DeviceApiClient, password: String) {
        this.value = password
        this.kind = 0
        this.client = client
    }

    override fun apply(t: Any): Any? {
        if (client != null) {
            return DeviceApiClient.login(t as SADPDeviceModel, value as String)
        }
        when (kind) {
            3 -> {
                val userName = value as String?
                val users = t as List<SecurityUsersBean>
                return Observable.fromIterable(users)
                    .filter { it.userName == userName }
                    .firstOrError()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    override fun toString(): String = "<$value>"
}
