/*
 * Masks sensitive values in log text. For each of the keys password, token and secret,
 * maskSensitiveInfo runs a JSON pass, then a URL-query pass, then an XML pass, and each matched
 * value goes through encrypt. encrypt wraps the cipher output as AES(base64) using a key built
 * lazily on first use, and decrypt reverses that wrapped form. When the key cannot be built or the
 * cipher throws, both return *** instead.
 */
package hik.common.os.deviceconfigwebview.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 敏感日志脱敏工具
 * 按字段将敏感值替换为AES加密后的base64密文，格式为 AES(密文)
 */
object SensitiveLogUtils {
    // 敏感字段定义
    private val SENSITIVE_KEYS = listOf("password", "token", "secret")
    private const val AES_ALGORITHM = "AES/ECB/PKCS5Padding"

    /**
     * Computed once on first use by encrypt or decrypt; a null result sticks, so every later call
     * returns ***.
     */
    private val secretKey by lazy {
        createSecretKey()
    }

    internal fun createSecretKey(): SecretKeySpec? {
        val keyStr = "YOUR_AES_KEY_16B"
        // Returns null unless the UTF-8 bytes number exactly 16, the AES-128 key size.
        if (keyStr.isEmpty() || keyStr.toByteArray(Charsets.UTF_8).size != 16) {
            return null
        }
        return SecretKeySpec(keyStr.toByteArray(Charsets.UTF_8), "AES")
    }

    /**
     * JSON格式日志脱敏
     */
    private fun maskJsonField(content: String, field: String): String {
        // The rewrite drops any whitespace around the colon, so "token" : "abc" becomes
        // "token":"AES(...)".
        val regex = "\"$field\"\\s*:\\s*\"([^\"]*)\"".toRegex()
        return content.replace(regex) {
            "\"$field\":\"${encrypt(it.groupValues[1])}\""
        }
    }

    /**
     * URL query格式日志脱敏
     */
    private fun maskUrlQueryField(content: String, field: String): String {
        // groupValues[0].first() keeps whichever of ? or & began the match; the value runs to the
        // next &, whitespace or end of text.
        val regex = "[?&]$field=([^&\\s]*)".toRegex()
        return content.replace(regex) {
            "${it.groupValues[0].first()}$field=${encrypt(it.groupValues[1])}"
        }
    }

    /**
     * XML格式日志脱敏
     */
    private fun maskXmlField(content: String, field: String): String {
        val regex = "<$field>([^<]*)</$field>".toRegex()
        return content.replace(regex) {
            "<$field>${encrypt(it.groupValues[1])}</$field>"
        }
    }

    /**
     * 敏感字段脱敏
     * @param content 原始日志内容
     * @return 处理后的日志内容（敏感字段值替换为 AES(密文)）
     */
    fun maskSensitiveInfo(content: String): String {
        if (content.isEmpty()) return content

        var maskedContent = content

        // Each pass works on the previous pass's output, so all three formats are masked in one
        // string.
        for (key in SENSITIVE_KEYS) {
            // 处理JSON格式
            maskedContent = maskJsonField(maskedContent, key)
            // 处理URL参数格式
            maskedContent = maskUrlQueryField(maskedContent, key)
            // 处理XML格式
            maskedContent = maskXmlField(maskedContent, key)
        }

        return maskedContent
    }

    fun encrypt(plain: String): String {
        // An empty value stays empty, so "password":"" is not turned into ***.
        if (plain.isEmpty()) return ""
        val key = secretKey ?: return "***"
        return try {
            val keyBytes = plain.toByteArray(Charsets.UTF_8)

            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val encryptedBytes = cipher.doFinal(keyBytes)

            "AES(${Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)})"
        } catch (e: Exception) {
            "***"
        }
    }

    fun decrypt(cipherText: String): String {
        if (cipherText.isEmpty()) return ""
        // Text without the AES( ... ) wrapper is returned unchanged.
        if (!cipherText.startsWith("AES(") || !cipherText.endsWith(")")) return cipherText
        val key = secretKey ?: return "***"
        return try {
            // Strips the four-character "AES(" prefix and the closing parenthesis, leaving the
            // base64 body.
            val data = cipherText.substring(4, cipherText.length - 1)

            val cipher = Cipher.getInstance(AES_ALGORITHM)
            cipher.init(Cipher.DECRYPT_MODE, key)

            val encryptedBytes = Base64.decode(data, Base64.NO_WRAP)
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            String(decryptedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            "***"
        }
    }
}
