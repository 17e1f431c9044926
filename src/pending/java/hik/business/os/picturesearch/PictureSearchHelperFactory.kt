/*
 * Builds one shared native picture search helper and hands it out. getOrCreate returns the shared
 * instance or, under the helper's mutex, runs create on the IO dispatcher and stores the result.
 * create fails fast on a native load error, missing cloud resources or a leftover crash marker,
 * then initialises native code.
 */
package hik.business.os.picturesearch

import android.app.Application
import android.content.Context
import app.model2.ModelFiles
import app.model2.ResourceFileFilter
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File

/**
 * PictureSearchHelper 的创建与共享实例获取。
 */
class PictureSearchHelperFactory {
    suspend fun getOrCreate(application: Application): PictureSearchHelper {
        // Lock-free fast path. Once the instance is stored, callers skip the mutex.
        PictureSearchHelper.instance?.let { return it }
        return PictureSearchHelper.mutex.withLock {
            // Re-checks under the lock so that concurrent first callers build only one helper.
            PictureSearchHelper.instance ?: withContext(Dispatchers.IO) {
                create(application)
            }.also {
                PictureSearchHelper.instance = it
            }
        }
    }

    suspend fun create(context: Context): PictureSearchHelper {
        // native 库加载失败时直接失败。
        PictureSearchHelper.loadError?.let {
            throw IllegalStateException("picturesearch native 库加载失败: ${it.message}")
        }

        val modelFiles = findCloudResources(context)
            ?: throw PictureSearchModelNotFoundException(
                "图搜云端模型资源未就绪: ${File(context.getExternalFilesDir(null), "CommonResourceUpdate/picturesearch_configure_resources").path}"
            )

        val free = File(context.filesDir, "picturesearch")
        free.mkdirs()
        val crashMarker = File(free, "picturesearch_native_crash.marker")
        // 上一次 native 推理崩溃过：删除哨兵并禁用图搜推理。
        if (crashMarker.exists()) {
            // The marker is removed before throwing. Only the first create after a crash fails,
            // and the next call tries inference again.
            crashMarker.runCatching { delete() }
            throw IllegalStateException(
                "上一次 native 推理发生崩溃，图搜推理已禁用（崩溃哨兵: ${crashMarker.path}）"
            )
        }

        val helper = PictureSearchHelper(
            free.path, modelFiles.config.path, modelFiles.protoConfig.path, modelFiles.model.path
        )
        // initNative runs before the helper is returned or stored, so shared callers only ever see
        // an initialised helper.
        helper.initNative()
        return helper
    }

    /**
     * 查找云端更新资源：两个配置文件与模型齐全时返回，
     * 只保留最新修改的模型文件，其余删除。
     */
    private fun findCloudResources(context: Context): ModelFiles? {
        val dir = context.getExternalFilesDir(null)
            ?.resolve("CommonResourceUpdate/picturesearch_configure_resources")
            ?.takeIf { it.isDirectory }
            ?: return null
        val config = dir.resolve("pic_config.json").takeIf { it.isFile && it.length() > 0 }
            ?: return null
        val protoConfig = dir.resolve("obd_proto_config.json").takeIf { it.isFile && it.length() > 0 }
            ?: return null

        // If the directory cannot be listed, the array is empty, and the lookup below returns
        // null.
        val allFiles = dir.listFiles(ResourceFileFilter()) ?: emptyArray()
        // 只保留最新 mtime 的那一个模型，其余一律删除。
        val model = allFiles.filter { it.length() > 0 }.maxByOrNull { it.lastModified() } ?: return null
        allFiles.filter { it != model }.forEach { stale ->
            if (stale.delete()) {
                UserSubmitLog.d("PictureSearchHelper", "findCloudResources: remove stale model ${stale.name}")
            }
        }
        return ModelFiles(config, protoConfig, model)
    }
}
