package ezpm.prefs

import android.util.Base64
import java.util.HashMap
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stores a map as JSON encrypted with the store's keystore key. The saved string is base64(IV) +
 * "]" + base64(ciphertext).
 */
class HashMapPreference<K, V>(val key: String, val defaultValue: HashMap<K, V>) :
        ReadWriteProperty<SettingsStore, HashMap<K, V>> {

    /**
     * Returns the stored value of the preference.
     *
     * If one isn't found, the default value is returned.
     */
    override fun getValue(thisRef: SettingsStore, property: KProperty<*>): HashMap<K, V> {
        return read(thisRef, property)
    }

    /**
     * Sets a new value for the preference.
     */
    override fun setValue(thisRef: SettingsStore, property: KProperty<*>, value: HashMap<K, V>) {
        write(thisRef, property, value)
    }

    fun read(thisRef: SettingsStore, property: KProperty<*>): HashMap<K, V> {
        // Nothing stored returns defaultValue before the keystore is touched.
        var jsonString: String = thisRef.sharedPreferences.getString(key, null)
                ?: return defaultValue

        val keyStoreManager = thisRef.keyStoreManager
        // Fetching the key is outside the try, so keystore failures propagate rather than falling
        // back.
        val secretKey = keyStoreManager.keyStore.getKey(keyStoreManager.keyAlias, null) as SecretKey
        val cipher = keyStoreManager.cipher

        try {
            // convert from iv + base64
            val iv_ciphertext = jsonString.split(Regex("]"))

            // Exactly one "]" is required. For "AAA=\n]BBB=\n" the parts are "AAA=\n" and
            // "BBB=\n". Base64.decode skips the newlines that DEFAULT encoding adds.
            if (iv_ciphertext.size != 2) {
                throw IllegalArgumentException("Passed data is incorrect. There was no IV specified with it.")
            }

            val iv = iv_ciphertext[0]
            val ciphertext = iv_ciphertext[1]

            //Change mode to decrypt and use the retrieved IV
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)))
            val ciphertext_bytes = Base64.decode(ciphertext, Base64.DEFAULT)
            val jsonString_bytes = cipher.doFinal(ciphertext_bytes)
            jsonString = String(jsonString_bytes)

        }catch (ignore: Exception){

            //Probably couldn't decrypt so will just use what is already in jsonString variable
        }

        // On any decryption failure, the raw stored string is parsed as JSON. A value that is
        // neither decryptable nor valid JSON returns the default value. The stored JSON is what write() put
        // there, so the map is taken as the property's key and value types.
        @Suppress("UNCHECKED_CAST")
        return try {
            thisRef.deserialize(jsonString, HashMap::class.java) as HashMap<K, V>
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun write(thisRef: SettingsStore, property: KProperty<*>, value: Any?) {
        //Convert the provided object to a jsonString
        var jsonString: String = thisRef.serialize(value)

        //Load encryption data
        val keyStoreManager = thisRef.keyStoreManager
        val secretKey = keyStoreManager.keyStore.getKey(keyStoreManager.keyAlias, null) as SecretKey
        val cipher = keyStoreManager.cipher

        // Go ahead and encrypt the jsonString
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        var iv_ciphertext = Base64.encodeToString(cipher.iv, Base64.DEFAULT) + "]"
        // Encodes with the platform default charset, and read() decodes the same way.
        val ciphertext_bytes = cipher.doFinal(jsonString.toByteArray())
        val ciphertext = Base64.encodeToString(ciphertext_bytes, Base64.DEFAULT)

        // save iv + base64
        iv_ciphertext += ciphertext
        jsonString = iv_ciphertext
        //Store the jsonString in the shared preferences
        thisRef.sharedPreferences.edit().putString(key, jsonString).commit()
    }
}
