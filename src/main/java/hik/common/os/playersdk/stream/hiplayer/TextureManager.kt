/*
 * Maps a view's hash code to a SurfaceTexture supplied through a FlutterTexture, so callers can
 * draw into that texture instead of the TextureView's own; remove with the same FlutterTexture to
 * drop its entries.
 */
package hik.common.os.playersdk.stream.hiplayer

import android.graphics.SurfaceTexture
import android.view.TextureView
import hik.common.os.playersdk.view.flutter.FlutterTexture
import java.lang.ref.SoftReference
import java.util.HashMap

object TextureManager {

    private val flutterTextureMap: HashMap<Int, SoftReference<SurfaceTexture>> = hashMapOf()

    fun add(flutterTexture: FlutterTexture) {
        for (it in flutterTexture.array) {
            flutterTextureMap[it.second.hashCode()] = SoftReference(it.first)
        }
    }

    /**
     * The key is textureView.hashCode(), which must equal the hashCode of a pair's second element
     * passed to add. Views never registered get their own surfaceTexture.
     */
    fun getTexture(textureView: TextureView): SurfaceTexture? {
        flutterTextureMap[textureView.hashCode()]?.let {
            // 软引用已被回收时移除记录，退回到 TextureView 自身的 SurfaceTexture
            return it.get() ?: let {
                flutterTextureMap.remove(textureView.hashCode())
                textureView.surfaceTexture
            }
        }
        return textureView.surfaceTexture
    }

    fun remove(flutterTexture: FlutterTexture) {
        for (it in flutterTexture.array) {
            flutterTextureMap.remove(it.second.hashCode())
        }
    }

}
