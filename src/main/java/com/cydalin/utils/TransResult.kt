/*
 * Holds an overall code together with a list of per-stream results.
 */
package com.cydalin.utils

data class TransResult(
    val code: Int,
    val results: List<TransStreamResult>
)
