package com.cydalin.debug.transcode

/**
 * What the transcode dialog shows at one moment of a run.
 */
data class TranscodeDialogState(
    val phase: Phase,
    val currentFileName: String,
    val fileProgress: String,
    val currentStreamId: Int,
    val currentStreamProgress: Int,
    val overallProgress: Int,
    val completedItems: List<CompletedItem>,
    val resultSummary: String?,
    val isCancelled: Boolean
)
