/*
 * Forwards video-player analytics events to FlurryReporter; of the four callbacks, only
 * recordEvent acts, passing the event ID and its parameter map straight through.
 */
package hik.business.os.convergence.feature.device.play.model

import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource

class OSVPEventRecordImpl : IOSVPEventRecordDelegate {
    override fun recordEvent(eventId: String, params: Map<String, String>?) {
        // Events that arrive without a parameter map are dropped instead of being logged with no
        // parameters.
        if (params == null) {
            return
        }

        // Any exception from the reporter is printed and swallowed, so the player never sees a
        // failure.
        try {
            FlurryReporter.logEventChecked(eventId, params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun recordEventBegin(eventId: String, params: Map<String, String>?) {
    }

    override fun recordEventEnd(eventId: String, params: Map<String, String>?, isSuccess: Boolean?) {
    }

    override fun addLogEvent(eventId: String?, resource: IOSVPPlayResource?) {
    }

}
