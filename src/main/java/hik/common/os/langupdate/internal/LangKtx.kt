/*
 * Extension helpers that keep language strings in a per-key MMKV store along with a version stamp,
 * so a later load can tell whether the stored data should win over an incoming version. save
 * writes the stamp that isDiskVersionNew later splits and compares, and getDiskCache returns null
 * whenever disk caching is turned off.
 */
package hik.common.os.langupdate.internal

import com.tencent.mmkv.MMKV
import hik.common.os.langupdate.utils.GlobalUtil
import hik.common.os.langupdate.utils.L
import hik.common.os.langupdate.utils.VersionUtil

fun String.getDiskCache(mmkv: MMKV?): MMKV? {
    if(!GlobalUtil.useDiskCache){
        return null
    }
    val suffix = "c-os-langupdate-$this"
    // Reuses the caller's instance when it already maps this ID, rather than opening it again.
    if (mmkv!=null && mmkv.mmapID() == suffix) {
        return mmkv
    }
    return MMKV.mmkvWithID(suffix)
}

fun MMKV.isDiskVersionNew(version: String, buildNumber: String, isFromDiskCache: Boolean): Boolean {
    val diskCacheVersionData = getString("mmkv_lang_version", null)
    return if (diskCacheVersionData != null) {
        /*
        * 格式: version_buildNumber_appUpdateTime_isFromDiskCache
        * */
        val diskCacheVersionSplit = diskCacheVersionData.split("_")

        L.d("DiskCache", "diskCacheVersionData: $diskCacheVersionData")
        L.d("DiskCache",
            "compareVersion: $version,$buildNumber,$isFromDiskCache")
        // Any other part count, such as a version containing an underscore, is treated as not
        // newer.
        if (diskCacheVersionSplit.size == 4) {
            val diskCacheVersion = diskCacheVersionSplit[0]
            val diskCacheBuildNumber = diskCacheVersionSplit[1]
            val diskCacheAppUpdateTime = diskCacheVersionSplit[2]
            val diskCacheFromDiskCache = diskCacheVersionSplit[3]
            // 应用更新后，旧的磁盘缓存不再视为新版本
            if (diskCacheAppUpdateTime == GlobalUtil.appUpdateTime) {
                val versionCompareResult =
                    VersionUtil.compare(diskCacheVersion, diskCacheBuildNumber, version, buildNumber)
                when {
                    // Equal versions count as newer only when the stored flag text matches, for
                    // example "true" against true.toString().
                    versionCompareResult == 0 -> {
                        diskCacheFromDiskCache == isFromDiskCache.toString()
                    }
                    versionCompareResult > 0 -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        } else {
            false
        }
    } else {
        false
    }
}

fun MMKV.save(data: Map<String, String>, version: String, buildNumber: String, isFromDiskCache: Boolean) {
    val helper = this
    data.forEach {
        helper.putString(it.key, it.value)
    }
    // The stamp takes appUpdateTime at save time, which is the value the read side later checks
    // against.
    helper.putString(
        "mmkv_lang_version",
        "${version}_${buildNumber}_${GlobalUtil.appUpdateTime}_${isFromDiskCache}"
    )
}
