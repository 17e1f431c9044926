/*
 * Carries a device serial, a cloud scene and request headers, which default to empty.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.otapclient.kmp.consts.CloudScene

data class CloudDeviceContext(
    val deviceSerial: String,
    val cloudScene: CloudScene,
    val headers: Map<String, String> = emptyMap(),
)
