package ezpm.eventrule4

import ezpm.timepicker.TimeChangeCallback
import ezpm.util6.CommonUtils2
import ezpm.webresource.AssetSource
import hik.business.os.convergence.feature.pridatia.ui.filter.TimeFilterFragment
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.SadpServer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.Calendar

/**
 * Shared callback; [kind] selects the behaviour and [target] holds the object it acts on.
 *
 * Kind 6: the time picker of a TimeFilterFragment (target); the picked time becomes the start or
 * the end of the custom range. Kind 0 (built from a File): the local config server's resource
 * directory, which serves the files under that directory. Kind 10: the first step of
 * SadpServer.queryDevice (target), the SADP device of the given serial.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : TimeChangeCallback, AssetSource,
    io.reactivex.functions.Function<Any?, Any?> {

    /**
     * The directory that [open] resolves names in.
     */
    constructor(webDir: File) : this(webDir, 0)

    /**
     * A start time snaps to the start of its day and an end time to the end of its day, so a
     * custom range always covers whole days. Touch interception goes back to the scroll view once
     * a value is chosen.
     */
    fun onTimeSelected(calendar: Calendar) {
        val fragment = target as TimeFilterFragment
        if (fragment.isFirstLoad) {
            fragment.startCalendar = CommonUtils2.getStartOfDayOrNow(calendar.timeInMillis)
            fragment.updateCustomTime(true, fragment.startCalendar)
        } else {
            fragment.endCalendar = CommonUtils2.getEndOfDay(calendar.timeInMillis)
            fragment.updateCustomTime(false, fragment.endCalendar)
        }
        fragment.scrollView.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Opens the named file under the directory; a missing file throws FileNotFoundException.
     */
    @Throws(IOException::class)
    override fun open(fileName: String): InputStream {
        return FileInputStream(File(target as File, fileName))
    }

    /**
     * Kind 10: emits the discovered SADP device of this serial (SadpServer.findDevice); an unknown
     * serial fails with LAP000001, the code the SADP bridge (RouterFacade) gives an unknown device.
     * Written from its one call site, whose next step activates the device it emits.
     */
    override fun apply(serial: Any): Any {
        val model = (target as SadpServer).findDevice(serial as String?)
            ?: return io.reactivex.Observable.error<Any>(APIException("LAP000001", ""))
        return io.reactivex.Observable.just<Any>(model)
    }
}
