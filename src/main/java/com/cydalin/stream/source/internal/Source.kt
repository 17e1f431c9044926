package com.cydalin.stream.source.internal

import com.google.gson.JsonObject

/**
 * What a stream is taken from: the device serial and channel (null and 0 for a file or an
 * address), and the report fields that every core start adds to its master event.
 */
abstract class Source {
    abstract val deviceSerial: String?

    abstract val channelNo: Int

    val reportExtFields: JsonObject = JsonObject()
}
