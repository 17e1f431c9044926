package hik.business.os.convergence.utils.keystore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地数据存储工具类
 *
 */
public class SharedPreferencesHelper {

    private static final String PREF_K_IV = "PREF_K_IV";
    private static final String PREF_K_AES = "PREF_K_AES";
    private SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        // A private preferences file, separate from other app settings.
        this.preferences = context.getSharedPreferences("K_STORE_SETTING", Context.MODE_PRIVATE);
    }

    /**
     * 读取 Key
     *
     * @param key 键值
     * @return String 键对应的值
     */
    private String readValue(String key) {
        // Keys that were never written read back as an empty string.
        return preferences.getString(key, "");
    }

    /**
     * 写入值
     *
     * @param key   键值
     * @param value 数值
     */
    private void writeValue(String key, String value) {
        // apply() writes to disk asynchronously. Reads through the same preferences see the new
        // value at once.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 写入 Iv
     *
     * @param iv 待写入 Iv
     */
    public void setIv(String iv) {
        writeValue(PREF_K_IV, iv);
    }

    /**
     * 获取 Iv
     *
     * @return Iv 值
     */
    public String getIv() {
        return readValue(PREF_K_IV);
    }

    /**
     * 设置加密后的密钥
     *
     * @param encryptedAesKey 加密后的 AES Key
     */
    public void setEncryptedAesKey(String encryptedAesKey) {
        writeValue(PREF_K_AES, encryptedAesKey);
    }

    /**
     * 获取加密的 AES Key
     *
     * @return AES 加密的Key 值
     */
    public String getEncryptedAesKey() {
        return readValue(PREF_K_AES);
    }

}
