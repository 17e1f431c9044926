package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import hik.business.os.convergence.encrypt.HPCEncryptJni
import hik.business.os.convergence.feature.account.login.server.LoginServer

/**
 * Unknown JSON fields are skipped, so added server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OblatixInfoBean {
    @JsonProperty(value = "accessToken")
    var accessToken: String? = null

    @JsonProperty(value = "areaDomain")
    var areaDomain: String? = null

    @JsonProperty(value = "expireTime")
    var expireTime: Long = 0

    @JsonProperty(value = "iterateNum")
    var iterateNum : Int = 0

    @JsonProperty(value = "appKey")
    var appKey : String = ""

    @JsonProperty(value = "challenge")
    var challenge : String = ""


    /**
     * Decrypts appKey with the login password and salt plus this bean's challenge and iterateNum.
     * Returns "" when the password or salt is missing, or when decryption yields null.
     */
    fun getDecodeAppKey():String {
        if (LoginServer.getInstance().encryptPassword == null) {
            return ""
        }
        if (LoginServer.getInstance().encryptSalt == null) {
            return ""
        }

        return HPCEncryptJni.decryptData(
                LoginServer.getInstance().encryptPassword,
                this.challenge,
                LoginServer.getInstance().encryptSalt,
                this.iterateNum,
                this.appKey) ?: ""
    }

    /**
     * Same scheme as getDecodeAppKey. A null accessToken is passed straight to decryptData.
     */
    fun getDecodeAccessToken():String {
        if (LoginServer.getInstance().encryptPassword == null) {
            return ""
        }
        if (LoginServer.getInstance().encryptSalt == null) {
            return ""
        }

        return  HPCEncryptJni.decryptData(
                LoginServer.getInstance().encryptPassword,
                this.challenge,
                LoginServer.getInstance().encryptSalt,
                this.iterateNum,
                this.accessToken) ?: ""
    }

    /**
     * Hashes the same six fields that equals compares, so equal beans always hash equally. Null
     * strings contribute 0.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + if (accessToken == null) 0 else accessToken.hashCode()
        result = 31 * result + appKey.hashCode()
        result = 31 * result + if (areaDomain == null) 0 else areaDomain.hashCode()
        result = 31 * result + expireTime.hashCode()
        result = 31 * result + challenge.hashCode()
        result = 31 * result + iterateNum.hashCode()

        return result
    }

    /**
     * Field-by-field comparison over all six JSON fields. Must stay in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is OblatixInfoBean) {
            return false
        }

        if (accessToken != other.accessToken) {
            return false
        }

        if (appKey != other.appKey) {
            return false
        }

        if (areaDomain != other.areaDomain) {
            return false
        }

        if (expireTime != other.expireTime) {
            return false
        }

        if (challenge != other.challenge) {
            return false
        }

        if (iterateNum != other.iterateNum) {
            return false
        }

        return true
    }
}
