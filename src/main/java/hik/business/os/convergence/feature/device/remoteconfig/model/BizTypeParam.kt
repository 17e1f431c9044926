/*
 * Plain value holder for a device's serial, type codes, model, version, URL type, system ID,
 * access token and domain.
 */
package hik.business.os.convergence.feature.device.remoteconfig.model

data class BizTypeParam(
    val deviceSerial: String,
    val mainType: Int,
    val subType: Int,
    val model: String,
    val deviceVersion: String,
    val urlType: String,
    val systemId: String,
    val accessToken: String,
    val domain: String
)
