/*
 * Extension functions on WebServerServiceImpl turn a device serial into connection details. Each
 * one looks up the device's site in the RepositoryManager singleton, fetches that site's Oblatix
 * record by site id, and builds a server URL plus a decoded access token. All three fall back to a
 * fixed default URL when the record or its area domain is missing or empty, and to an empty token
 * when the record is missing. When the serial has no site, getOpenAPIInfo still returns an object,
 * while the other two return null.
 */
package app.convergence.ui

import app.log.Logger2
import hik.business.os.convergence.feature.web.service.WebServerServiceImpl
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.localserver.model.OblatixIsapiInfo
import hik.common.os.localserver.model.OblatixOtapInfo
import hik.common.os.localserver.model.OpenAPIInfo

fun WebServerServiceImpl.getOpenAPIInfo(deviceSerial: String): OpenAPIInfo? {
    val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
    if (siteDeviceInfo == null) {
        Logger2.debug(logTag, " getOpenAPIInfo = null")
        // Returns a non-null result with both fields empty instead of null, so a null check cannot
        // detect an unknown serial here.
        return OpenAPIInfo("", "")
    }
    val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceInfo.siteId)
    var serverUrl = oblatixInfo?.areaDomain ?: ""
    if (serverUrl.isEmpty()) serverUrl = "https://iusopen.ezvizlife.com"
    // With no Oblatix record for the site, the token is "", so callers can get a usable URL with no
    // token.
    var accessToken = oblatixInfo?.getDecodeAccessToken() ?: ""
    Logger2.debug(logTag," getOpenAPIInfo serverUrl = $serverUrl")
    return OpenAPIInfo(serverUrl, accessToken)

}

fun WebServerServiceImpl.getOblatixIsapiInfo(deviceSerial: String): OblatixIsapiInfo? {
    val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
    if (siteDeviceInfo == null) return null
    // The !! throws NullPointerException when the site record has a null siteId, instead of
    // returning null.
    val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceInfo.siteId!!)
    var serverUrl = oblatixInfo?.areaDomain ?: ""
    if (serverUrl.isEmpty()) serverUrl = "https://iusopen.ezvizlife.com"
    var accessToken = oblatixInfo?.getDecodeAccessToken() ?: ""
    return OblatixIsapiInfo(serverUrl, deviceSerial, accessToken)

}

fun WebServerServiceImpl.getOblatixOtapInfo(deviceSerial: String): OblatixOtapInfo? {
    val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial)
    if (siteDeviceInfo == null) {
        Logger2.debug(logTag, " getOblatixOtapInfo = null")
        return null
    }
    val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteDeviceInfo.siteId)
    var serverUrl = oblatixInfo?.areaDomain ?: ""
    if (serverUrl.isEmpty()) serverUrl = "https://iusopen.ezvizlife.com"
    var accessToken = oblatixInfo?.getDecodeAccessToken() ?: ""
    Logger2.debug(logTag," getOblatixOtapInfo serverUrl = $serverUrl")
    return OblatixOtapInfo(serverUrl, accessToken)
}
