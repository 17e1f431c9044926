/*
 * Links the capture-test screen to its presenter, which fetches or starts captures and reports
 * back through View, showing pictures and driving the countdown.
 */
package hik.common.os.axalarmmodule.config.capture

import android.graphics.Bitmap
import hik.common.os.axalarmmodule.common.base.BaseContract

class PircamCaptureTestContract {

    interface View : BaseContract.View {
        fun showPicture(bitmap: Bitmap)

        fun showStart()

        fun isTimeCountDown(): Boolean

        fun showTimeCountDown(time: Int)

        fun showPicture(url: String?)

    }

    interface Presenter : BaseContract.Presenter {

        fun getPircamCapture()
        fun startCapture()

    }
}
