/*
 * Makes sure the Android keystore holds an AES key under a fixed alias, usable only with CBC and
 * PKCS7 padding. It also gets a matching cipher and reads a default-type keystore from the app's
 * files directory when that file exists. All of this happens in the constructor, and callers fetch
 * the key from keyStore by keyAlias.
 */
package hik.pm.tool.utils.persisitence

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class KeyStoreCryptographic(context: Context) {

    val keyAlias: String = "DEFAULT_ALIAS"
    val cipher: Cipher
    val keyStore: KeyStore

    init {
        // The cipher is not initialised here; it needs init with the stored key before use.
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
        keyStore = KeyStore.getInstance("AndroidKeyStore")
        // AndroidKeyStore must be loaded before getKey can be called.
        keyStore.load(null)
        val defaultFile = File(context.filesDir, "DefaultKeyStore")
        val defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        if (!defaultFile.exists()) {
            defaultKeyStore.load(null)
        } else {
            FileInputStream(defaultFile).use { defaultKeyStore.load(it, null) }
        }
        // A missing alias gives null, so a key is generated only on first use and reused after
        // that.
        var key = keyStore.getKey(keyAlias, null) as SecretKey?
        if (key == null) {
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // The key is limited to CBC and PKCS7 padding, which matches the cipher's
            // transformation.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).build()
            )
            keyGenerator.generateKey()
        }
    }
}
