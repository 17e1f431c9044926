// Stand-in for the barcode event stream of the mobile_scanner Flutter plugin (outside code: the
// Android side of a Flutter plugin, see README "Flutter"), written from its callers: the stream
// handler keeps the sink that Flutter hands it while it listens, and publishes events to it.
package ezpm.camera2

import io.flutter.plugin.common.EventChannel

class EventSink : EventChannel.StreamHandler {
    /** The sink of the listening side; null while nothing listens. */
    var eventSink: EventChannel.EventSink? = null

    /** Sends one event on the calling thread; dropped while nothing listens. */
    fun publishEvent(event: Map<String, Any?>) {
        eventSink?.success(event)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        eventSink = null
    }
}
