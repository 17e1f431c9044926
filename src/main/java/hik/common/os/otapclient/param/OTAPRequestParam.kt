/*
 * Holds one device's connection settings for a given OTAP mode and serves the OTAPParam getters
 * from them. The mode decides which fields matter: ORIGINAL_MODE builds its URL from address, port
 * and the https flag, while the other modes pass the address through convert2Url and rely on
 * token, serial and cloud scene. The update method copies another parameter set field by field,
 * based on this object's mode.
 */
package hik.common.os.otapclient.param

import hik.common.os.otapclient.ktx.convert2Url
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class OTAPRequestParam(
    domain: String,
    private var deviceSerial: String,
    private val otapMode: OTAPMode,
    private val dataConvertType: DataConvertType
) : OTAPParam() {
    /**
     * These stay empty or zero until a secondary constructor or a setter fills them, because the
     * primary constructor sets only the address, serial, mode and conversion type.
     */
    private var token = ""
    private var port = 0
    private var userName = ""
    private var password = ""
    private var useHttps = false

    init {
        address = domain
    }

    constructor(
        domain: String,
        deviceSerial: String,
        token: String,
        otapMode: OTAPMode,
        dataConvertType: DataConvertType
    ) : this(domain, deviceSerial, otapMode, dataConvertType) {
        this.token = token
    }

    constructor(
        domain: String,
        deviceSerial: String,
        token: String,
        otapMode: OTAPMode,
        dataConvertType: DataConvertType,
        cloudScene: CloudScene = CloudScene.Default
    ) : this(domain, deviceSerial, otapMode, dataConvertType) {
        this.token = token
        this.cloudScene = cloudScene
    }

    constructor(
        domain: String,
        port: Int,
        userName: String,
        password: String,
        deviceSerial: String,
        otapMode: OTAPMode,
        dataConvertType: DataConvertType,
        useHttps: Boolean = false
    ) : this(domain, deviceSerial, otapMode, dataConvertType) {
        this.port = port
        this.userName = userName
        this.password = password
        this.useHttps = useHttps
    }

    /**
     * OBLATIX and HCT modes also need a non-empty token and serial; every mode needs an address and
     * a parsable http or https URL.
     */
    private fun paramValid(param: OTAPRequestParam): Boolean {
        if ((otapMode == OTAPMode.OBLATIX_MODE || otapMode == OTAPMode.HCT_MODE)
            && (param.token.isEmpty() || param.deviceSerial.isEmpty())
        ) {
            return false
        }
        // The prefix check and the parse both run on getUrl's result, so in ORIGINAL_MODE the URL
        // tested is the one built from host and port.
        return param.address.isNotEmpty() && (param.url.startsWith("https://") || param.url.startsWith(
            "http://"
        )) && param.url.toHttpUrlOrNull() != null
    }

    private fun isParamsValid(param: OTAPParam): Boolean {
        // Ports from 0 to 65535 inclusive pass, and 0 is the default when no port was given. The
        // URL must also parse as an HttpUrl.
        if (param.port < 0 || param.port > 65535 || null == param.url.toHttpUrlOrNull()) {
            return false
        }
        return true
    }

    override fun getDataConvertType(): DataConvertType = dataConvertType

    override fun getDeviceSerial(): String = deviceSerial

    override fun getOriginalUrl(): String = address

    override fun getOtapMode(): OTAPMode = otapMode

    override fun getPassword(): String = password

    override fun getPort(): Int = port

    override fun getToken(): String = token

    override fun getUrl(): String {
        if (otapMode == OTAPMode.ORIGINAL_MODE) {
            if (useHttps) {
                return "https://$address:$port/"
            }
            return "http://$address:$port/"
        }
        return address.convert2Url()
    }

    override fun getUsername(): String = userName

    fun setDeviceSerial(deviceSerial: String) {
        this.deviceSerial = deviceSerial
    }

    fun setToken(token: String) {
        this.token = token
    }

    override fun update(param: OTAPParam): Boolean {
        val otapMode = this.otapMode
        if (otapMode == OTAPMode.ORIGINAL_MODE) {
            // An invalid parameter, or one of another type, falls through to return false and
            // leaves every field as it was, because super.update runs only after the check.
            if (param is OTAPRequestParam && isParamsValid(param)) {
                super.update(param)
                port = param.port
                userName = param.userName
                password = param.password
                useHttps = param.useHttps
                return true
            }
        } else if (otapMode == OTAPMode.OBLATIX_MODE || otapMode == OTAPMode.SAAS_MODE || otapMode == OTAPMode.HCT_MODE) {
            if (param is OTAPRequestParam) {
                super.update(param)
                deviceSerial = param.deviceSerial
                token = param.token
                cloudScene = param.cloudScene
                return true
            }
        } else if (otapMode == OTAPMode.HC_MODE && param is OTAPRequestParam) {
            super.update(param)
            deviceSerial = param.deviceSerial
            return true
        }
        return false
    }

    override fun isParamsValid(): Boolean = paramValid(this)

    /**
     * This replaces the credentials without any validation, and getUrl is unaffected because it
     * uses neither.
     */
    override fun update(userName: String, password: String) {
        this.userName = userName
        this.password = password
    }
}
