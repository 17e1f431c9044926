package com.cydalin.debug.transcode

/**
 * One file a transcode run has finished: [errorCode] is the converter's code of a failed file
 * (null on success); [albumSaveFailed] tells that an output stream could not be copied to the
 * album.
 */
data class CompletedItem(
    val fileName: String,
    val success: Boolean,
    val errorCode: Int?,
    val albumSaveFailed: Boolean
)
