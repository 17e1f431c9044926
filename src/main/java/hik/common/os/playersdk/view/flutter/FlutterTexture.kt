/*
 * Holds SurfaceTexture and TextureView pairs and reports a window size for them.
 */
package hik.common.os.playersdk.view.flutter

import android.graphics.SurfaceTexture
import android.view.TextureView

import kotlin.Pair

class FlutterTexture(val array: Array<Pair<SurfaceTexture, TextureView>>) {

    fun getWndSize(): Pair<Int, Int> {
        // The size is fixed at 1024 by 1024 and does not depend on the held views.
        return Pair<Int, Int>(1024, 1024)
    }


}
