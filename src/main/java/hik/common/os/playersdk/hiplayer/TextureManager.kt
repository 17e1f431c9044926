/*
 * Maps TextureViews to the SurfaceTextures registered for them from Flutter. Entries are keyed by
 * the view's hashCode and held through soft references, so the garbage collector may clear them.
 */
package hik.common.os.playersdk.hiplayer

import android.graphics.SurfaceTexture
import android.view.TextureView
import hik.common.os.playersdk.view.flutter.FlutterTexture
import java.lang.ref.SoftReference
import java.util.HashMap

/**
 * 描述：管理flutter的textureId
 */
object TextureManager {

    private val flutterTextureMap = HashMap<Int, SoftReference<SurfaceTexture>>()

    fun add(flutterTexture: FlutterTexture) {
        flutterTexture.array.forEach {
            flutterTextureMap[(it.second as TextureView).hashCode()] =
                SoftReference(it.first as SurfaceTexture)
        }
    }

    fun getTexture(textureView: TextureView): SurfaceTexture? {
        // If there is no entry, or the soft reference has been cleared, the view's own
        // surfaceTexture is returned and any stale entry is dropped.
        val textureRef = flutterTextureMap[textureView.hashCode()] ?: return textureView.surfaceTexture
        return textureRef.get() ?: run {
            flutterTextureMap.remove(textureView.hashCode())
            textureView.surfaceTexture
        }
    }

    fun getTextureById(id: Int): SurfaceTexture? {
        return flutterTextureMap[id]?.get()
    }

    fun remove(flutterTexture: FlutterTexture) {
        flutterTexture.array.forEach {
            flutterTextureMap.remove(it.second.hashCode())
        }
    }
}
