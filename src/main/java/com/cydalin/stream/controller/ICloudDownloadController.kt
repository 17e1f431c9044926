package com.cydalin.stream.controller

import com.cydalin.stream.listener.CloudDownloadListener

interface ICloudDownloadController : IController<CloudDownloadListener> {
    /**
     * The key that the recording is encrypted with, or null for a plain recording.
     */
    fun start(secretKey: String?)
}
