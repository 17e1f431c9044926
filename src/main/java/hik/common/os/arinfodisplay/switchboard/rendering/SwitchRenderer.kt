/*
 * Renders one switch: an outlined frame, a label holding the device model and IP with a rounded
 * background, an indicator line and point, and one PortRenderer per port. Everything that depends
 * on switch info or loaded images is rebuilt lazily inside draw, which is guarded by updateFlag,
 * so other threads only set the flag. The rebuild also refreshes the clickable device and port
 * areas and registers them with the HitProcessor under switchKey. Each draw applies the base model
 * matrix and scale factor to every sub-renderer, and cleanUp releases them.
 */
package hik.common.os.arinfodisplay.switchboard.rendering

import android.graphics.Color

import com.google.ar.core.Pose

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.common.rendering.ARRenderer
import hik.common.os.arinfodisplay.common.rendering.BmpRenderer
import hik.common.os.arinfodisplay.common.rendering.RoundBmpRenderer
import hik.common.os.arinfodisplay.common.rendering.RoundRectRenderer
import hik.common.os.arinfodisplay.common.rendering.TextRenderer
import hik.common.os.arinfodisplay.core.HitProcessor
import hik.common.os.arinfodisplay.core.entity.ClickableDevice
import hik.common.os.arinfodisplay.core.entity.ClickablePort
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.switchboard.PortPhySpec
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.switchboard.viewmodel.SwitchPhySpecViewModel
import hik.common.os.arinfodisplay.util.Constants
import hik.common.os.arinfodisplay.util.ResourceUtil

import kotlin.math.max

class SwitchRenderer(
  private val pictureInfo: PictureInfo,
  private val switchPhySpec: SwitchPhySpec,
  private val basicInfo: SwitchBasicInfo,
  val switchKey: String,
  private val switchSerial: String,
  private var switchInfo: SwitchInfo? = null,
  private val hitProcessor: HitProcessor
) {

  companion object {
    private const val FRAME_THICKNESS = 0.001f
    private const val FRAME_CONNER_RADIUS = 0.002f
    private val FRAME_COLOR: Int = Color.parseColor("#376FF4")
  }

  /**
   * Starts set so the first draw builds the clickable areas, is set again by an image load or by
   * new switch info, and is consumed on the next draw so that all rebuilding happens on the GL thread.
   */
  private var updateFlag = true
  private val switchPhySpecViewModel = SwitchPhySpecViewModel(switchPhySpec)
  private val FEATURE_INDICATE_LINE_WIDTH = Constants.SCALE_DP_TO_PHY_SPEC * 2
  private val FEATURE_INDICATE_LINE_HEIGHT = switchPhySpec.height
  private val FEATURE_POINT_WIDTH = Constants.SCALE_DP_TO_PHY_SPEC * 8
  private val switchText1Renderer = TextRenderer()
  private val switchText2Renderer = TextRenderer()
  private val switchIndicateRenderer = BmpRenderer()
  private val switchPointRenderer = RoundBmpRenderer()
  private val switchTextBgRenderer = RoundBmpRenderer()
  private val switchFrameRenderer = RoundRectRenderer()
  private val portRenderers = HashMap<Int, PortRenderer>()

  val clickableDevices = mutableListOf<ClickableDevice>()
  val clickablePorts = mutableListOf<ClickablePort>()

  /**
   * Computed once on first access and then reused on each draw.
   */
  val switchPanelPoseTranslation: Pose by lazy { makeSwitchPanelPose(this) }

  /**
   * The list order is the drawing order, so the frame is drawn first and the point last.
   */
  private val switchRenderers = listOf(
    switchFrameRenderer,
    switchTextBgRenderer,
    switchText1Renderer,
    switchText2Renderer,
    switchIndicateRenderer,
    switchPointRenderer
  )

  init {
    initSwitchInfo()
    // Ports receive whatever info exists at construction; when the info is null they start without
    // it and get it from the first rebuild in draw.
    switchPhySpecViewModel.portViewModels.forEach { (port, portViewModel) ->
      val portInfo = switchInfo?.portInfoMap?.get(port)
      portRenderers[port] = PortRenderer(
        port,
        portViewModel,
        portInfo,
        pictureInfo
      )
    }
  }

  private fun makeSwitchPanelPose(renderer: SwitchRenderer): Pose {
    return Pose.makeTranslation(0.0f, renderer.switchPhySpecViewModel.centerY, 0.0f)
  }

  private fun initSwitchInfo() {
    switchIndicateRenderer.setImage(
      FEATURE_INDICATE_LINE_WIDTH,
      FEATURE_INDICATE_LINE_HEIGHT,
      0f,
      0f,
      -FEATURE_INDICATE_LINE_HEIGHT / 2f,
      pictureInfo.switchFrameBgBmp,
    )

    // The point is a square bitmap with a corner radius of half its width, which renders it as a
    // circle.
    switchPointRenderer.setImage(
      FEATURE_POINT_WIDTH,
      FEATURE_POINT_WIDTH,
      0f,
      0f,
      0f,
      pictureInfo.switchFrameBgBmp,
      FEATURE_POINT_WIDTH / 2,
    )

    updateFeatureText()

    // The frame is slightly larger than the panel by its own thickness and shares the panel's
    // centre.
    switchFrameRenderer.setRect(
      switchPhySpecViewModel.width + FRAME_THICKNESS,
      switchPhySpecViewModel.height + FRAME_THICKNESS,
      switchPhySpecViewModel.centerX,
      switchPhySpecViewModel.centerY,
      switchPhySpecViewModel.centerZ,
      FRAME_THICKNESS,
      FRAME_CONNER_RADIUS,
      FRAME_COLOR
    )
  }

  /**
   * Lays out the label as two text lines over one background, placed past the far end of the
   * indicator line.
   */
  private fun updateFeatureText() {
    // First non-empty address: configured IP, reported IP, then the loading placeholder
    val ip =
      sequenceOf(
        basicInfo.deviceIp,
        switchInfo?.deviceIp,
        ResourceUtil.getString(R.string.arid_ip_loading_name)
      )
        .first {
          !it.isNullOrEmpty()
        } ?: return
    // Only the IP can change between calls, so an unchanged IP means the layout is already
    // current.
    if (switchText2Renderer.isSameText(ip)) return
    val name = basicInfo.deviceModel
    val sizeName = switchText1Renderer.measureTextSize(
      name,
      0,
      Constants.H5_TEXT_SIZE,
      Constants.H5_TEXT_TYPE_FACE
    )
    val sizeIP = switchText2Renderer.measureTextSize(
      ip,
      0,
      Constants.MINOR1_TEXT_SIZE,
      null
    )
    // The background is as wide as the wider of the two lines plus 16 dp of padding, and as tall
    // as both lines together plus 24 dp.
    val width = max(sizeName.first.toFloat(), sizeIP.first.toFloat()) + 16 * Constants
      .SCALE_DP_TO_PHY_SPEC
    val height = sizeName.second.toFloat() + sizeIP.second + 24 * Constants.SCALE_DP_TO_PHY_SPEC
    // topX is the background's centre along the line's axis; for example, a line height of 0.2 and
    // a background height of 0.1 give -0.25.
    val topX = -FEATURE_INDICATE_LINE_HEIGHT - height / 2f
    // The model name sits on the side of the centre farther along the line and the IP on the other
    // side, each offset by half its own height.
    switchText1Renderer.setOffset(0f, 0f, topX - sizeName.second / 2f)
    switchText1Renderer.setText(
      name,
      0,
      Constants.H5_TEXT_SIZE,
      Color.WHITE,
      Constants.H5_TEXT_TYPE_FACE,
      0f
    )
    switchText2Renderer.setOffset(0f, 0f, topX + sizeIP.second / 2f)
    switchText2Renderer.setText(ip, 0, Constants.MINOR1_TEXT_SIZE, Color.WHITE, null, 0f)
    switchTextBgRenderer.setImage(
      width,
      height,
      0f,
      0f,
      topX, pictureInfo.switchTextBgBmp,
      4 * Constants.SCALE_DP_TO_PHY_SPEC
    )
  }

  private fun updateInfo() {
    updateFeatureText()
  }

  fun cleanUp() {
    portRenderers.forEach { (_, r) -> r.cleanUp() }
    switchRenderers.forEach { it.cleanUp() }
  }

  fun draw(viewMatrix: FloatArray,
           projectionMatrix: FloatArray,
           baseModelMatrix: FloatArray,
           scaleFactor: Float) {
    // The flag is cleared before the rebuild, so a request arriving during it causes another
    // rebuild on the next frame.
    if (updateFlag) {
      updateFlag = false
      updateInfo()

      // The lists are refilled from scratch, so ports that have lost their info also lose their
      // clickable device.
      clickableDevices.clear()
      clickablePorts.clear()

      portRenderers.forEach { (port, portRenderer) ->
        val portInfo = switchInfo?.portInfoMap?.get(port)
        portRenderer.updatePortInfo(portInfo)
        if (null != portInfo) {
          // A device area is added only for ports with info; it is centred at the port's x
          // position and at the device image's depth, extending half the port width each way.
          clickableDevices.add(
            ClickableDevice(
              switchSerial,
              portInfo,
              portRenderer.portViewModel.width / 2,
              portRenderer.portViewModel.width / 2,
              portRenderer.portViewModel.posX,
              portRenderer.portViewModel.deviceImagePosZ
            )
          )
        }
        // Every port gets a clickable area, with or without info, placed at the port's own depth.
        clickablePorts.add(
          ClickablePort(
            switchSerial,
            port,
            portInfo,
            switchPhySpec.portData[port] as PortPhySpec,
            portRenderer.portViewModel.width / 2,
            portRenderer.portViewModel.width / 2,
            portRenderer.portViewModel.posX,
            portRenderer.portViewModel.posZ
          )
        )
      }
      // When no port has a device, setDevices gets an empty list, so HitProcessor drops the
      // devices it held for this key.
      hitProcessor.setDevices(
        switchKey,
        clickableDevices
      )
      hitProcessor.setPorts(switchKey, clickablePorts)
    }
    // The scale factor is applied each frame, because it changes with distance even when nothing
    // else does.
    switchRenderers.forEach {
      it.updateModelMatrix(baseModelMatrix, scaleFactor)
      it.draw(viewMatrix, projectionMatrix)
    }
    portRenderers.forEach { (_, portRenderer) ->
      portRenderer.draw(baseModelMatrix, viewMatrix, projectionMatrix, scaleFactor)
    }
  }

  /**
   * May be called from the image-loading callback, so it only sets the flag and leaves the rebuild
   * to the GL thread.
   */
  fun notifyImageLoaded() {
    updateFlag = true
  }

  fun updateSwitchInfo(switchInfo: SwitchInfo) {
    // The control sends each update to all renderers, so info for other serials is ignored.
    if (switchSerial != switchInfo.deviceSerial) return
    this.switchInfo = switchInfo
    updateFlag = true
  }

}
