/*
 * Keeps one wrapper per preferences file name in a ConcurrentHashMap, each opened through the
 * application from Utils.getApp(). Writes use apply(), so they reach memory at once and disk in
 * the background, and reads see them right away.
 */
package hik.common.os.axalarmmodule.cache.file

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import java.util.concurrent.ConcurrentHashMap

/**
 * 报警模块的 SharedPreferences 读写，按文件名取实例(如 "AX_ALARM")；键多由 AlarmSPConstants 按设备、用户生成
 */
class AlarmSPUtils private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    fun getString(key: String, defValue: String? = null): String? = sp.getString(key, defValue)

    companion object {
        private val instances = ConcurrentHashMap<String, AlarmSPUtils>()

        @JvmStatic
        fun getInstance(name: String): AlarmSPUtils? =
            instances.getOrPut(name) {
                AlarmSPUtils(Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE))
            }
    }
}
