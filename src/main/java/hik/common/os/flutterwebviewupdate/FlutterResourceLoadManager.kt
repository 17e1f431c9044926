/*
 * Decides per module whether Flutter resources come from disk (SdcardRes) or bundled assets
 * (AssetRes), stores that choice in a shared map and passes it to a callback. loadRes combines
 * three inputs: the download manager's zip module list, a per-module preference flag read through
 * PrefUtils, and, when support_local_resource is on, a dotted version and build comparison done by
 * compareVersion. isLoadDiskResource only reads the map, so it reflects a module only after
 * loadRes has run for it.
 */
package hik.common.os.flutterwebviewupdate

import android.content.Context

import hik.common.os.commondownload.DownloadManager
import hik.common.os.flutterwebviewupdate.utils.PrefUtils

object FlutterResourceLoadManager {
    /**
     * 加载flutter资源规则
     * 优先加载在线更新资源，
     * 如果没找到在线更新资源，就找本地包内置的资源，
     * 本地包资源优先加载assets，
     */

    private val loadResStatus: HashMap<String, LoadRes> = hashMapOf()
    /**
     * When false, loadRes never chooses AssetRes, and the choice then rests only on forceUpdate
     * and the preference flag.
     */
    var support_local_resource = true

    /**
     * Compares dot-separated segments in order, numerically when both parse as Long and otherwise
     * as strings, reading a missing segment as the empty string. For example, "1.10" vs "1.9" is
     * positive, and "1.2" vs "1.2.0" is negative because "" sorts before "0".
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split('.')
        val pb = b.split('.')
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i) ?: ""
            val y = pb.getOrNull(i) ?: ""
            val nx = x.toLongOrNull()
            val ny = y.toLongOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Returns false for any module that loadRes has not yet handled in this process.
     */
    fun isLoadDiskResource(moduleName: String): Boolean {
        return loadResStatus[moduleName] is LoadRes.SdcardRes
    }

    /**
     * Each branch writes loadResStatus before calling run, so isLoadDiskResource already agrees
     * with the value the callback receives.
     */
    fun loadRes(context: Context, moduleName: String, run: (res: LoadRes) -> Unit) {
        val curModule = DownloadManager.instance.getAllZipModules().find {
            it.moduleName == moduleName
        }
        // Covers a module that is absent from the download list and whose preference flag is set.
        // A missing asset version becomes "", so any non-empty disk version with a build number
        // beats it.
        if (curModule == null && PrefUtils.getInstance().getLocalResource(moduleName)) {
            if (support_local_resource) {
                val diskInfo = FlutterUpdateManager.getVersionInfo(moduleName)
                val assetInfo = FlutterUpdateManager.getAssetModuleVersionInfo(
                    context,
                    moduleName
                )
                // Disk wins on a newer version, or on the same version with a build number not older than the asset's
                if (diskInfo.version != null && diskInfo.buildNumber != null && (compareVersion(diskInfo.version!!, assetInfo.version ?: "") > 0 ||
                        compareVersion(diskInfo.version!!, assetInfo.version ?: "") == 0 && compareVersion(diskInfo.buildNumber!!, assetInfo.buildNumber ?: "") >= 0)
                ) {
                    loadResStatus[moduleName] = LoadRes.SdcardRes()
                    run(LoadRes.SdcardRes())
                } else {
                    loadResStatus[moduleName] = LoadRes.AssetRes
                    run(LoadRes.AssetRes)
                }
            } else {
                loadResStatus[moduleName] = LoadRes.SdcardRes()
                run(LoadRes.SdcardRes())
            }
        } else {
            // A forced update skips both the version comparison and support_local_resource, and
            // the preference flag alone selects between the two SdcardRes forms.
            if (curModule?.forceUpdate == 1) {
                if (PrefUtils.getInstance().getLocalResource(moduleName)) {
                    loadResStatus[moduleName] = LoadRes.SdcardRes()
                    run(LoadRes.SdcardRes())
                } else {
                    loadResStatus[moduleName] = LoadRes.SdcardRes(true)
                    run(LoadRes.SdcardRes(true))
                }
            } else {
                if (support_local_resource) {
                    val diskInfo = FlutterUpdateManager.getVersionInfo(moduleName)
                    val assetInfo = FlutterUpdateManager.getAssetModuleVersionInfo(
                        context,
                        moduleName
                    )
                    // Disk wins on a newer version, or on the same version with a build number not older than the asset's
                    if (diskInfo.version != null && diskInfo.buildNumber != null && (compareVersion(diskInfo.version!!, assetInfo.version ?: "") > 0 ||
                            compareVersion(diskInfo.version!!, assetInfo.version ?: "") == 0 && compareVersion(diskInfo.buildNumber!!, assetInfo.buildNumber ?: "") >= 0)
                    ) {
                        loadResStatus[moduleName] = LoadRes.SdcardRes()
                        run(LoadRes.SdcardRes())
                    } else {
                        loadResStatus[moduleName] = LoadRes.AssetRes
                        run(LoadRes.AssetRes)
                    }
                } else {
                    if (PrefUtils.getInstance().getLocalResource(moduleName)) {
                        loadResStatus[moduleName] = LoadRes.SdcardRes()
                        run(LoadRes.SdcardRes())
                    } else {
                        loadResStatus[moduleName] = LoadRes.SdcardRes(true)
                        run(LoadRes.SdcardRes(true))
                    }
                }
            }
        }
    }
}
