/*
 * Downloads config.url to config.savePath and can resume after an interruption. A HEAD request
 * supplies the size, ETag and range support. doDownload then either streams the whole body in one
 * pass or splits the byte range into chunks, fetches them concurrently into savePath + ".partN"
 * files and joins them in order. Each chunk's byte count goes into a JSON file at savePath +
 * ".dlmeta", saved before downloading and after each chunk finishes, and it is reused on the next
 * start when size and ETag still match. start launches the work on an IO scope and cancel stops
 * the job it launched.
 */
package com.cydalin.http.download

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext

/**
 * The progress counter and last reported percentage are shared by every chunk coroutine of a run,
 * and start resets both before launching.
 */
class HttpDownloader(
    private val config: HttpDownloadConfig,
    private val listener: HttpDownloadListener?,
) {
    companion object {
        private const val TAG = "HttpDownloader"
        private const val BUFFER_SIZE = 8192
        private const val META_SUFFIX = ".dlmeta"
    }

    // ==================== 内部数据类 ====================

    data class ChunkInfo(
        val index: Int,
        val start: Long,           // 分片起始字节 (闭区间)
        val end: Long,             // 分片结束字节 (闭区间)
        var downloaded: Long       // 已下载字节数 (相对 start 的偏移)
    )

    /**
     * Mirrors the JSON written by saveMeta and read by loadMeta: server size and ETag at save time
     * plus each chunk's range and progress.
     */
    data class DownloadMeta(
        val totalSize: Long,
        val etag: String?,
        val chunks: List<ChunkInfo>,
    )

    /**
     * Result of the HEAD request; totalSize is -1 when the server sends no parseable
     * Content-Length.
     */
    data class FileInfo(
        val totalSize: Long,
        val etag: String?,
        val supportsRange: Boolean,
    )

    // ==================== 内部状态 ====================

    private val client: OkHttpClient by lazy {
        /**
         * Built on first use, so the timeouts come from config as it is when the first request
         * runs.
         */
        OkHttpClient.Builder()
            .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
            .build()
    }

    private val totalDownloaded = AtomicLong(0)
    /**
     * Starting at -1 lets 0% be reported, because reportProgress only reports values above this
     * mark.
     */
    private var lastReportedProgress = -1
    /**
     * Only the latest job is kept; cancel acts on this one.
     */
    private var downloadJob: Job? = null
    /**
     * Serializes saveMeta calls from chunk coroutines that finish at the same time, so two writers
     * never overwrite the file at once.
     */
    private val metaMutex = Mutex()

    // 作用域的根 Job 加 IO 调度器
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ==================== 公开 API ====================

    fun start() {
        lastReportedProgress = -1
        totalDownloaded.set(0)
        // Work runs on the SupervisorJob scope, so a failed download does not cancel the scope and
        // start can be called again.
        downloadJob = scope.launch {
            try {
                doDownload()
            } catch (e: java.util.concurrent.CancellationException) {
                // 下载被取消，不视为错误
            } catch (e: Exception) {
                // Any other exception, including one thrown by a chunk coroutine inside
                // downloadChunks, ends up here as a single onError with code -1.
                withContext(Dispatchers.Main) {
                    listener?.onError(-1, e.message ?: "Unknown error")
                }
            }
        }
    }

    fun cancel() {
        downloadJob?.cancel()
    }

    // ==================== 核心下载流程 ====================

    private suspend fun doDownload() {
        // 1. 获取服务端文件信息
        val info = fetchFileInfo() ?: return

        val totalSize = info.totalSize
        val etag = info.etag
        val rangeSupported = info.supportsRange

        // 2. 加载已有元数据（断点续传）
        val metaFile = File(config.savePath + META_SUFFIX)
        // A missing or unparseable meta file gives null, which means a fresh download.
        val meta = loadMeta(metaFile)

        // 3. 判断是否需要重新下载
        if (meta != null && isFileChanged(meta, totalSize, etag)) {
            // 远端文件有更新，清理临时文件，重新下载
            cleanupTempFiles()
            // The stale meta object is still passed on; buildChunks sees the same mismatch and
            // creates new chunks instead of reusing it.
            withContext(Dispatchers.Main) {
                listener?.onRestart("Server file changed (size or etag mismatch)")
            }
        }

        // 4. 确定分片数
        val chunkCount = if (rangeSupported && totalSize > 0) config.chunkCount else 1

        // 5. 构建分片列表（考虑断点续传）
        val chunks = buildChunks(totalSize, chunkCount, meta, totalSize, etag)

        // 6. 计算已下载的总量
        totalDownloaded.set(chunks.sumOf { it.downloaded })

        // 7. 如果所有分片都已完成，直接合并
        if (totalSize > 0 && totalDownloaded.get() >= totalSize) {
            // This path covers a run that was interrupted after every chunk finished but before
            // the merge completed.
            mergeChunks(chunks, totalSize)
            return
        }

        // 8. 保存初始元数据
        saveMeta(metaFile, totalSize, etag, chunks)

        // 9. 下载
        if (chunkCount == 1 && totalSize <= 0) {
            // 文件大小未知，使用单线程整体下载
            downloadWhole(totalSize)
        } else {
            // 分片下载
            downloadChunks(chunks, metaFile, totalSize, etag)
        }
    }

    // ==================== 获取文件信息 ====================

    private suspend fun fetchFileInfo(): FileInfo? = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(config.url)
            .head()
            .build()

        // HEAD has no body to read; a non-2xx status stops the whole download after reporting the
        // status code.
        val response = client.newCall(request).execute()

        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) {
                listener?.onError(response.code, "HEAD request failed: ${response.code}")
            }
            return@withContext null
        }

        val contentLength = response.header("Content-Length")?.toLongOrNull() ?: -1L
        val etag = response.header("ETag")
        val acceptRanges = response.header("Accept-Ranges")
        // Ranges are used only when Accept-Ranges mentions "bytes"; a value such as "none" gives a
        // single chunk.
        val rangeSupported = acceptRanges != null && acceptRanges.contains("bytes", ignoreCase = true)

        FileInfo(contentLength, etag, rangeSupported)
    }

    // ==================== 构建分片 ====================

    private fun buildChunks(
        totalSize: Long,
        chunkCount: Int,
        existingMeta: DownloadMeta?,
        newTotalSize: Long,
        newEtag: String?,
    ): List<ChunkInfo> {
        // 如果有已有元数据且文件未更新，复用分片信息
        if (existingMeta != null && !isFileChanged(existingMeta, newTotalSize, newEtag)) {
            // Reused chunks keep the count and ranges saved earlier, even if config.chunkCount has
            // changed since.
            return existingMeta.chunks
        }

        // 创建新的分片
        val chunkSize = totalSize / chunkCount
        // For example, totalSize 1000 and 3 chunks give chunkSize 333 and the ranges 0-332,
        // 333-665 and 666-999, so the last chunk absorbs the remainder.
        return (0 until chunkCount).map { i ->
            val start = i * chunkSize
            val end = if (i == chunkCount - 1) totalSize - 1 else start + chunkSize - 1
            ChunkInfo(index = i, start = start, end = end, downloaded = 0)
        }
    }

    // ==================== 下载完整文件（不支持 Range） ====================

    private suspend fun downloadWhole(expectedSize: Long) = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(config.url)
            .build()

        val response = client.newCall(request).execute()

        if (!response.isSuccessful) {
            withContext(Dispatchers.Main) {
                listener?.onError(response.code, "Download failed: ${response.code}")
            }
            response.close()
            return@withContext
        }

        val body = response.body
        if (body == null) {
            withContext(Dispatchers.Main) {
                listener?.onError(-1, "Response body is null")
            }
            return@withContext
        }

        // The GET's Content-Length is preferred; if it and expectedSize are both unknown,
        // reportProgress returns early and no progress is reported.
        val totalSize = response.header("Content-Length")?.toLongOrNull() ?: expectedSize
        val outputFile = File(config.savePath)
        outputFile.parentFile?.mkdirs()

        // FileOutputStream truncates, so this path always restarts from byte 0; it does not
        // resume.
        FileOutputStream(outputFile).use { fos ->
            body.byteStream().use { inputStream ->
                val buffer = ByteArray(BUFFER_SIZE)
                var bytesRead: Int
                var totalWritten = 0L

                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    // Cancellation is checked between reads, so a stopped job leaves a partial
                    // file at savePath.
                    coroutineContext.ensureActive() // 检查取消
                    fos.write(buffer, 0, bytesRead)
                    totalWritten += bytesRead
                    reportProgress(totalWritten, totalSize)
                }
            }
        }

        // 清理元数据
        File(config.savePath + META_SUFFIX).delete()

        withContext(Dispatchers.Main) {
            listener?.onSuccess(config.savePath)
        }
    }

    // ==================== 多线程分片下载 ====================

    private suspend fun downloadChunks(
        chunks: List<ChunkInfo>,
        metaFile: File,
        totalSize: Long,
        etag: String?,
    ) {
        // coroutineScope waits for every chunk; if one throws, the others are cancelled and the
        // exception reaches start's handler.
        coroutineScope {
            val deferredList = chunks.map { chunk ->
                // 跳过已完成的分片
                if (chunk.downloaded >= (chunk.end - chunk.start + 1)) {
                    // A chunk whose downloaded count already covers its inclusive length is
                    // counted as a success without any request.
                    return@map async<Boolean> { true }
                }

                async(Dispatchers.IO) {
                    downloadChunk(chunk, totalSize, metaFile, etag, chunks)
                }
            }

            // A false from any chunk blocks the merge, so part files and meta stay on disk for a
            // later resume.
            val allSuccess = deferredList.awaitAll().all { it }

            if (allSuccess) {
                mergeChunks(chunks, totalSize)
            } else {
                withContext(Dispatchers.Main) {
                    listener?.onError(-1, "One or more chunks failed")
                }
            }
        }
    }

    private suspend fun downloadChunk(
        chunk: ChunkInfo,
        totalSize: Long,
        metaFile: File,
        etag: String?,
        allChunks: List<ChunkInfo>,
    ): Boolean {
        // For example, start 333, end 665, downloaded 100 gives actualStart 433 and a request for
        // "bytes=433-665".
        val actualStart = chunk.start + chunk.downloaded

        // 如果该分片已完成
        if (actualStart > chunk.end) {
            return true
        }

        val request = Request.Builder()
            .url(config.url)
            .header("Range", "bytes=$actualStart-${chunk.end}")
            .build()

        val response = client.newCall(request).execute()

        // A 206 passes, as does any 2xx when the request covers the whole file. Failure returns
        // false instead of throwing, so the other chunks keep running and downloadChunks reports
        // one combined error.
        if (response.code != 206 && !(response.isSuccessful && actualStart == 0L && chunk.end == totalSize - 1)) {
            response.close()
            return false
        }

        val body = response.body
        if (body == null) return false

        // The part file holds only this chunk's bytes, so offsets in it are relative to
        // chunk.start.
        val tempFile = File(config.savePath + ".part${chunk.index}")
        tempFile.parentFile?.mkdirs()

        // 使用 RandomAccessFile 支持断点续写
        RandomAccessFile(tempFile, "rw").use { raf ->
            raf.seek(chunk.downloaded) // 定位到上次下载的位置追加写入

            val buffer = ByteArray(BUFFER_SIZE)
            var bytesRead: Int

            body.byteStream().use { inputStream ->
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    coroutineContext.ensureActive() // 检查取消
                    raf.write(buffer, 0, bytesRead)
                    // This mutates the shared ChunkInfo that is also held in allChunks, so the
                    // next saveMeta from any chunk records it. Meta is written only when a chunk
                    // ends, so a chunk stopped midway resumes from its last saved offset and
                    // rewrites the bytes after it.
                    chunk.downloaded += bytesRead
                    totalDownloaded.addAndGet(bytesRead.toLong())
                    reportProgress(totalDownloaded.get(), totalSize)
                }
            }
        }

        // 更新元数据（带锁防止并发写入）
        metaMutex.withLock {
            // Each finished chunk rewrites the whole list, including the current counts of chunks
            // still in progress.
            saveMeta(metaFile, totalSize, etag, allChunks)
        }

        return true
    }

    // ==================== 合并分片 ====================

    private suspend fun mergeChunks(chunks: List<ChunkInfo>, totalSize: Long) =
        withContext(Dispatchers.IO) {
            val outputFile = File(config.savePath)
            outputFile.parentFile?.mkdirs()

            FileOutputStream(outputFile).use { fos ->
                chunks.forEach { chunk ->
                    val partFile = File(config.savePath + ".part${chunk.index}")
                    // A missing part is skipped instead of failing, and the size check below then
                    // catches the shortfall.
                    if (!partFile.exists()) return@forEach

                    partFile.inputStream().use { input ->
                        input.copyTo(fos)
                    }
                }
            }

            // 校验合并后文件大小（totalSize > 0 时才校验）
            if (totalSize > 0 && outputFile.length() != totalSize) {
                // On a mismatch the merged file is deleted but the part files and meta are kept.
                val actualSize = outputFile.length()
                outputFile.delete()
                withContext(Dispatchers.Main) {
                    listener?.onError(
                        -1,
                        "File size mismatch after merge: expected=$totalSize, actual=$actualSize"
                    )
                }
                return@withContext
            }

            // 清理临时文件
            chunks.forEach { chunk ->
                File(config.savePath + ".part${chunk.index}").delete()
            }
            // Meta is deleted only after a successful merge, so the next start begins from
            // scratch.
            File(config.savePath + META_SUFFIX).delete()

            withContext(Dispatchers.Main) {
                listener?.onSuccess(config.savePath)
            }
        }

    // ==================== 断点续传：元数据管理 ====================

    private fun loadMeta(file: File): DownloadMeta? {
        // Any read or JSON error, or a missing key, returns null rather than throwing.
        return try {
            if (!file.exists()) return null
            val json = JSONObject(file.readText())
            val chunksArray = json.getJSONArray("chunks")
            val chunks = (0 until chunksArray.length()).map { i ->
                val chunkJson = chunksArray.getJSONObject(i)
                ChunkInfo(
                    index = chunkJson.getInt("index"),
                    start = chunkJson.getLong("start"),
                    end = chunkJson.getLong("end"),
                    downloaded = chunkJson.getLong("downloaded"),
                )
            }
            // saveMeta stores a null ETag as "", and optString finds that key, so it loads back as
            // "" rather than null.
            DownloadMeta(
                totalSize = json.getLong("totalSize"),
                etag = json.optString("etag", null),
                chunks = chunks,
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun saveMeta(file: File, totalSize: Long, etag: String?, chunks: List<ChunkInfo>) {
        val json = JSONObject().apply {
            put("totalSize", totalSize)
            put("etag", etag ?: "")
            val chunksArray = JSONArray().apply {
                chunks.forEach { chunk ->
                    put(JSONObject().apply {
                        put("index", chunk.index)
                        put("start", chunk.start)
                        put("end", chunk.end)
                        put("downloaded", chunk.downloaded)
                    })
                }
            }
            put("chunks", chunksArray)
        }
        file.parentFile?.mkdirs()
        file.writeText(json.toString())
    }

    private fun isFileChanged(meta: DownloadMeta, totalSize: Long, etag: String?): Boolean {
        // Values are compared only when both sides are known. For example, a saved size of 1000
        // against a new size of 1200 means changed, while a saved size of -1 is never compared.
        if (meta.etag != null && etag != null && meta.etag != etag) return true
        if (meta.totalSize > 0 && totalSize > 0 && meta.totalSize != totalSize) return true
        return false
    }

    // ==================== 工具方法 ====================

    private fun reportProgress(downloaded: Long, totalSize: Long) {
        if (totalSize <= 0) return
        // For example, 2500 of 10000 bytes gives 25.
        val progress = ((downloaded * 100) / totalSize).toInt().coerceIn(0, 100)
        // 按 progressInterval 上报
        synchronized(this) {
            // Synchronized because chunk coroutines call this from several IO threads. Only rising
            // multiples of progressInterval are sent, so a jump from 24 to 26 with an interval of
            // 5 reports nothing.
            if (progress > lastReportedProgress && progress % config.progressInterval == 0) {
                lastReportedProgress = progress
                // Unlike the other callbacks, this one runs on the downloading thread, not on
                // Main.
                listener?.onProgress(progress, downloaded, totalSize)
            }
        }
    }

    private fun cleanupTempFiles() {
        // The loop uses the configured chunk count, not the count saved in the meta file.
        for (i in 0 until config.chunkCount) {
            File(config.savePath + ".part$i").delete()
        }
        File(config.savePath + META_SUFFIX).delete()
        // The final file is deleted too, so nothing from the old server version is left behind.
        File(config.savePath).delete()
    }

}
