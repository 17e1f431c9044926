/*
 * Adds a local download start that takes an optional secret key, which defaults to null.
 */
package com.cydalin.stream.controller

import com.cydalin.stream.listener.LocalDownloadListener

interface ILocalDownloadController : IController<LocalDownloadListener> {
    fun start(@Suppress("UNUSED_PARAMETER") secretKey: String? = null)
}
