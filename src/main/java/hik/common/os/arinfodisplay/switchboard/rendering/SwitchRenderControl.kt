/*
 * Draws a set of switches in AR, keeping one SwitchRenderer per key and building it lazily on the
 * first draw for that key. createOnGlThread must run first: it loads the shaders, stores the key
 * prefix and the PictureInfo, and until then every draw is skipped. Each draw computes a scale
 * factor, renders the switch and passes the panel's matrix and scale to the shared HitProcessor
 * for hit testing. Switch info is cached per serial and forwarded to every renderer, and destroy
 * releases renderers and shaders; all public methods are synchronized on this object.
 */
package hik.common.os.arinfodisplay.switchboard.rendering

import android.content.Context

import com.google.ar.core.Pose

import hik.common.os.arinfodisplay.common.rendering.BmpRenderer
import hik.common.os.arinfodisplay.common.rendering.RoundBmpRenderer
import hik.common.os.arinfodisplay.common.rendering.RoundRectRenderer
import hik.common.os.arinfodisplay.common.rendering.TextRenderer
import hik.common.os.arinfodisplay.core.HitProcessor
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.switchboard.SwitchInfo
import hik.common.os.arinfodisplay.util.GlobalUtil

import java.io.IOException

class SwitchRenderControl {
  private val switchMap = mutableMapOf<String, SwitchRenderer>()
  private val baseModelMatrix = FloatArray(16)
  private val switchPanelMatrix = FloatArray(16)
  private var featurePrefix = ""
  private var pictureInfo: PictureInfo? = null
  private val switchInfos = mutableMapOf<String?, SwitchInfo>()
  val hitProcessor: HitProcessor = HitProcessor()

  /**
   * Each renderer releases its own GL resources before the map forgets it.
   */
  private fun clear() {
    switchMap.values.forEach {
      it.cleanUp()
    }
    switchMap.clear()
  }

  private fun notifyAllImagesLoaded(control: SwitchRenderControl) {
    control.switchMap.values.forEach {
      it.notifyImageLoaded()
    }
  }

  /**
   * Returns null when the picture info, the global basic info or specs, or the entry for this key
   * is not yet available, so drawOnGlThread tries again on the next frame. The key with
   * featurePrefix removed is the switch serial used for every lookup.
   */
  private fun createSwitchRenderer(key: String): SwitchRenderer? {
    val pictureInfo = this.pictureInfo ?: return null
    val switchBasicInfos = GlobalUtil.switchBasicInfos ?: return null
    val phySpecs = GlobalUtil.phySpecs ?: return null
    val basicInfo = switchBasicInfos[key.removePrefix(featurePrefix)] ?: return null
    val phySpec = phySpecs[basicInfo.deviceModel] ?: return null
    return SwitchRenderer(
      pictureInfo,
      phySpec,
      basicInfo,
      key,
      key.removePrefix(featurePrefix),
      null,
      hitProcessor
    ).also { renderer ->
      switchInfos[key.removePrefix(featurePrefix)]?.let { renderer.updateSwitchInfo(it) }
    }
  }

  /**
   * Must be called on the GL thread before any draw, because the renderers it later creates need
   * these shaders.
   */
  @Synchronized
  @Throws(IOException::class)
  fun createOnGlThread(
    context: Context,
    featurePrefix: String,
    pictureInfo: PictureInfo,
  ) {
    TextRenderer.initShader(context)
    BmpRenderer.initShader(context)
    RoundBmpRenderer.initShader(context)
    RoundRectRenderer.initShader(context)
    // Renderers from a previous session are dropped so that new ones are built against the new
    // PictureInfo.
    clear()
    this.featurePrefix = featurePrefix
    this.pictureInfo = pictureInfo
    // A finished image load only marks every renderer for a rebuild; the rebuild itself happens on
    // the next draw.
    pictureInfo.onImageLoaded = {
      notifyAllImagesLoaded(this)
    }
  }

  @Synchronized
  fun destroy() {
    clear()
    hitProcessor.clear()
    TextRenderer.releaseShader()
    BmpRenderer.releaseShader()
    RoundBmpRenderer.releaseShader()
    RoundRectRenderer.releaseShader()
  }

  @Synchronized
  fun drawOnGlThread(
    key: String,
    basePose: Pose,
    viewMatrix: FloatArray,
    projectionMatrix: FloatArray,
    originalDistance: Float,
    dynamicOffsetLen: Float
  ) {
    // A renderer that cannot be built yet is not cached, so creation is retried on each frame.
    val switchRenderer = switchMap[key]
      ?: createSwitchRenderer(key)?.also { switchMap[key] = it }
      ?: return
    // Enlarge the model in proportion to how far it has been pushed away from its original distance
    val scaleFactor = if (dynamicOffsetLen > 0f && originalDistance > 0.001f) {
      // For example, an original distance of 1.0 and an offset of 0.5 give a scale of 1.5; the
      // 0.001 floor keeps the division away from zero.
      1f + dynamicOffsetLen / originalDistance
    } else 1f
    basePose.toMatrix(baseModelMatrix, 0)
    switchRenderer.draw(viewMatrix, projectionMatrix, baseModelMatrix, scaleFactor)
    // The hit-test plane is the base pose moved up by the panel's centre height, so hits are
    // measured on the front panel and not at the base.
    basePose.compose(switchRenderer.switchPanelPoseTranslation).toMatrix(switchPanelMatrix, 0)
    hitProcessor.setPlaneMatrix(key, switchPanelMatrix)
    hitProcessor.setScaleFactor(key, scaleFactor)
  }

  @Synchronized
  fun updateSwitchInfo(switchInfo: SwitchInfo) {
    // The latest info per device is kept so that renderers created later also receive it.
    switchInfos[switchInfo.deviceSerial] = switchInfo
    switchMap.values.forEach {
      it.updateSwitchInfo(switchInfo)
    }
  }

}
