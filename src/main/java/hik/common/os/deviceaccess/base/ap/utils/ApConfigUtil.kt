package hik.common.os.deviceaccess.base.ap.utils

import android.util.Base64
import ezpm.util6.APEncryptInfo
import hik.common.os.deviceaccess.base.unionlib.utils.AESCBCEncry
import hik.common.os.deviceaccess.base.unionlib.utils.HmacSHA256Encry
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

/**
 * The AP Wi-Fi configuration's encryption, as the device's SecurityInfo asks for it (the same
 * steps as the convergence AP configuration in app/device/setup/ActionHandler): the key is
 * SHA-256 of verifyCode + salt, re-hashed over its hex form iterations - 1 times; the Wi-Fi
 * password is AES-CBC encrypted with the key's first 16 bytes and a random IV; the authorization
 * is the HMAC-SHA256 (whole key) of challenge + the request's path with the IV, SSID and encrypted
 * password.
 */
object ApConfigUtil {

    private const val WIFI_CONFIG_PATH = "/PreNetwork/WifiConfig?format=json&iv="

    /**
     * The authorization, the Base64 encrypted password and the IV (hex), or null when the
     * encryption or the HMAC fails.
     */
    fun getAuthorizationAndPassword(
        verifyCode: String?,
        salt: String?,
        wifiSsid: String?,
        wifiPassword: String?,
        iterations: Int,
        challenge: String?
    ): APEncryptInfo? {
        verifyCode!!
        salt!!
        wifiSsid!!
        wifiPassword!!
        challenge!!

        // 32 lowercase hex characters: sent as the iv and read back as the 16 IV bytes.
        val ivHex = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
        val md = MessageDigest.getInstance("SHA-256")
        var digest = md.digest((verifyCode + salt).toByteArray(Charsets.UTF_8))
        for (i in 0 until iterations - 1) {
            val hex = StringBuilder()
            for (b in digest) {
                val h = Integer.toHexString(b.toInt() and 0xff)
                if (h.length == 1) {
                    hex.append("0")
                }
                hex.append(h)
            }
            digest = md.digest(hex.toString().toByteArray(Charsets.UTF_8))
        }

        val ivBytes = ByteArray(ivHex.length / 2)
        for (j in ivBytes.indices) {
            ivBytes[j] = ivHex.substring(j * 2, j * 2 + 2).toInt(16).toByte()
        }
        val keyBytes = digest.copyOf(16)

        val encrypted = try {
            AESCBCEncry.encrypt(keyBytes, ivBytes, wifiPassword.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
            return null
        }
        val encryptedPassword = Base64.encodeToString(encrypted, Base64.NO_WRAP) ?: ""
        val body = challenge + WIFI_CONFIG_PATH + ivHex + wifiSsid + encryptedPassword
        val hmac = try {
            HmacSHA256Encry.encode(digest, body)
        } catch (e: Exception) {
            return null
        }
        return APEncryptInfo(Base64.encodeToString(hmac, Base64.NO_WRAP), encryptedPassword, ivHex)
    }
}
