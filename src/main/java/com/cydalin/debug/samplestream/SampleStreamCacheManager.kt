/*
 * Decides whether the local sample stream needs a download, an extraction or neither, using values
 * kept in a dedicated MMKV instance. evaluate() fingerprints the extract directory from
 * FileManager with computeDirMD5, which uses each file's relative path and size, and compares the
 * result with the saved MD5. When they differ, a leftover zip in the temp directory is enough to
 * re-extract. Saved values change only through saveETag, saveDirMD5 and clear; until a directory
 * MD5 is stored, evaluate() always reports NEED_DOWNLOAD.
 */
package com.cydalin.debug.samplestream

import com.cydalin.common.FileManager
import com.tencent.mmkv.MMKV
import java.io.File
import java.security.MessageDigest

/**
 * 样例流缓存管理器，使用 MMKV 管理下载缓存和解压缓存
 * 管理样例流本地缓存的可用性判断（本地状态维度）
 * 负责缓存校验算法：文件目录递归遍历 MD5 计算、ETag 比较、解压状态判断
 *
 * MMKV 存储 key：
 * - MMKV_KEY_SAMPLE_STREAM_ETAG：ETag 值
 * - MMKV_KEY_SAMPLE_STREAM_DIR_MD5：sample_stream 目录递归遍历计算的 MD5 值
 */
class SampleStreamCacheManager {

    enum class CacheAction {
        CACHE_HIT,
        NEED_DOWNLOAD,
        NEED_EXTRACT
    }

    companion object {
        private const val MMKV_ID = "MMKV_ID_SAMPLE_STREAM_CONFIG"
        private const val MMKV_KEY_ETAG = "MMKV_KEY_SAMPLE_STREAM_ETAG"
        private const val MMKV_KEY_DIR_MD5 = "MMKV_KEY_SAMPLE_STREAM_DIR_MD5"
    }

    /**
     * Created on first use, so constructing the manager does not open storage.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID(MMKV_ID) }

    fun getSavedETag(): String? = mmkv.decodeString(MMKV_KEY_ETAG)

    fun saveETag(etag: String) {
        mmkv.encode(MMKV_KEY_ETAG, etag)
    }

    fun shouldDownload(remoteETag: String?, localETag: String?): Boolean {
        // A missing or empty ETag on either side counts as changed; for example, a first run with
        // no saved ETag returns true.
        if (remoteETag.isNullOrEmpty() || localETag.isNullOrEmpty()) return true
        return remoteETag != localETag
    }

    fun getSavedDirMD5(): String? = mmkv.decodeString(MMKV_KEY_DIR_MD5)

    fun saveDirMD5(md5: String) {
        mmkv.encode(MMKV_KEY_DIR_MD5, md5)
    }

    fun clear() {
        // Removes both the ETag and the directory MD5, so the next evaluate() returns
        // NEED_DOWNLOAD.
        mmkv.clearAll()
    }

    fun computeDirMD5(dir: File): String {
        val entries = mutableListOf<Pair<String, Long>>()
        collectFileEntries(dir, dir, entries)
        // Sorting by relative path makes the digest independent of the order listFiles returns.
        entries.sortBy { it.first }
        // Only path and size are hashed, for example "a/b.ts:1024", so a file edited without
        // changing its length gives the same MD5. An empty directory hashes the empty string.
        val input = entries.joinToString("\n") { "${it.first}:${it.second}" }
        val bytes = MessageDigest.getInstance("MD5").digest(input.toByteArray())
        // Lowercase hex with two characters per byte, giving 32 characters.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    fun shouldExtract(extractDir: File): Boolean {
        if (!extractDir.exists() || !extractDir.isDirectory) return true
        val savedMD5 = getSavedDirMD5()
        if (savedMD5.isNullOrEmpty()) return true
        // Unlike evaluate(), this does not check whether a zip is present.
        return computeDirMD5(extractDir) != savedMD5
    }

    fun evaluate(): CacheAction {
        val extractPath = FileManager.debugSampleStreamPath
            ?: return CacheAction.NEED_DOWNLOAD

        val extractDir = File(extractPath)
        if (!extractDir.exists() || !extractDir.isDirectory) {
            return CacheAction.NEED_DOWNLOAD
        }

        val savedMD5 = getSavedDirMD5()
        if (savedMD5.isNullOrEmpty()) {
            return CacheAction.NEED_DOWNLOAD
        }

        val currentMD5 = computeDirMD5(extractDir)
        if (currentMD5 == savedMD5) {
            return CacheAction.CACHE_HIT
        }

        val tempPath = FileManager.debugTempPath ?: return CacheAction.NEED_DOWNLOAD
        val zipFile = File(tempPath, "sample_stream.zip")
        // The directory no longer matches the saved MD5, but the downloaded archive is still
        // there, so re-extracting is enough.
        if (zipFile.exists()) {
            return CacheAction.NEED_EXTRACT
        }

        return CacheAction.NEED_DOWNLOAD
    }

    private fun collectFileEntries(baseDir: File, currentDir: File, entries: MutableList<Pair<String, Long>>) {
        // A null listFiles result adds nothing. Directories add no entry of their own, so empty
        // subdirectories never change the hash.
        currentDir.listFiles()?.forEach { file ->
            if (file.isDirectory) {
                collectFileEntries(baseDir, file, entries)
            } else {
                entries.add(file.relativeTo(baseDir).path to file.length())
            }
        }
    }
}
