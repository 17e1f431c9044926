package hik.common.os.deviceaccess.base.common.http

import com.burgstaller.okhttp.digest.Credentials
import com.burgstaller.okhttp.digest.DigestAuthenticator
import ezpm.util6.APEncryptInfo
import hik.business.os.convergence.model.bean.isapi.request.ActivateDeviceXmlParam
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.simpleframework.xml.core.Persister
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.TimeUnit

/**
 * Blocking HTTP requests to a device on the local network (AP hotspot, SADP address), written from
 * its callers: each call returns the device's raw reply, which the callers read as XML or JSON.
 * The requests whose device path is in no file fail with an IOException, which the callers' own
 * catch / onError takes.
 */
object APHttpClient {

    private const val JSON = "application/json"
    private const val XML = "application/xml"

    // Timeouts as BaseISAPIRequest sets them for the same devices.
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    private fun url(ip: String?, port: Int, path: String): String = "http://$ip:$port$path"

    private fun execute(request: Request, user: String? = null, password: String? = null): Response {
        val httpClient = if (user != null) {
            client.newBuilder()
                .authenticator(DigestAuthenticator(Credentials(user, password ?: "")))
                .build()
        } else {
            client
        }
        return httpClient.newCall(request).execute()
    }

    private fun pathInNoFile(what: String): Nothing =
        throw IOException("the device path of $what is in no file")

    fun getActivateState(ip: String?, port: Int): Response =
        // The device path of the activation-state request is in no file.
        pathInNoFile("getActivateState")

    fun getCapabilities(ip: String?, port: Int): Response =
        // The device path of the capabilities request is in no file.
        pathInNoFile("getCapabilities")

    /** The security capabilities of [user], as ISAPIConstant.getRequestApi asks for them. */
    fun getSecurityCapabilities(ip: String?, port: Int, user: String, password: String?): Response {
        val request = Request.Builder()
            .url(url(ip, port, "/ISAPI/Security/capabilities?username=$user"))
            .header("Accept", XML)
            .get()
            .build()
        return execute(request, user, password)
    }

    fun getActivateChallenge(ip: String?, port: Int, publicKeyBase64: String?): Response =
        // The device path of the activation challenge request is in no file.
        pathInNoFile("getActivateChallenge")

    /** Activates the device with the encrypted password (ISAPIService.activateDevice's request). */
    fun activate(ip: String?, port: Int, passwordEncrypt: String?): Response {
        val param = ActivateDeviceXmlParam()
        param.password = passwordEncrypt
        val writer = StringWriter()
        Persister().write(param, writer)
        val request = Request.Builder()
            .url(url(ip, port, "/ISAPI/System/activate"))
            .header("Accept", XML)
            .put(writer.toString().toRequestBody(XML.toMediaType()))
            .build()
        return execute(request)
    }

    fun getHikServerState(ip: String?, port: Int, user: String, password: String?): Response =
        // The device path of the platform-server state request is in no file.
        pathInNoFile("getHikServerState")

    fun setHikServerConfig(
        ip: String?,
        port: Int,
        user: String,
        password: String?,
        enable: Boolean,
        operateCode: String?
    ): Response =
        // The device path of the platform-server configuration request is in no file.
        pathInNoFile("setHikServerConfig")

    fun setHikServerConfigForVersion3(
        ip: String?,
        port: Int,
        user: String,
        password: String?,
        enable: Boolean,
        operateCode: String?,
        addressingFormatType: String?,
        hostName: String?
    ): Response =
        // The device path of the platform-server configuration request is in no file.
        pathInNoFile("setHikServerConfigForVersion3")

    fun getVerificationCode(ip: String?, port: Int, user: String, password: String?): Response =
        // The device path of the verification-code request is in no file.
        pathInNoFile("getVerificationCode")

    fun getWizardParams(ip: String?, port: Int): Response =
        // The device path of the wizard parameters request is in no file.
        pathInNoFile("getWizardParams")

    fun searchRegionParams(ip: String?, port: Int, params: String): Response =
        // The device path of the region search request is in no file.
        pathInNoFile("searchRegionParams")

    fun setWizardParams(ip: String?, port: Int, params: String): Response =
        // The device path of the wizard parameters request is in no file.
        pathInNoFile("setWizardParams")

    /**
     * Sends the Wi-Fi configuration: the path carries the IV that ApConfigUtil signs, the
     * authorization goes in its header, as APWifiConfigService.wifiConfig sends them.
     */
    fun setWifi(json: String, ip: String?, port: Int, encryptInfo: APEncryptInfo): Response {
        val request = Request.Builder()
            .url(url(ip, port, "/PreNetwork/WifiConfig?format=json&iv=${encryptInfo.iv}"))
            .header("Accept", JSON)
            .header("Authorization", encryptInfo.authorization)
            .put(json.toRequestBody(JSON.toMediaType()))
            .build()
        return execute(request)
    }

    fun setWifiPortalAuth(json: String, ip: String?, port: Int): Response =
        // The device path of the portal-authentication Wi-Fi request is in no file.
        pathInNoFile("setWifiPortalAuth")

    /**
     * The device's security info and access points (APWifiConfigService.getApSecurity's request);
     * the callers read its SecurityInfo.
     */
    fun getWifiList(ip: String?, port: Int): Response {
        val request = Request.Builder()
            .url(url(ip, port, "/PreNetwork/SecurityAndAccessPoint?format=json"))
            .get()
            .build()
        return execute(request)
    }
}
