/*
 * Captures one playing stream to an image file and returns the same path. The play id is mapped to
 * a stream id, and the call throws 9001 unless the core is activating and that stream's displaying
 * flag is set. The file is then created (9003 on failure) and filled by captureInternal. If either
 * step throws a PlayerException, the file is deleted before the exception is rethrown. On success
 * the path is handed to the media scanner as image/jpeg.
 */
package com.cydalin.stream.core

import android.media.MediaScannerConnection
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException
import com.cydalin.utils.Utils
import ezpm.builder.Helpers

/**
 * Capture a display surface to a file.
 */
internal suspend fun PlayCore.captureFile(playId: Int, filePath: String): String {
    LogHelper.d("PlayerMW_Stream") {
        val builder = StringBuilder()
        Helpers.appendCoreHash(this, builder, " capture ")
        builder.append(filePath).toString()
    }
    val streamId = PlayCore.convertToStreamId(playId)
    // Both conditions must hold. The per-stream flag is indexed by the converted stream id, not by
    // the play id.
    if (!isActivating() || !sdkDisplayingFlags[streamId]) {
        LogHelper.d("PlayerMW_Stream") {
            val builder = StringBuilder()
            Helpers.appendCoreHash(this, builder, " capture error 1 ")
            builder.append(filePath).toString()
        }
        throw PlayerException(9001)
    }
    try {
        if (!Utils.createFile(filePath)) {
            LogHelper.d("PlayerMW_Stream") {
                val builder = StringBuilder()
                Helpers.appendCoreHash(this, builder, " capture error 2 ")
                builder.append(filePath).toString()
            }
            throw PlayerException(9003)
        }
        captureInternal(streamId, filePath)
    } catch (e: PlayerException) {
        Utils.deleteFile(filePath)
        throw e
    }
    LogHelper.d("PlayerMW_Stream") {
        val builder = StringBuilder()
        Helpers.appendCoreHash(this, builder, " capture scanFile start ")
        builder.append(filePath).toString()
    }
    // An empty path skips the media scan but is still returned.
    if (filePath.isNotEmpty()) {
        MediaScannerConnection.scanFile(
            GlobalHolder.application, arrayOf(filePath), arrayOf("image/jpeg"),
            null
        )
    }
    LogHelper.d("PlayerMW_Stream") {
        val builder = StringBuilder()
        Helpers.appendCoreHash(this, builder, " capture scanFile end ")
        builder.append(filePath).toString()
    }
    return filePath
}
