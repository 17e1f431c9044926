/*
 * Holds a stream id, its own code and a destination file path.
 */
package com.cydalin.utils

data class TransStreamResult(
    val streamId: Int,
    val code: Int,
    val destFilePath: String
)
