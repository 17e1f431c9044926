/*
 * Captures several streams concurrently, pairing each play id with the file path at the same
 * index. It returns one status code per pair, in input order. A size mismatch (9002) or an
 * inactive core (9001) fails the whole call with an exception. After those checks, each pair
 * reports its own code instead of throwing: 9001 if its stream is not displaying, 9003 if its file
 * cannot be created, the exception's errorCode if capture fails (after the file is deleted), or 0
 * on success. Each pair runs as an async job on threadPool.scope, and awaitAll collects the
 * results.
 */
package com.cydalin.stream.core

import android.media.MediaScannerConnection
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException
import com.cydalin.utils.Utils
import ezpm.builder.Helpers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Capture multiple display surfaces to corresponding files.
 */
internal suspend fun PlayCore.captureMultiple(
    playIds: Array<Int>,
    filePaths: Array<String>
): Array<Int> {
    LogHelper.d("PlayerMW_Stream") {
        val builder = StringBuilder()
        Helpers.appendCoreHash(this, builder, " captureMultiple ")
        builder.append(playIds.joinToString()).append(' ').append(filePaths.joinToString())
            .toString()
    }
    // This check must come first, so that filePaths[index] below always has a matching entry.
    if (playIds.size != filePaths.size) {
        LogHelper.d("PlayerMW_Stream") { "$coreHashCode captureMultiple error playIds filePaths size not equal" }
        throw PlayerException(9002)
    }
    if (!isActivating()) {
        LogHelper.d("PlayerMW_Stream") { "$coreHashCode captureMultiple error total status" }
        throw PlayerException(9001)
    }
    // Every job is started before awaitAll waits, and the results keep the input order. For
    // example, ids [1, 2] where only the second stream is not displaying give [0, 9001].
    return playIds.mapIndexed { index, playId ->
        threadPool.scope.async {
            val streamId = PlayCore.convertToStreamId(playId)
            val filePath = filePaths[index]
            // The displaying check is made per stream here, so one idle stream does not stop the
            // others from being captured.
            if (!sdkDisplayingFlags[streamId]) {
                LogHelper.d("PlayerMW_Stream") {
                    val builder = StringBuilder()
                    Helpers.appendCoreHash(this@captureMultiple, builder, " captureMultiple error status ")
                    builder.append(streamId).append(' ')
                        .append(filePath).toString()
                }
                9001
            } else {
                try {
                    if (!Utils.createFile(filePath)) {
                        LogHelper.d("PlayerMW_Stream") {
                            val builder = StringBuilder()
                            Helpers.appendCoreHash(this@captureMultiple, builder, " capture error create file ")
                            builder.append(streamId).append(' ')
                                .append(filePath).toString()
                        }
                        9003
                    } else {
                        captureInternal(streamId, filePath)
                        LogHelper.d("PlayerMW_Stream") {
                            val builder = StringBuilder()
                            Helpers.appendCoreHash(this@captureMultiple, builder, " capture scanFile start ")
                            builder.append(streamId).append(' ')
                                .append(filePath).toString()
                        }
                        if (filePath.isNotEmpty()) {
                            MediaScannerConnection.scanFile(
                                GlobalHolder.application, arrayOf(filePath),
                                arrayOf("image/jpeg"), null
                            )
                        }
                        LogHelper.d("PlayerMW_Stream") {
                            val builder = StringBuilder()
                            Helpers.appendCoreHash(this@captureMultiple, builder, " capture scanFile end ")
                            builder.append(streamId).append(' ')
                                .append(filePath).toString()
                        }
                        // 0 marks success in the returned array.
                        0
                    }
                } catch (e: PlayerException) {
                    Utils.deleteFile(filePath)
                    e.errorCode
                }
            }
        }
    }.awaitAll().toTypedArray()
}
