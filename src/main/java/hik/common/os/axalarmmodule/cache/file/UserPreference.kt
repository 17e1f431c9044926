/*
 * Keeps a JSON array of RemoteLogCacheInfo records in the private "system_config" shared
 * preferences, under the "remote_log" key, with one record per username. addRemoteLogCacheInfo
 * reads the array, updates or appends the caller's record and writes the array back.
 * getRemoteLogCacheInfo only checks whether a record exists for a username, not its isMask value.
 * Both methods parse the stored string on each call and keep no state in memory.
 */
package hik.common.os.axalarmmodule.cache.file

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.cache.model.RemoteLogCacheInfo
import hik.common.os.axalarmmodule.common.utils.JsonUtils

object UserPreference {

    private const val  PREFERENCE_FILE_STRING = "system_config"

    private const val REMOTE_LOG = "remote_log"

    fun addRemoteLogCacheInfo(username: String, isMask: Boolean, context: Context) {
        val remoteLogCacheInfo = RemoteLogCacheInfo()
        remoteLogCacheInfo.username = username
        remoteLogCacheInfo.isMask = isMask
        val preference = context.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE)
        val oldJson = preference.getString(REMOTE_LOG, null)
        var remoteLogList: ArrayList<RemoteLogCacheInfo>? = null
        var info :RemoteLogCacheInfo? = null
        // An absent or empty stored string starts a new one-element list instead of being parsed.
        if (TextUtils.isEmpty(oldJson)) {
            remoteLogList = ArrayList<RemoteLogCacheInfo>()
            remoteLogList.add(remoteLogCacheInfo)
        } else {
            remoteLogList = JsonUtils.fromJson(oldJson!!, object : TypeToken<ArrayList<RemoteLogCacheInfo>>() {}.type)
            // Usernames must match exactly. A match is updated in place, so records added through
            // this method never repeat a username.
            info =  remoteLogList?.firstOrNull { it.username == username }
            if (info != null) {
                info.username = remoteLogCacheInfo.username
                info.isMask = remoteLogCacheInfo.isMask
            } else {
                remoteLogList?.add(remoteLogCacheInfo)
            }
        }
        val editor = preference.edit()
        editor.putString(REMOTE_LOG, JsonUtils.toJson(remoteLogList))
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun getRemoteLogCacheInfo(username: String, context: Context) : Boolean {
        val preference = context.getSharedPreferences(PREFERENCE_FILE_STRING, Context.MODE_PRIVATE)
        val oldJson = preference.getString(REMOTE_LOG, null)
        if (TextUtils.isEmpty(oldJson)) {
            return false
        } else {
            val info: ArrayList<RemoteLogCacheInfo?> = JsonUtils.fromJson(oldJson!!, object : TypeToken<ArrayList<RemoteLogCacheInfo>>() {}.type)
            // Returns true when any record's username matches, whatever its isMask value. The safe
            // call skips null records in the parsed list.
            return info.any { it?.username == username}
        }
    }

}
