/*
 * Converts a list of source files to MP4 one after another on an IO coroutine, pushing a
 * TranscodeDialogState to the main thread before each file, on every progress callback and once at
 * the end with a summary. For each file it takes the output path, key and flag from
 * TranscodeUtils, creates the output folder, calls the converter, then saves each successful
 * stream output to the album. Each file that is reached adds one entry to completedItems. Every
 * state is a copy of that list, and the summary counts it. cancel() sets a volatile flag that the
 * loop reads before each file and the progress listener returns inverted, and onCompleted runs on
 * the main thread after the final RESULT state.
 */
package com.cydalin.debug.transcode

import android.content.Context
import com.cydalin.common.LogHelper
import com.cydalin.stream.TransFormat
import com.cydalin.stream.TransParam
import com.cydalin.utils.TransResult
import com.cydalin.utils.TransformUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 转码任务：顺序逐文件转码，通过回调推送对话框状态，支持取消。
 */
class TranscodeTask(
    private val files: List<String>,
    private val context: Context,
    private val onStateChanged: (TranscodeDialogState) -> Unit,
    private val onCompleted: () -> Unit
) {
    /**
     * Volatile so that a write from cancel() on any thread is seen by the loop and the progress
     * listener running on the IO dispatcher.
     */
    @Volatile
    var cancelled: Boolean = false
        private set

    /**
     * Only the loop in execute() adds to this list, and notifyState copies it with toList() so
     * each pushed state holds a fixed snapshot.
     */
    private val completedItems = mutableListOf<CompletedItem>()

    /** 执行转码（在IO协程中逐个处理文件） */
    fun execute() {
        LogHelper.d(TAG, "[TranscodeTask] execute files=${files.size}")
        CoroutineScope(Dispatchers.IO).launch {
            val totalFiles = files.size
            for ((index, srcFilePath) in files.withIndex()) {
                // Checked once per file, so a file already being converted runs until the
                // converter returns, and files after the break get no CompletedItem, so the
                // summary counts only files that were reached.
                if (cancelled) {
                    LogHelper.d(TAG, "[TranscodeTask] cancelled, skipping file $index")
                    break
                }
                val srcFileName = File(srcFilePath).name
                val destFilePath = TranscodeUtils.computeTransDestPath(srcFilePath)

                // 首次通知：当前文件总进度 0
                notifyState(
                    phase = Phase.PROGRESS,
                    fileName = srcFileName,
                    fileProgress = "${index + 1}/$totalFiles 文件",
                    streamId = 0,
                    streamProgress = 0,
                    overallProgress = computeOverallProgress(index, 0, totalFiles)
                )

                // mkdirs dest folder
                val destParent = File(destFilePath).parentFile
                if (destParent != null && !destParent.exists()) {
                    // On mkdirs failure the file is recorded as failed with code -1 and the
                    // converter is never called for it.
                    if (!destParent.mkdirs()) {
                        LogHelper.d(TAG, "[TranscodeTask] mkdirs failed: $destParent")
                        completedItems.add(CompletedItem(srcFileName, false, -1, false))
                        continue
                    }
                }

                // 调用转码
                val transResult = try {
                    // Both values are read from the file name alone, and a null key is passed on
                    // unchanged.
                    val secretKey = TranscodeUtils.extractSecretKey(srcFileName)
                    val useSSV = TranscodeUtils.extractStreamStateVariable(srcFileName)
                    val param = TransParam(
                        streamId = -1,
                        streamStateVariable = useSSV
                    )
                    TransformUtils.transEx(
                        transFormat = TransFormat.MP4,
                        srcFilePath = srcFilePath,
                        destFilePath = destFilePath,
                        secretKey = secretKey,
                        param = param,
                        deleteSrcFile = false,
                        progressListener = { streamId, streamProgress, totalProgress ->
                            // streamId=当前流id, streamProgress=当前流进度, totalProgress=当前文件总体进度
                            notifyState(
                                phase = Phase.PROGRESS,
                                fileName = srcFileName,
                                fileProgress = "${index + 1}/$totalFiles 文件",
                                streamId = streamId,  // 直接使用原始id，不累加偏移
                                streamProgress = streamProgress,
                                overallProgress = computeOverallProgress(index, totalProgress, totalFiles)
                            )
                            !cancelled  // 已取消时返回false
                        }
                    )
                } catch (e: Exception) {
                    // Any exception is turned into code -1 with no stream results, so it is
                    // counted the same way as a nonzero result code.
                    LogHelper.d(TAG, "[TranscodeTask] transEx exception: ${e.message}")
                    TransResult(-1, emptyList())
                }

                if (transResult.code == 0) {
                    // 转码成功，将各流的输出文件保存到相册
                    var albumSaveFailed = false
                    // Only stream results with code 0 are saved, and a failed album save still
                    // marks the file as successful but sets its albumSaveFailed flag.
                    transResult.results.forEach { r ->
                        if (r.code == 0) {
                            val streamFileName = File(r.destFilePath).name
                            val saved = AlbumSaver.saveToAlbum(context, r.destFilePath, streamFileName)
                            if (!saved) {
                                LogHelper.d(TAG, "[TranscodeTask] albumSave failed: $streamFileName")
                                albumSaveFailed = true
                            }
                        }
                    }
                    completedItems.add(CompletedItem(srcFileName, true, null, albumSaveFailed))
                } else {
                    // A nonzero code from the converter is kept in the item as the failure code.
                    completedItems.add(CompletedItem(srcFileName, false, transResult.code, false))
                }
            }

            // 所有文件处理完毕，生成结果摘要
            val summary = generateResultSummary()
            // The final state reports 100 even after a cancel or failures, while isCancelled and
            // the summary carry the real outcome.
            notifyState(
                phase = Phase.RESULT,
                fileName = "",
                fileProgress = "",
                streamId = 0,
                streamProgress = 100,
                overallProgress = 100,
                resultSummary = summary
            )
            // 转码结束后切到主线程通知完成
            withContext(Dispatchers.Main) {
                onCompleted()
            }
        }
    }

    fun cancel() {
        LogHelper.d(TAG, "[TranscodeTask] cancel")
        cancelled = true
    }

    private fun notifyState(
        phase: Phase,
        fileName: String,
        fileProgress: String,
        streamId: Int,
        streamProgress: Int,
        overallProgress: Int,
        resultSummary: String? = null
    ) {
        // Built on the IO thread before dispatch, so the values reflect the moment of the call and
        // not when the main thread runs it.
        val state = TranscodeDialogState(
            phase = phase,
            currentFileName = fileName,
            fileProgress = fileProgress,
            currentStreamId = streamId,
            currentStreamProgress = streamProgress,
            overallProgress = overallProgress,
            completedItems = completedItems.toList(),
            resultSummary = resultSummary,
            isCancelled = cancelled
        )
        // 在主线程推送状态
        CoroutineScope(Dispatchers.Main).launch {
            // Each state is launched separately on Main and not awaited, so the IO loop continues
            // without waiting for the UI.
            onStateChanged(state)
        }
    }

    /**
     * 计算整体进度。
     * @param completedFileCount 已完成的文件数（0-based索引，表示当前文件编号）
     * @param currentFileTotalProgress 当前文件总体进度 0-100
     * @param totalFileCount 总文件数
     * @return 整体进度 0-100
     *
     * 示例：
     * - totalFiles=2, index=0, fileTotal=0   → overall=0   （第1个文件开始转码）
     * - totalFiles=2, index=0, fileTotal=16  → overall=8   （第1个文件转码16%，总进度8%）
     * - totalFiles=2, index=0, fileTotal=100 → overall=50  （第1个文件转码完成，总进度50%）
     * - totalFiles=2, index=1, fileTotal=33  → overall=66  （第2个文件转码33%，总进度66%）
     * - totalFiles=2, index=1, fileTotal=100 → overall=100 （全部完成）
     */
    internal fun computeOverallProgress(completedFileCount: Int, currentFileTotalProgress: Int, totalFileCount: Int): Int {
        // Guards the division below for an empty file list. With integer division, 3 files at
        // index 1 with 50% gives (100 + 50) / 3 = 50.
        if (totalFileCount <= 0) return 0
        // completedFileCount * 100 = 已完成文件贡献的额度
        // currentFileTotalProgress = 当前文件的总体进度
        return (completedFileCount * 100 + currentFileTotalProgress) / totalFileCount
    }

    private fun generateResultSummary(): String {
        val successCount = completedItems.count { it.success }
        val failCount = completedItems.count { !it.success }
        val total = completedItems.size
        // An empty list, for example when cancel() ran before the first file, matches neither of
        // the first two branches and falls to the count form with both counts 0.
        return when {
            failCount == 0 && total > 0 -> "全部转码完成"
            successCount == 0 && total > 0 -> "全部转码失败"
            else -> "${successCount} 成功，${failCount} 失败"
        }.let { if (cancelled) "$it（已取消）" else it }
    }

    companion object {
        private const val TAG = "PlayerMW_Util"
    }
}
