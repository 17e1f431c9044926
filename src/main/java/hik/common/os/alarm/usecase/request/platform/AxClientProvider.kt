/*
 * Supplies the shared Ktor client for SaaS requests and an OTAPCloudApi chosen per device serial
 * and CloudScene.
 */
package hik.common.os.alarm.usecase.request.platform

import hik.common.os.otapclient.kmp.api.OTAPCloudApi
import hik.common.os.otapclient.kmp.consts.CloudScene

import io.ktor.client.HttpClient

interface AxClientProvider {
    val saasClient: HttpClient
    fun getCloudApi(deviceSerial: String, scene: CloudScene): OTAPCloudApi
}
