/*
 * Builds the cloud-playback begin message on each invoke from the source's serial and channel, for
 * example createCloud begin S1-2.
 */
package com.cydalin.common

import com.ez.stream.InitParam
import com.cydalin.stream.source.internal.CloudPlaybackSource

/**
 * Builds the cloud-playback finish message, where initParam appears as its own string form,
 * followed by the source's serial and channel.
 */
internal class CreateCloudFinishLog(
    private val initParam: InitParam,
    private val source: CloudPlaybackSource
) : Function0<String> {
    override fun invoke(): String {
        return "createCloud finish $initParam ${source.deviceSerial}-${source.channelNo}"
    }
}
