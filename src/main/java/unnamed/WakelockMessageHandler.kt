/*
 * Answers one wakelock channel message. myIndex 0 toggles through the controller, and any other
 * index reports whether the current activity's window keeps the screen on. Results and caught
 * errors both travel back as a list through reply.
 */
package unnamed

import android.app.Activity
import dev.fluttercommunity.plus.wakelock.NoActivityException
import ezpm.util2.CommonUtils2
import ezpm.wakelock.WakelockController
import io.flutter.plugin.common.BasicMessageChannel

class WakelockMessageHandler(
    val api: ConstantsHolder,
    val myIndex: Int
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(t: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val wrapped: List<Any?>
        when (myIndex) {
            0 -> {
                // These casts run before the try, so a message of another shape throws out of
                // onMessage instead of becoming an error reply.
                val args = t as List<Any?>
                val d = args[0] as ScanOwner
                wrapped = try {
                    (api as WakelockController).toggle(d)
                    // A one-element list holding null signals success with no value.
                    listOf(null)
                } catch (exception: Throwable) {
                    CommonUtils2.describeThrowable(exception)
                }
            }
            else -> {
                wrapped = try {
                    // A missing holder makes !! throw inside the try, so it is reported in the
                    // same way as NoActivityException.
                    val holder = (api as WakelockController).activityHolder!!
                    val activity = holder.target as Activity?
                    if (activity == null) throw NoActivityException()
                    // FLAG_KEEP_SCREEN_ON
                    val bool = (activity.window.attributes.flags and 0x80) != 0
                    listOf(ScanExecutor(bool))
                } catch (exception: Throwable) {
                    CommonUtils2.describeThrowable(exception)
                }
            }
        }
        reply.reply(wrapped)
    }
}
