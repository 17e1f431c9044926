package ezpm.qrscan

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import androidx.sqlite.SQLiteConnection
import app.model.DeviceCapDao_Impl
import app.model.MultiEntityInsertAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.room.DeviceCap
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter

/**
 * One-argument function whose work is picked by [kind]; [first] and [second] are the values it
 * was created with.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Inserts the capability row (second) through the device_cap dao (first) on the
            // connection that DBUtil.performBlocking hands in.
            7 -> {
                val dao = first as DeviceCapDao_Impl
                dao.insertionAdapter.insert(argument as SQLiteConnection, second as DeviceCap)
                null
            }

            // Draws the captured picture on its camera's half of a bitmap twice as wide and fills
            // the other half with the default picture. first is the presenter, second the camera
            // position.
            9 -> {
                val presenter = first as PircamCaptureTestPresenter
                val picture = argument as Bitmap
                val result = Bitmap.createBitmap(picture.width * 2, picture.height, picture.config!!)
                val canvas = Canvas(result)
                val defaultPicture = BitmapFactory.decodeResource(
                    presenter.context.resources,
                    R.drawable.ax2_pircam_capture_default
                )
                val source = Rect(0, 0, defaultPicture.width, defaultPicture.height)
                val emptyHalf = if (second == presenter.leftDirection) {
                    canvas.drawBitmap(picture, 0f, 0f, null)
                    Rect(picture.width, 0, picture.width * 2, picture.height)
                } else {
                    canvas.drawBitmap(picture, picture.width * 1f, 0f, null)
                    Rect(0, 0, picture.width, picture.height)
                }
                canvas.drawBitmap(defaultPicture, source, emptyHalf, null)
                result
            }

            else -> throw IllegalArgumentException("DispatchLambda: unknown kind $kind")
        }
    }
}
