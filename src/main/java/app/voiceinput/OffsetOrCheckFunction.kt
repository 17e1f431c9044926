/*
 * Packs two unrelated one-argument callbacks into one function object, and the constructor
 * overload picks which one runs. The View/MutableState overload sets mode 0, which maps a Density
 * argument to a vertical IntOffset. The String overload sets mode 1, which builds a device ISAPI
 * client from the stored values and returns its userCheck result. The shared fields are read back
 * with casts that only match the overload that built the instance.
 */
package app.voiceinput

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import kotlin.math.roundToInt

class OffsetOrCheckFunction private constructor(
    val mode: Int,
    val intArg: Int,
    val flag: Boolean,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
) : (Any?) -> Any? {

    constructor(
        firstArg: String?,
        intArg: Int,
        secondArg: String?,
        thirdArg: String?,
        flag: Boolean
    ) : this(1, intArg, flag, firstArg, secondArg, thirdArg)

    constructor(
        flag: Boolean,
        intArg: Int,
        firstArg: View,
        secondArg: MutableState<Rect?>,
        thirdArg: MutableState<Boolean>
    ) : this(0, intArg, flag, firstArg, secondArg, thirdArg)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        if (mode == 0) {
            val view = firstArg as View
            val anchorState = secondArg as MutableState<Rect?>
            val focusState = thirdArg as MutableState<Boolean>
            val density = p1 as Density
            val anchorRect = anchorState.value
            val enabled = flag

            // Lift the content when its anchor reaches below the visible area above the keyboard.
            val offset = if (
                enabled &&
                focusState.value &&
                intArg > 0 &&
                anchorRect != null
            ) {
                // intArg is measured up from the bottom of the root view, so the threshold is the
                // lowest visible y; for example, a root height of 2000 and intArg 800 give 1200.
                val threshold = view.rootView.height - intArg
                // An anchor bottom of 1350.4 gives offsetY 150 and a lift of IntOffset(0, -150). A
                // bottom at or above the threshold gives zero or less, so nothing is shifted.
                val offsetY = (anchorRect.bottom - threshold).roundToInt()
                if (offsetY > 0) {
                    IntOffset(0, -offsetY)
                } else {
                    IntOffset.Zero
                }
            } else {
                IntOffset.Zero
            }
            return offset
        } else {
            val firstStr = firstArg as String?
            val secondStr = secondArg as String?
            val thirdStr = thirdArg as String?
            p1 as String
            val enabled = flag
            val apiClient = ISAPIRetrofitClient.getInstance()
            val deviceAuth = apiClient.getDeviceISAPI(
                firstStr!!,
                intArg,
                secondStr,
                thirdStr,
                enabled
            )
            val result = deviceAuth.userCheck()
            return result
        }
    }
}
