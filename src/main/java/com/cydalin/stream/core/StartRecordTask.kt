/*
 * Starts recording after checking that the path is non-empty, that nothing is recording and that
 * status is Doing. filePath is created first, while the player records into filePath plus ".tmp".
 * On a PlayerException both files are deleted and the error is rethrown. On success, playId, path
 * and callback are kept together in recordTask.
 */
package com.cydalin.stream.core

import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException
import com.cydalin.stream.StreamStatus
import com.cydalin.utils.Utils

/**
 * 开始录像：先录到临时文件，出错时抛出 PlayerException 并删除已创建的文件
 */
internal suspend fun PlayCore.startRecord(
    filePath: String,
    playId: Int,
    recordStopCallback: (ret: Int, outPath: String, playId: Int) -> Unit,
): String {
    if (filePath.isEmpty()) {
        throw PlayerException(9002)
    }
    if (ezMediaPlayer?.isRecording == true) {
        throw PlayerException(9009)
    }
    if (status != StreamStatus.Doing) {
        throw PlayerException(9001)
    }
    // For example, "/a/b.mp4" becomes the temp path "/a/b.mp4.tmp".
    val tempPath = filePath.plus(".tmp")
    try {
        if (!Utils.createFile(filePath)) {
            throw PlayerException(9003)
        }
        // With more than one stream, playId is mapped to a stream id before conversion; with a
        // single stream, id 0 is used.
        val iRet = ezMediaPlayer?.startRecordingEx(
            tempPath, convertToSdkTrackId(if (streamCount > 1) PlayCore.convertToStreamId(playId) else 0)
        )
        // The check against true also rejects null, which is the result when there is no
        // ezMediaPlayer.
        if (iRet != true) {
            throw PlayerException(9003)
        }
    } catch (e: PlayerException) {
        Utils.deleteFile(tempPath)
        Utils.deleteFile(filePath)
        throw e
    }
    LogHelper.d("PlayerMW_Stream", StartRecordLog(this, playId, filePath))
    recordTask = Triple(playId, filePath, recordStopCallback)
    return filePath
}
