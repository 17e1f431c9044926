/*
 * Holds a kind and a mutable name, and uses the name in different roles. apply passes the name to
 * a device login. navigate closes the main Flutter stack and opens the name as a route. logDebug
 * uses the name as the log message tag. toString shows the name for kind 2. The constructor chosen
 * fixes kind, and only the name/kind constructor prefixes the name with process ids.
 */
package ezpm.phase

import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.format.CodeUtils
import ezpm.device3.DeviceApiClient
import ezpm.navigation3.CipherProvider
import app.functional.Mapper
import app.torvarex.AppHelper
import app.navigation.EntryProvider
import app.strings.concatMixed
import ezpm.strings.StringUtils
import ezpm.strings.TextUtils2
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.IllegalFormatException
import java.util.Locale

class Phase :Mapper<Any?, Any>, CipherProvider {
    @JvmField
    val kind: Int
    @JvmField
    var name: String? = null
    /**
     * name stays null here, so navigate would throw on this instance.
     */
    constructor() {
        kind = 4
    }
    constructor(name: String?, kind: Int) {
        this.kind = kind
        this.name = when (kind) {
            PLAY_DESTROY -> name
            SHOW_DESTROY -> name
            else -> concatMixed(Process.myUid(), Process.myPid(), "UID: [", "]  PID: [", "] ") + name
        }
    }

    /**
     * The client argument is ignored; only the name is kept.
     */
    constructor(client: DeviceApiClient?, name: String?) {
        kind = KIND
        this.name = name
    }

    fun getName(): String? {

        return name
    }

    fun setName(name: String?) {

        this.name = name
    }

    override fun apply(o: Any?): Any {
        return DeviceApiClient.login(o as SADPDeviceModel, name)
    }

    override fun navigate(activity: FragmentActivity) {

        AppHelper.getInstance().finishMainFlutterStack()
        // The name must be set, or the !! assertion throws after the Flutter stack has already
        // been finished.
        EntryProvider.getFrameEntry().openRoute(name!!, null)
    }

    fun logDebug(msg: String?, vararg args: Any?) {

        // Formatting happens only when the PlayCore tag is loggable at INFO.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(name, msg, *args))
        }
    }

    override fun toString(): String {
        return when (kind) {
            PLAY_DESTROY -> CodeUtils.appendTwo(StringBuilder("Phase('"), name, "')")
            else -> super.toString()
        }
    }

    companion object {
        private const val SHOW_DESTROY = 3
        private const val KIND = 1
        private const val PLAY_DESTROY = 2

        @JvmStatic
        fun formatMessage(tag: String?, msg: String?, vararg args: Any?): String {
            var message: String? = msg
            // With no args, msg is used unformatted, even if it contains % placeholders.
            if (args.isNotEmpty()) {
                try {
                    // Locale.US keeps number formatting the same on every device. A null msg with
                    // args throws here, because only IllegalFormatException is caught.
                    message = String.format(Locale.US, message!!, *args)
                } catch (e: IllegalFormatException) {
                    "Unable to format $message"
                    // If the pattern does not match the args, the raw message is kept and the args
                    // are appended, joined by ", " inside brackets.
                    message = TextUtils2.concatFour(message!!,  " [", TextUtils.join(", ", args), "]")
                }
            }
            return StringUtils.concatTag(tag,  " : ", message)
        }
    }
}
