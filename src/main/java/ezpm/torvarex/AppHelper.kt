package ezpm.torvarex

import android.util.Base64
import ezpm.crypto.Decryptor
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The AES counterpart of app.core.CryptoInfo: data with a text key and IV (their UTF-8 bytes),
 * AES in CBC mode with PKCS#5 padding. Cipher text is single-line Base64 (NO_WRAP) in and out,
 * as CryptoInfo has it.
 */
class AppHelper(val data: String, val key: String, val iv: String) : Decryptor {

    override fun encrypt(): String {
        val encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    override fun decrypt(): String {
        val decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP))
        return String(decrypted, Charsets.UTF_8)
    }

    private fun cipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            mode,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        return cipher
    }
}
