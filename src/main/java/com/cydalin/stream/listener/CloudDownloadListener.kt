package com.cydalin.stream.listener

/**
 * The events of a cloud recording download: the bytes downloaded so far and the progress of
 * the conversion that follows. Both have empty default bodies.
 */
interface CloudDownloadListener : StreamListener {

    fun onDownloadProgress(downloadSize: Long) {}

    fun onTransformProgress(progress: Int) {}
}
