/*
 * Controls a cloud download by building a CloudDownloadCore from the given source and handing it
 * to the shared controller base.
 */
package com.cydalin.stream.controller

import com.cydalin.stream.core.CloudDownloadCore
import com.cydalin.stream.listener.CloudDownloadListener
import com.cydalin.stream.source.internal.CloudDownloadSource

class CloudDownloadController(val source: CloudDownloadSource) :
    Controller<CloudDownloadListener>(initializer = { CloudDownloadCore(source) }),
    ICloudDownloadController {

    override val core: CloudDownloadCore
        get() = super.core as CloudDownloadCore

    override fun start(secretKey: String?) {
        // The key is put on the core before the shared start runs, so it is already set when that
        // start begins.
        core.secretKey = secretKey
        super.start()
    }
}
