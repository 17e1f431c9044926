/*
 * Declares the shared controller surface: a listener typed by T, start, stop and release, an event
 * recorder flag, extra report fields, a stream context, and integer switches looked up by integer
 * key.
 */
package com.cydalin.stream.controller

import com.cydalin.stream.StreamStatus
import com.cydalin.stream.context.StreamContext
import com.cydalin.stream.listener.StreamListener
import com.google.gson.JsonObject

interface IController<T : StreamListener> {
    var controllerListener: T?

    var enableEventRecorder: Boolean

    val reportExtFields: JsonObject

    val status: StreamStatus

    var streamContext: StreamContext?

    fun getSwitch(key: Int): Int

    fun release()

    fun resetStreamLimit()

    fun setSwitch(key: Int, value: Int)

    fun start()

    fun start(@Suppress("UNUSED_PARAMETER") reportExtFields: JsonObject?)

    fun stop()
}
