/*
 * Starts a local download through a LocalDownloadCore built from the source, storing the secretKey
 * (which may be null) on the core before calling the base start.
 */
package com.cydalin.stream.controller

import com.cydalin.stream.core.LocalDownloadCore
import com.cydalin.stream.listener.LocalDownloadListener
import com.cydalin.stream.source.LocalDownloadSource

class LocalDownloadController(val source: LocalDownloadSource) : Controller<LocalDownloadListener>(
    { LocalDownloadCore(source) }), ILocalDownloadController {

    override val core: LocalDownloadCore
        get() = super.core as LocalDownloadCore

    override fun start(secretKey: String?) {
        core.secretKey = secretKey
        super.start()
    }
}
