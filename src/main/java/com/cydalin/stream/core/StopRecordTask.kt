/*
 * Stops an active recording, turns the temporary output into the file named in core.recordTask,
 * and reports the outcome through that task's callback. The player must be recording and a record
 * task must be set; otherwise the task logs and throws PlayerException(9001) without calling the
 * callback or clearing the task. File failures after the stop throw 9003 and are caught, both
 * files are deleted and the callback gets the error code; on success it gets 0.
 */
package com.cydalin.stream.core

import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException
import com.cydalin.utils.Utils
import app.format.CodeUtils
import java.io.File

internal class StopRecordTask(private val core: PlayCore) : suspend () -> Unit {
    override suspend fun invoke() {
        if (core.ezMediaPlayer?.isRecording() != true) {
            LogHelper.d("PlayerMW_Stream", StopRecordErrorOneLog(core))
            throw PlayerException(9001)
        }
        val recordTask = core.recordTask
        if (recordTask == null) {
            LogHelper.d("PlayerMW_Stream", StopRecordErrorTwoLog(core))
            throw PlayerException(9001)
        }
        // With more than one stream, the play id in recordTask.first is mapped to its stream id;
        // with a single stream, stream 0 is always used.
        core.ezMediaPlayer!!.stopRecordingEx(core.convertToSdkTrackId(if (core.streamCount > 1) PlayCore.convertToStreamId(recordTask.first) else 0))
        LogHelper.d("PlayerMW_Stream", StopRecordTaskLog(core, recordTask))
        // The temporary name is built from the target file name and ".tmp".
        val tmpFileName = CodeUtils.appendTwo(StringBuilder(), recordTask.second, ".tmp")
        try {
            if (Utils.isFileEmpty(tmpFileName)) {
                LogHelper.d("PlayerMW_Stream", StopRecordErrorThreeLog(core, recordTask))
                throw PlayerException(9003)
            }
            // Success needs both a true result from copyFile and a target that is not empty; only
            // then is the temporary file removed.
            if (Utils.copyFile(
                    File(tmpFileName),
                    File(recordTask.second)
                ) && !Utils.isFileEmpty(recordTask.second)
            ) {
                Utils.deleteFile(tmpFileName)
            } else {
                LogHelper.d("PlayerMW_Stream", StopRecordErrorLog(core, recordTask))
                throw PlayerException(9003)
            }
            LogHelper.d("PlayerMW_Stream", StopRecordSuccessLog(core, recordTask))
            recordTask.third.invoke(recordTask.first, recordTask.second, 0)
        } catch (ex: PlayerException) {
            Utils.deleteFile(tmpFileName)
            Utils.deleteFile(recordTask.second)
            LogHelper.d("PlayerMW_Stream", StopRecordFailedLog(core, recordTask))
            recordTask.third.invoke(recordTask.first, recordTask.second, ex.errorCode)
        } finally {
            // The task is cleared on success, on a caught failure and on any other exception, so a
            // later stop without a new record task fails the 9001 check.
            core.recordTask = null
        }
    }
}
