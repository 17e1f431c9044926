/*
 * Loads a JSON object that maps error codes to language keys into a shared concurrent map, which
 * getLangKey reads. loadUpdateResource must succeed first: it checks the etag and app version
 * stored through PrefUtils, then reads a file named by the etag under an error_code_map folder.
 * Until a load succeeds, every lookup returns null. A version change resets the stored preferences
 * but leaves the in-memory map as it was.
 */
package hik.common.os.errorcode.management.update

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.errorcode.management.L
import hik.common.os.errorcode.management.util.PrefUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * @hide
 */
object UpdateHelper {
    private const val TAG = "UpdateHelper"
    /**
     * Written only by loadResource, which clears it and then refills it, so a lookup made between
     * those two steps can return null.
     */
    private val mUpdateMap = ConcurrentHashMap<String, String>()

    private fun getResFile(rootPath: String, tag: String): File? {
        val dir = File(rootPath)
        val resDir = File(dir, "error_code_map")
        // Only the directory is created here; the returned file may not exist, and loadResource
        // checks for that.
        if (!resDir.exists()) {
            if (!resDir.mkdirs()) {
                L.e(TAG, "make parent dir failed!")
                return null
            }
        }

        return File(resDir, tag)
    }

    private fun jsonArrayToMap(jsonArray: String?): Map<String, String>? {
        // Empty or missing text yields an empty map, which later clears mUpdateMap; a parse
        // failure yields null instead, which keeps the old entries.
        if (jsonArray == null || jsonArray.isEmpty()) {
            return emptyMap()
        }
        try {
            val type = object : TypeToken<Map<String, String>>() {

            }.type
            val gson = Gson()
            return gson.fromJson(jsonArray, type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * load resource and parse into memory
     */
    private fun loadResource(jsonFile: File): Boolean {
        try {
            if (!jsonFile.exists()) {
                return false
            }
            val map = jsonArrayToMap(jsonFile.readText())
            // A null parse result still returns true, so the caller sees success while the old
            // mappings stay in place.
            map?.let {
                mUpdateMap.clear()
                mUpdateMap.putAll(it)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Get the key string corresponding to the ErrorCode
     *
     * @param errorCode error code
     * @return key string
     */
    fun getLangKey(errorCode: String?): String? {
        return errorCode?.let { mUpdateMap[it] }
    }

    /**
     * Load the updated error code resources for the given app version
     */
    fun loadUpdateResource(context: Context, appVersion: String, resRootPath: String): Boolean {
        val prefUtils = PrefUtils(context)
        // an etag of "-1" means no resource file is available for this version
        val prefETag = prefUtils.getETag()
        if ("-1" == prefETag) {
            return false
        }
        val prefVer = prefUtils.getVersion()
        // For example, stored "1.0" and app "1.1": the etag becomes "-1" and the version "1.1", so
        // the next call stops at the etag check until the etag is replaced.
        if (appVersion != prefVer) {
            prefUtils.putETag("-1")
            prefUtils.putVersion(appVersion)
            prefUtils.putUpdateTime("0")
            return false
        }

        // The stored etag is used as the resource file name.
        val resFile = getResFile(resRootPath, prefUtils.getETag())
        resFile?.let {
            return loadResource(it)
        }

        return false
    }
}
