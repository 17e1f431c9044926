/*
 * Converts a recorded media file into another container format by driving a SystemTransformSim
 * instance, or copies it unchanged when no conversion is needed. Each conversion follows the same
 * order: create the destination file, create the transformer, set the secret key, read the file
 * info, optionally narrow it to one video stream, set the target info and segment interval, start,
 * then poll progress every 20 ms until 100 or an error. trans handles one output, and transEx can
 * split an MP4 job into one output file per video stream. Both release every transformer they
 * create, and delete destination files that did not finish.
 */
package com.cydalin.utils

import com.ez.stream.EZMediaTransferInfo
import com.ez.stream.SystemTransformSim
import com.cydalin.common.LogHelper
import com.cydalin.stream.TransFormat
import com.cydalin.stream.TransParam
import java.io.File

/**
 * Stateless helper object, so its functions hold no shared fields and each call builds and
 * releases its own transformers.
 */
object TransformUtils {

    /**
     * Builds a new info object that holds just one video stream, so the transformer writes only
     * that stream. It returns null when the stream is not found or its track id is 0, and callers
     * treat null as "no video info" (code 9101).
     */
    private fun extractSingleStreamInfo(
        fileInfo: EZMediaTransferInfo,
        streamStateVariable: Boolean,
        targetStreamId: Int
    ): EZMediaTransferInfo? {
        // With a variable stream state, streams are matched by track id (stream id + 224)
        val videoInfo = if (streamStateVariable) {
            fileInfo.stVideoInfo?.find { it.nTrackId == targetStreamId + 224 }
        } else {
            // Without a variable stream state the id is a plain list index, so an out-of-range id
            // gives null rather than an exception.
            fileInfo.stVideoInfo?.getOrNull(targetStreamId)
        }
        if (videoInfo == null || videoInfo.nTrackId == 0) return null
        return EZMediaTransferInfo().apply {
            nVideoStreamCount = 1
            stVideoInfo = arrayListOf(videoInfo)
        }
    }

    /**
     * Adds the stream index before the last dot, so "/a/b.mp4" with index 2 gives "/a/b_2.mp4",
     * and "/a/b" with no dot gives "/a/b_2".
     */
    internal fun generateStreamFilePath(destFilePath: String, streamIndex: Int): String {
        val dotIndex = destFilePath.lastIndexOf('.')
        return if (dotIndex == -1) "${destFilePath}_$streamIndex" else {
            val base = destFilePath.substring(0, dotIndex)
            val ext = destFilePath.substring(dotIndex)
            "${base}_$streamIndex$ext"
        }
    }

    /**
     * Blocks the calling thread until the conversion ends, and returns 0 on success or an error
     * code otherwise. Progress percentages go to progressListener from this same thread.
     */
    fun trans(
        transFormat: TransFormat,
        srcFilePath: String,
        destFilePath: String,
        secretKey: String?,
        param: TransParam?,
        deleteSrcFile: Boolean,
        progressListener: ((Int) -> Unit)?
    ): Int {
        var systemTrans: SystemTransformSim? = null
        // Default result for paths that leave the try block without setting a code.
        var code = 9003
        try {
            val streamId = param?.streamId ?: -1
            var segmentInterval = param?.segmentInterval ?: 1000
            val streamStateVariable = param?.streamStateVariable ?: false
            LogHelper.d("PlayerMW_Util", "trans transFormat=$transFormat srcFilePath=$srcFilePath destFilePath=$destFilePath streamStateVariable=$streamStateVariable streamId=$streamId segmentInterval=$segmentInterval deleteSrcFile=$deleteSrcFile")
            // Plain copy when no conversion is asked for, or when a PS target has no stream
            // selected and no key, so there is nothing to change.
            if (transFormat == TransFormat.NO || (transFormat == TransFormat.PS && streamId == -1 && (secretKey.isNullOrEmpty()))) {
                val flag = Utils.copyFile(File(srcFilePath), File(destFilePath))
                LogHelper.d("PlayerMW_Util", "trans copy:$flag")
                if (flag && deleteSrcFile) Utils.deleteFile(srcFilePath)
                // This return is inside try, so the dest file cleanup after the finally block is
                // skipped and the copied file is kept.
                return if (flag) 0 else 9003
            }
            Utils.createFile(destFilePath)
            systemTrans = SystemTransformSim.createEx(transFormat.transType, srcFilePath, destFilePath)
            systemTrans.setSecretKey(secretKey)
            // fileInfo may be null here, and the null check below turns that into the 9101 path.
            val fileInfo = systemTrans.getFileInfo(streamStateVariable)
            LogHelper.d("PlayerMW_Util", "trans videoStreamCount:" + fileInfo?.nVideoStreamCount)
            val targetInfo = if (streamId > -1 && fileInfo != null) {
                extractSingleStreamInfo(fileInfo, streamStateVariable, streamId)
            } else fileInfo
            if (targetInfo != null) {
                systemTrans.setTargetInfo(targetInfo)
                // With the default interval of 1000 the transformer receives 1500.
                segmentInterval += 500
                systemTrans.setSegmentInterval(segmentInterval)
                val ret = systemTrans.startEx()
                if (ret == 0) {
                    while (true) {
                        val percent = systemTrans.percent
                        LogHelper.d("PlayerMW_Util", "trans percent:" + percent.percent + " ret:" + percent.ret)
                        // A successful finish returns from inside try, so the finally block still
                        // releases the transformer but the final deleteFile(destFilePath) is not
                        // reached.
                        if (percent.percent == 100) {
                            progressListener?.invoke(percent.percent)
                            systemTrans.stop()
                            if (deleteSrcFile) Utils.deleteFile(srcFilePath)
                            return 0
                        }
                        // Any non-zero ret or negative percent ends the job with that ret as the
                        // code. The break falls through to the dest file deletion below.
                        if (percent.ret != 0 || percent.percent < 0) {
                            systemTrans.stop()
                            code = percent.ret
                            break
                        }
                        progressListener?.invoke(percent.percent)
                        Thread.sleep(20)
                    }
                } else {
                    LogHelper.w("PlayerMW_Util", "trans start failed ret:$ret")
                    code = ret
                }
            } else {
                LogHelper.w("PlayerMW_Util", "trans failed no videoInfo")
                code = 9101
            }
        } catch (e: Exception) {
            LogHelper.w("PlayerMW_Util", e)
            code = 9003
        } finally {
            systemTrans?.release()
        }
        // Reached only on failure paths, so no partial output is left at destFilePath.
        Utils.deleteFile(destFilePath)
        return code
    }

    /**
     * Converts a file and reports a result for each stream. For MP4 with more than one video
     * stream and no streamId given, each stream is written to its own file. The listener gets the
     * stream id, that stream's percent and the overall percent, and returning false cancels the
     * job.
     */
    fun transEx(
        transFormat: TransFormat,
        srcFilePath: String,
        destFilePath: String,
        secretKey: String?,
        param: TransParam?,
        deleteSrcFile: Boolean = true,
        progressListener: ((streamId: Int, percent: Int, totalPercent: Int) -> Boolean)? = null
    ): TransResult {
        LogHelper.d("PlayerMW_Util", "transEx transFormat=$transFormat srcFilePath=$srcFilePath destFilePath=$destFilePath param=$param deleteSrcFile=$deleteSrcFile")
        val streamId = param?.streamId ?: -1
        val segmentInterval = param?.segmentInterval ?: 1000
        val streamStateVariable = param?.streamStateVariable ?: false

        // Unlike trans, TransFormat.NO is not copied here and goes on to the transformer.
        if (transFormat == TransFormat.PS && streamId == -1 && (secretKey.isNullOrEmpty())) {
            val flag = Utils.copyFile(File(srcFilePath), File(destFilePath))
            LogHelper.d("PlayerMW_Util", "transEx copy:$flag")
            val code = if (flag) 0 else 9003
            if (code == 0 && deleteSrcFile) Utils.deleteFile(srcFilePath)
            return TransResult(code, listOf(TransStreamResult(streamId, code, destFilePath)))
        }

        var systemTrans: SystemTransformSim? = null
        try {
            Utils.createFile(destFilePath)
            systemTrans = SystemTransformSim.createEx(transFormat.transType, srcFilePath, destFilePath)
            systemTrans.setSecretKey(secretKey)
            // This first transformer is used only to read the video stream count.
            val fileInfo = systemTrans.getFileInfo(streamStateVariable)
            LogHelper.d("PlayerMW_Util", "transEx videoStreamCount:" + fileInfo.nVideoStreamCount)

            val videoStreamCount = fileInfo.nVideoStreamCount
            // Example: an MP4 source with 3 video streams and streamId -1 gives streamIds [0, 1,
            // 2]. Any other case gives a single pass with the requested streamId, which may be -1.
            val isMultiStream = transFormat == TransFormat.MP4 && videoStreamCount > 1 && streamId == -1

            val streamIds: List<Int>
            if (isMultiStream) {
                streamIds = (0 until videoStreamCount).toList()
            } else {
                streamIds = listOf(streamId)
            }

            // Released before the loop, and each stream gets its own transformer. Setting it to
            // null stops the outer finally from releasing it a second time.
            systemTrans?.release()
            systemTrans = null

            val resultList = ArrayList<TransStreamResult>()
            val totalStreams = streamIds.size
            var completedStreams = 0
            var cancelled = false

            for (sid in streamIds) {
                // After a cancel, each remaining stream is recorded as 9003 with an empty path and
                // nothing is created for it.
                if (cancelled) {
                    resultList.add(TransStreamResult(sid, 9003, ""))
                    continue
                }

                val currentDestPath = if (isMultiStream) {
                    generateStreamFilePath(destFilePath, sid)
                } else {
                    destFilePath
                }

                var streamTrans: SystemTransformSim? = null
                var resultCode = 9003
                try {
                    Utils.createFile(currentDestPath)
                    streamTrans = SystemTransformSim.createEx(transFormat.transType, srcFilePath, currentDestPath)
                    streamTrans.setSecretKey(secretKey)

                    val rawInfo = streamTrans.getFileInfo(streamStateVariable)
                    // The full file info is used only when this is a single pass with streamId -1.
                    val targetInfo = if (isMultiStream || streamId > -1) {
                        extractSingleStreamInfo(rawInfo, streamStateVariable, sid)
                    } else rawInfo

                    if (targetInfo == null) {
                        LogHelper.w("PlayerMW_Util", "transEx stream[$sid] no videoInfo")
                        resultCode = 9101
                    } else {
                        streamTrans.setTargetInfo(targetInfo)
                        streamTrans.setSegmentInterval(segmentInterval + 500)
                        val ret = streamTrans.startEx()
                        if (ret == 0) {
                            var done = false
                            while (!done) {
                                val percent = streamTrans.percent
                                LogHelper.d("PlayerMW_Util", "transEx stream[$sid] percent:" + percent.percent + " ret:" + percent.ret)
                                if (percent.percent == 100) {
                                    done = true
                                    // Overall progress across all streams
                                    val totalPercent = (completedStreams * 100 + 100) / totalStreams
                                    val shouldContinue = if (progressListener != null) {
                                        progressListener(sid, 100, totalPercent)
                                    } else true
                                    streamTrans.stop()
                                    // A false returned at 100% keeps this stream's result as 0 but
                                    // cancels the streams after it.
                                    if (!shouldContinue) cancelled = true
                                    resultCode = 0
                                } else if (percent.ret != 0 || percent.percent < 0) {
                                    streamTrans.stop()
                                    done = true
                                    resultCode = percent.ret
                                } else {
                                    // With 3 streams, one completed and the current one at 50,
                                    // this gives (100 + 50) / 3 = 50.
                                    val totalPercent = (completedStreams * 100 + percent.percent) / totalStreams
                                    val shouldContinue = if (progressListener != null) {
                                        progressListener(sid, percent.percent, totalPercent)
                                    } else true
                                    if (!shouldContinue) {
                                        streamTrans.stop()
                                        done = true
                                        cancelled = true
                                        // A cancel in mid-stream counts as a failure, so this
                                        // stream's partial file is deleted below.
                                        resultCode = 9003
                                    } else {
                                        Thread.sleep(20)
                                    }
                                }
                            }
                        } else {
                            LogHelper.w("PlayerMW_Util", "transEx stream[$sid] start failed ret:$ret")
                            resultCode = ret
                        }
                    }
                } catch (e: Exception) {
                    LogHelper.w("PlayerMW_Util", e)
                    resultCode = 9003
                } finally {
                    streamTrans?.release()
                }

                if (resultCode == 0) {
                    resultList.add(TransStreamResult(sid, 0, currentDestPath))
                } else {
                    // Failed outputs are deleted but keep their path in the result, so callers can
                    // tell which stream failed.
                    Utils.deleteFile(currentDestPath)
                    resultList.add(TransStreamResult(sid, resultCode, currentDestPath))
                }
                // Counts failed and cancelled streams too, so totalPercent keeps moving forward
                // past them.
                completedStreams++
            }

            // The overall code is the code of the first failing stream. So if any stream fails,
            // the source file is kept even when other streams succeeded.
            val firstError = resultList.firstOrNull { it.code != 0 }
            val finalCode = firstError?.code ?: 0
            if (finalCode == 0 && deleteSrcFile) Utils.deleteFile(srcFilePath)
            // In multi-stream mode the output goes to suffixed paths, so the base file created
            // earlier is removed.
            if (isMultiStream) Utils.deleteFile(destFilePath)
            return TransResult(finalCode, resultList)
        } catch (e: Exception) {
            LogHelper.w("PlayerMW_Util", e)
            Utils.deleteFile(destFilePath)
            return TransResult(
                9003,
                listOf(TransStreamResult(streamId, 9003, destFilePath))
            )
        } finally {
            systemTrans?.release()
        }
    }

    /**
     * MP4 shortcut to trans with the same arguments and the same return codes.
     */
    fun transToMp4(
        srcFilePath: String,
        destFilePath: String,
        secretKey: String?,
        param: TransParam?,
        deleteSrcFile: Boolean,
        progressListener: ((Int) -> Unit)?
    ): Int {
        return trans(TransFormat.MP4, srcFilePath, destFilePath, secretKey, param, deleteSrcFile, progressListener)
    }
}
