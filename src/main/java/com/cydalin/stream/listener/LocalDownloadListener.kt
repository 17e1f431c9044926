/*
 * Listener for local download and transform progress; both callbacks do nothing unless overridden.
 */
package com.cydalin.stream.listener

interface LocalDownloadListener :StreamListener {

    fun onTransformProgress(progress: Int) {
    }


    fun onDownloadProgress(downloadSize: Long, totalSize: Long) {
    }
}
