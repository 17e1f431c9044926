/*
 * Builds and keeps up to date the set of AR renderers that draw one switch port: an index number,
 * a port icon, and optional PoE, uplink, indicator-line, traffic and connected-device renderers.
 * The constructor draws the index text, measures its width for placing the uplink icon, then runs
 * updatePortInfo once with the first-time flag. Each update helper compares the incoming
 * SwitchPortInfo with the stored portInfo snapshot and, from that, creates, redraws or cleans up
 * and nulls its renderer. Only after every helper has run is the snapshot replaced and the draw
 * list rebuilt, which draw and cleanUp then walk.
 */
package hik.common.os.arinfodisplay.switchboard.rendering

import android.graphics.Color
import hik.common.os.arinfodisplay.common.rendering.ARRenderer
import hik.common.os.arinfodisplay.common.rendering.BmpRenderer
import hik.common.os.arinfodisplay.common.rendering.RoundBmpRenderer
import hik.common.os.arinfodisplay.common.rendering.TextRenderer
import hik.common.os.arinfodisplay.core.entity.PictureInfo
import hik.common.os.arinfodisplay.switchboard.NetworkConnectStatus
import hik.common.os.arinfodisplay.switchboard.PortStatus
import hik.common.os.arinfodisplay.switchboard.SwitchPortInfo
import hik.common.os.arinfodisplay.switchboard.SwitchPortType
import hik.common.os.arinfodisplay.switchboard.viewmodel.PortPhySpecViewModel
import hik.common.os.arinfodisplay.util.Constants

/**
 * The index is used only as the label text; portInfo holds the last applied snapshot that later
 * updates are diffed against.
 */
class PortRenderer(
	index: Int,
	val portViewModel: PortPhySpecViewModel,
	private var portInfo: SwitchPortInfo?,
	private val pictureInfo: PictureInfo
) {
	/**
	 * The index label and port icon exist for the whole lifetime of the object; every renderer
	 * declared after them stays null while its feature is not shown.
	 */
	private val portIndexTextRenderer = TextRenderer(false)
	private var portIconRenderer = BmpRenderer(false)
	private var uplinkRenderer: BmpRenderer? = null
	private var portIndicateRenderer: BmpRenderer? = null
	private var poePowerStatusRenderer: BmpRenderer? = null
	private var trafficDownIconRenderer: BmpRenderer? = null
	private var trafficDownTextRenderer: TextRenderer? = null
	private var trafficUpIconRenderer: BmpRenderer? = null
	private var trafficUpTextRenderer: TextRenderer? = null
	private var deviceIconRenderer: RoundBmpRenderer? = null
	private var deviceInfo1TextRenderer: TextRenderer? = null
	private var deviceInfo2TextRenderer: TextRenderer? = null
	/**
	 * List walked by draw and cleanUp: index text, port icon, then the non-null optional renderers
	 * in getCurrentOptionalRenderers order. It goes stale unless it is rebuilt after an optional
	 * renderer is created or nulled.
	 */
	private var cachedAllRenderers: List<ARRenderer>
	/**
	 * Width of the index label, measured once, used to place the uplink icon just right of the
	 * number.
	 */
	private val portIndexTextWidth: Float

	init {
		// createOnGlThread is called before offset and text are set, the same order used for the
		// device name label.
		portIndexTextRenderer.createOnGlThread()
		portIndexTextRenderer.setOffset(portViewModel.posX, portViewModel.posY, portViewModel.portIndexTextPosZ)
		portIndexTextRenderer.setText(
			index.toString(),
			textSize = Constants.H5_TEXT_SIZE,
			textColor = Color.WHITE,
			typeface = Constants.H5_TEXT_TYPE_FACE,
			rotateAngle = 0f
		)

		// Only the first component of the measured pair is kept; everywhere in this class that
		// component is used as the text width.
		val (textWidth) = portIndexTextRenderer.measureTextSize(
			index.toString(), textSize = Constants.H5_TEXT_SIZE, typeface = Constants.H5_TEXT_TYPE_FACE,
			rotateAngle = 0f
		)

		portIndexTextWidth = textWidth.toFloat()

		// At this point portInfo already holds the constructor argument, so old-versus-new
		// comparisons see no change; the first-time flag is what forces the port icon to be
		// created and drawn. The optional renderers are still null, so each helper creates
		// whatever the info calls for.
		updatePortInfo(portInfo, true)
		// Kotlin needs this property assigned inside init; updatePortInfo has just built the same
		// list through rebuildCachedRenderers.
		cachedAllRenderers = listOf(portIndexTextRenderer, portIconRenderer) + getCurrentOptionalRenderers()
	}

	/**
	 * Lays out the connected device's labels rotated by -45 degrees: the name sits a quarter of
	 * deviceWidth left of offsetX and the ip a quarter right. Callers pass one of name and ip as
	 * null, so each call redraws only one label. Example: deviceWidth 40, offsetX 0, name width
	 * 20, isBelow true gives x = 0 - 10 - 10 = -20.
	 */
	private fun createConnectedDeviceDescTextRenderer(
		deviceWidth: Float,
		name: String?, ip: String?,
		offsetX: Float,
		offsetY: Float,
		offsetZ: Float,
		isBelow: Boolean
	) {
		if (name != null) {
			deviceInfo1TextRenderer?.apply {
				createOnGlThread()
				val pair = measureTextSize(name, textSize = Constants.H5_TEXT_SIZE, rotateAngle = -45f)
				// Below the device the text is shifted back by half its width and down in z by
				// half its height. Above, it moves forward by half its width minus half of
				// rotateOffsetX, and up by half its height.
				if (isBelow) {
					setOffset(
						offsetX - deviceWidth * 0.25f - pair.first / 2,
						offsetY,
						offsetZ + pair.second / 2
					)
				} else {
					setOffset(
						offsetX - deviceWidth * 0.25f + pair.first / 2 - rotateOffsetX / 2,
						offsetY,
						offsetZ - pair.second / 2
					)
				}
				setText(
					name,
					textSize = Constants.H5_TEXT_SIZE,
					textColor = Color.WHITE,
					rotateAngle = -45f,
					updateOffset = true
				)
			} ?: return
		}
		if (ip != null) {
			deviceInfo2TextRenderer?.apply {
				// Unlike the name branch, the ip is measured before createOnGlThread and uses the
				// smaller minor text size.
				val pair = measureTextSize(ip,
					textSize = Constants.MINOR2_TEXT_SIZE,
					typeface = Constants.H5_TEXT_TYPE_FACE,
					rotateAngle = -45f
				)
				createOnGlThread()
				if (isBelow) {
					setOffset(
						offsetX + deviceWidth * 0.25f - pair.first / 2,
						offsetY, offsetZ + pair.second / 2
					)
				} else {
					setOffset(
						offsetX + deviceWidth * 0.25f + pair.first / 2 - rotateOffsetX / 2,
						offsetY,
						offsetZ - pair.second / 2
					)
				}
				setText(
					ip,
					textSize = Constants.MINOR2_TEXT_SIZE,
					textColor = Color.WHITE,
					typeface = Constants.H5_TEXT_TYPE_FACE,
					rotateAngle = -45f,
					updateOffset = true
				)
			}
		}
	}

	/**
	 * listOfNotNull drops absent features. The order here sets the drawing order after the two
	 * fixed renderers.
	 */
	private fun getCurrentOptionalRenderers(): List<ARRenderer> {
		return listOfNotNull(
			poePowerStatusRenderer,
			uplinkRenderer,
			portIndicateRenderer,
			trafficDownIconRenderer,
			trafficDownTextRenderer,
			trafficUpIconRenderer,
			trafficUpTextRenderer,
			deviceIconRenderer,
			deviceInfo1TextRenderer,
			deviceInfo2TextRenderer
		)
	}

	private fun rebuildCachedRenderers() {
		cachedAllRenderers = listOf(portIndexTextRenderer, portIconRenderer) + getCurrentOptionalRenderers()
	}

	/**
	 * Clears the device icon when no device is attached. An existing icon is left untouched when
	 * model, serial and the rendered image all match. Otherwise it is created if needed and given
	 * a square image as wide as the port.
	 */
	private fun updateDeviceIconRenderer(newPortInfo: SwitchPortInfo?) {
		val newPortDevice = newPortInfo?.portDevice
		if (newPortDevice != null) {
			val deviceImage = pictureInfo.getDeviceImage(
				newPortDevice.deviceCategoryName,
				newPortDevice.deviceModel,
				newPortDevice.deviceSerial
			)
			if (deviceIconRenderer != null) {
				val exist = deviceIconRenderer!!
				// Compares against the previous snapshot, which updatePortInfo replaces only after
				// all helpers have run.
				if (portInfo?.portDevice?.deviceModel == newPortDevice.deviceModel &&
					portInfo?.portDevice?.deviceSerial == newPortDevice.deviceSerial &&
					!exist.isImageDifferentWithRendered(deviceImage)
				) {
					return
				}
			} else {
				deviceIconRenderer = RoundBmpRenderer()
			}
			deviceIconRenderer?.setImage(
				portViewModel.width,
				portViewModel.width,
				portViewModel.posX,
				portViewModel.posY,
				portViewModel.deviceImagePosZ,
				deviceImage,
				Constants.SCALE_DP_TO_PHY_SPEC * 8
			)
			return
		}

		deviceIconRenderer?.cleanUp()
		deviceIconRenderer = null
	}

	/**
	 * Handles the name and ip labels separately. A newly created renderer is always drawn; an
	 * existing one is redrawn only when its own field differs from the snapshot. With no device
	 * attached, both labels are cleaned up and nulled.
	 */
	private fun updateDeviceInfoTextRenderer(newPortInfo: SwitchPortInfo?) {
		val newPortDevice = newPortInfo?.portDevice

		if (newPortDevice != null) {
			var updateDeviceInfo = false
			if (deviceInfo1TextRenderer != null) {
				updateDeviceInfo = portInfo?.portDevice?.deviceName != newPortDevice.deviceName
			} else {
				updateDeviceInfo = true
				deviceInfo1TextRenderer = TextRenderer()
			}

			if (updateDeviceInfo) {
				createConnectedDeviceDescTextRenderer(
					portViewModel.width, newPortDevice.deviceName, null,
					portViewModel.posX, portViewModel.posY,
					portViewModel.deviceInfoTextPosStartZ,
					portViewModel.infoDownward)
			}

			if (deviceInfo2TextRenderer != null) {
				updateDeviceInfo = portInfo?.portDevice?.ipAddress != newPortDevice.ipAddress
			} else {
				updateDeviceInfo = true
				deviceInfo2TextRenderer = TextRenderer()
			}

			if (updateDeviceInfo) {
				createConnectedDeviceDescTextRenderer(
					portViewModel.width, null, newPortDevice.ipAddress,
					portViewModel.posX, portViewModel.posY,
					portViewModel.deviceInfoTextPosStartZ,
					portViewModel.infoDownward)
			}
			return
		}

		deviceInfo1TextRenderer?.cleanUp()
		deviceInfo1TextRenderer = null
		deviceInfo2TextRenderer?.cleanUp()
		deviceInfo2TextRenderer = null
	}

	/**
	 * The port icon is redrawn on first render or when the status changes. The image comes from
	 * the port type and the new status: Normal and Alarm have their own images, and any other
	 * status, including null info, uses the not-connected image.
	 */
	private fun updatePortIconRenderer(newPortInfo: SwitchPortInfo?, isFirstTimeRender: Boolean = false) {
		if (isFirstTimeRender) {
			portIconRenderer.createOnGlThread()
		}

		val status = this.portInfo?.portStatus
		val newStatus = newPortInfo?.portStatus
		if (isFirstTimeRender || status != newStatus) {
			portIconRenderer.setImage(
				portViewModel.width,
				portViewModel.height,
				portViewModel.posX,
				portViewModel.posY,
				portViewModel.posZ,
				when (portViewModel.portType) {
					SwitchPortType.Electrical -> when (newPortInfo?.portStatus) {
						PortStatus.Normal -> pictureInfo.electricalPortIconBmpConnectedNormal
						PortStatus.Alarm -> pictureInfo.electricalPortIconBmpConnectedAlarm
						else -> pictureInfo.electricalPortIconBmpNotConnected
					}
					SwitchPortType.Optical -> when (newPortInfo?.portStatus) {
						PortStatus.Normal -> pictureInfo.opticalPortIconBmpConnectedNormal
						PortStatus.Alarm -> pictureInfo.opticalPortIconBmpConnectedAlarm
						else -> pictureInfo.opticalPortIconBmpNotConnected
					}
				},
				portViewModel.portDownward
			)
		}

		val portStatus = newPortInfo?.portStatus
		var poeStatusChanged : Boolean
		// PoE counts as changed when the port status differs, or, with equal status, when the PoE
		// flag flipped. Example: Normal to Alarm with PoE on gives true and a redraw with the
		// abnormal icon.
		poeStatusChanged = if (this.portInfo?.portStatus == portStatus) {
			this.portInfo?.isPoeEnable != newPortInfo?.isPoeEnable
		} else {
			true
		}

		// The PoE icon exists only while the new info has PoE enabled. It is created lazily, and a
		// null renderer forces a draw even when nothing changed.
		if (newPortInfo != null && newPortInfo.isPoeEnable) {
			if (poeStatusChanged || poePowerStatusRenderer == null) {
				if (poePowerStatusRenderer == null) {
					poePowerStatusRenderer = BmpRenderer()
				}
				poePowerStatusRenderer?.setImage(
					PortPhySpecViewModel.PORT_POWER_STATUS_ICON_WIDTH,
					PortPhySpecViewModel.PORT_POWER_STATUS_ICON_HEIGHT,
					portViewModel.posX,
					portViewModel.posY,
					portViewModel.poeZ,
					when (portStatus) {
						PortStatus.Normal -> pictureInfo.portPoePowerIconNormal
						PortStatus.Alarm -> pictureInfo.portPoePowerIconAbnormal
						else -> pictureInfo.portPoePowerIconNormal
					}
				)
			}
		} else {
			poePowerStatusRenderer?.cleanUp()
			poePowerStatusRenderer = null
		}
	}

	/**
	 * The indicator line is shown only while a device is attached. Its image is set on creation,
	 * or again when the previous snapshot was null.
	 */
	private fun updatePortIndicateRenderer(newPortInfo: SwitchPortInfo?) {
		if (newPortInfo == null || newPortInfo.portDevice == null) {
			portIndicateRenderer?.cleanUp()
			portIndicateRenderer = null
			return
		}

		if (portIndicateRenderer == null) {
			portIndicateRenderer = BmpRenderer()
			portIndicateRenderer?.setImage(
				PortPhySpecViewModel.PORT_INDICATE_LINE_WIDTH,
				PortPhySpecViewModel.PORT_INDICATE_LINE_HEIGHT,
				portViewModel.posX,
				portViewModel.posY,
				portViewModel.portIndicateLinePosZ,
				pictureInfo.netPortIndicateLineBmp
			)
		} else if (portInfo == null) {
			portIndicateRenderer?.setImage(
				PortPhySpecViewModel.PORT_INDICATE_LINE_WIDTH,
				PortPhySpecViewModel.PORT_INDICATE_LINE_HEIGHT,
				portViewModel.posX,
				portViewModel.posY,
				portViewModel.portIndicateLinePosZ,
				pictureInfo.netPortIndicateLineBmp
			)
		}
	}

	/**
	 * Traffic geometry is relative to the port. Example: width 100 and posX 0 give an icon size of
	 * 30, a quarter of 7.5 and a left edge of -50. Text then starts at -50 + 7.5 + margin +
	 * textWidth/2. Each of the four renderers is created and drawn when absent, and otherwise
	 * redrawn only when its own value differs from the snapshot.
	 */
	private fun updateTrafficRenderer(newPortInfo: SwitchPortInfo?) {
		val portDevice = newPortInfo?.portDevice
		if (portDevice != null) {
			val trafficIndicatorWidth = portViewModel.width * 0.3f
			val quarterTrafficIndicatorWidth = trafficIndicatorWidth / 4
			val posX = portViewModel.posX - (portViewModel.width / 2)

			if (trafficDownIconRenderer != null) {
				if (portInfo?.portDevice?.trafficDownStatus != portDevice.trafficDownStatus) {
					trafficDownIconRenderer?.setImage(
						trafficIndicatorWidth,
						trafficIndicatorWidth,
						posX,
						portViewModel.posY,
						portViewModel.portTrafficDownInfoPosZ,
						when (portDevice.trafficDownStatus) {
							NetworkConnectStatus.Smooth -> pictureInfo.netPortTrafficUpIconSmooth
							NetworkConnectStatus.Busy -> pictureInfo.netPortTrafficUpIconBusy
							NetworkConnectStatus.Congested -> pictureInfo.netPortTrafficUpIconCongested
						},
						true
					)
				}
			} else {
				trafficDownIconRenderer = BmpRenderer()
				trafficDownIconRenderer?.setImage(
					trafficIndicatorWidth,
					trafficIndicatorWidth,
					posX,
					portViewModel.posY,
					portViewModel.portTrafficDownInfoPosZ,
					when (portDevice.trafficDownStatus) {
						NetworkConnectStatus.Smooth -> pictureInfo.netPortTrafficUpIconSmooth
						NetworkConnectStatus.Busy -> pictureInfo.netPortTrafficUpIconBusy
						NetworkConnectStatus.Congested -> pictureInfo.netPortTrafficUpIconCongested
					},
					true
				)
			}
			if (trafficDownTextRenderer != null) {
				if (portInfo?.portDevice?.trafficDown != portDevice.trafficDown) {
					trafficDownTextRenderer?.apply {
						// The text is remeasured on every change, so its centre moves with its
						// width while its left edge stays fixed past the icon.
						val pair = measureTextSize(portDevice.trafficDown,
							textSize = Constants.TRAFFIC_TEXT_SIZE,
							typeface = Constants.TRAFFIC_TEXT_TYPE_FACE
						)
						setOffset(
							posX + quarterTrafficIndicatorWidth +
								PortPhySpecViewModel.TRAFFIC_ICON_TEXT_MARGIN + pair.first / 2,
							portViewModel.posY,
							portViewModel.portTrafficDownInfoPosZ
						)
						setText(portDevice.trafficDown,
							textSize = Constants.TRAFFIC_TEXT_SIZE,
							textColor = Color.WHITE,
							typeface = Constants.TRAFFIC_TEXT_TYPE_FACE,
							updateOffset = true
						)
					}
				}
			} else {
				trafficDownTextRenderer = TextRenderer()
				trafficDownTextRenderer?.apply {
					val pair = measureTextSize(portDevice.trafficDown,
						textSize = Constants.TRAFFIC_TEXT_SIZE,
						typeface = Constants.TRAFFIC_TEXT_TYPE_FACE
					)
					setOffset(
						posX + quarterTrafficIndicatorWidth +
							PortPhySpecViewModel.TRAFFIC_ICON_TEXT_MARGIN + pair.first / 2,
						portViewModel.posY,
						portViewModel.portTrafficDownInfoPosZ
					)
					setText(portDevice.trafficDown,
						textSize = Constants.TRAFFIC_TEXT_SIZE,
						textColor = Color.WHITE,
						typeface = Constants.TRAFFIC_TEXT_TYPE_FACE,
						updateOffset = true
					)
				}
			}

			if (trafficUpIconRenderer != null) {
				if (portInfo?.portDevice?.trafficUpStatus != portDevice.trafficUpStatus) {
					trafficUpIconRenderer?.setImage(
						trafficIndicatorWidth,
						trafficIndicatorWidth,
						posX,
						portViewModel.posY,
						portViewModel.portTrafficUpInfoPosZ,
						when (portDevice.trafficUpStatus) {
							NetworkConnectStatus.Smooth -> pictureInfo.netPortTrafficUpIconSmooth
							NetworkConnectStatus.Busy -> pictureInfo.netPortTrafficUpIconBusy
							NetworkConnectStatus.Congested -> pictureInfo.netPortTrafficUpIconCongested
						}
					)
				}
			} else {
				trafficUpIconRenderer = BmpRenderer()
				trafficUpIconRenderer?.setImage(
					trafficIndicatorWidth,
					trafficIndicatorWidth,
					posX,
					portViewModel.posY,
					portViewModel.portTrafficUpInfoPosZ,
					when (portDevice.trafficUpStatus) {
						NetworkConnectStatus.Smooth -> pictureInfo.netPortTrafficUpIconSmooth
						NetworkConnectStatus.Busy -> pictureInfo.netPortTrafficUpIconBusy
						NetworkConnectStatus.Congested -> pictureInfo.netPortTrafficUpIconCongested
					}
				)
			}

			if (trafficUpTextRenderer != null) {
				if (portInfo?.portDevice?.trafficUp != portDevice.trafficUp) {
					trafficUpTextRenderer?.apply {
						val pair = measureTextSize(portDevice.trafficUp,
							textSize = Constants.TRAFFIC_TEXT_SIZE,
							typeface = Constants.TRAFFIC_TEXT_TYPE_FACE
						)
						setOffset(
							posX + quarterTrafficIndicatorWidth +
								PortPhySpecViewModel.TRAFFIC_ICON_TEXT_MARGIN + pair.first / 2,
							portViewModel.posY,
							portViewModel.portTrafficUpInfoPosZ
						)
						setText(portDevice.trafficUp,
							textSize = Constants.TRAFFIC_TEXT_SIZE,
							textColor = Color.WHITE,
							typeface = Constants.TRAFFIC_TEXT_TYPE_FACE,
							updateOffset = true
						)
					}
				}
			} else {
				trafficUpTextRenderer = TextRenderer()
				trafficUpTextRenderer?.apply {
					val pair = measureTextSize(portDevice.trafficUp,
						textSize = Constants.TRAFFIC_TEXT_SIZE,
						typeface = Constants.TRAFFIC_TEXT_TYPE_FACE
					)
					setOffset(
						posX + quarterTrafficIndicatorWidth +
							PortPhySpecViewModel.TRAFFIC_ICON_TEXT_MARGIN + pair.first / 2,
						portViewModel.posY,
						portViewModel.portTrafficUpInfoPosZ
					)
					setText(portDevice.trafficUp,
						textSize = Constants.TRAFFIC_TEXT_SIZE,
						textColor = Color.WHITE,
						typeface = Constants.TRAFFIC_TEXT_TYPE_FACE,
						updateOffset = true
					)
				}
			}

		} else {
			trafficDownIconRenderer?.cleanUp()
			trafficDownIconRenderer = null
			trafficDownTextRenderer?.cleanUp()
			trafficDownTextRenderer = null
			trafficUpIconRenderer?.cleanUp()
			trafficUpIconRenderer = null
			trafficUpTextRenderer?.cleanUp()
			trafficUpTextRenderer = null
		}
	}

	/**
	 * The uplink icon is placed right of the index text. Example: posX 0, text width 20, icon
	 * width 10, margin 2 gives x = 10 + 5 + 2 = 17. It is cleaned up and nulled when the new info
	 * is null or not an uplink.
	 */
	private fun updateUpLinkRenderer(newPortInfo: SwitchPortInfo?) {
		val needUpLinkIcon = newPortInfo?.isUpLink ?: false

		var renderUpLink = newPortInfo?.isUpLink ?: false
		if (uplinkRenderer != null) {
			renderUpLink = portInfo != null && portInfo?.isUpLink == newPortInfo?.isUpLink
		} else {
			if (needUpLinkIcon) {
				uplinkRenderer = BmpRenderer()
				renderUpLink = true
			}
		}

		if (needUpLinkIcon) {
			if (renderUpLink) {
				uplinkRenderer?.setImage(
					PortPhySpecViewModel.PORT_UPLINK_ICON_WIDTH,
					PortPhySpecViewModel.PORT_UPLINK_ICON_HEIGHT,
					portViewModel.posX +
						(portIndexTextWidth / 2) + (PortPhySpecViewModel.PORT_UPLINK_ICON_WIDTH / 2) +
						PortPhySpecViewModel.PORT_UPLINK_ICON_MARGIN,
					portViewModel.posY,
					portViewModel.portIndexTextPosZ,
					pictureInfo.portUplinkIcon
				)
			}
			return
		}

		uplinkRenderer?.cleanUp()
		uplinkRenderer = null
	}

	/**
	 * Releases only the renderers in the cached list; the fields keep their references.
	 */
	fun cleanUp() {
		for (renderer in cachedAllRenderers) {
			renderer.cleanUp()
		}
	}

	/**
	 * Each renderer gets the shared model matrix and scale before drawing, in cached-list order.
	 */
	fun draw(
		modelViewMatrix: FloatArray,
		cameraViewMatrix: FloatArray,
		perspectiveMatrix: FloatArray,
		scaleFactor: Float
	) {
		for (renderer in cachedAllRenderers) {
			renderer.updateModelMatrix(modelViewMatrix, scaleFactor)
			renderer.draw(cameraViewMatrix, perspectiveMatrix)
		}
	}

	/**
	 * The helpers run before the snapshot is replaced because each one diffs against the old
	 * portInfo. A copy is stored rather than the caller's reference, and the draw list is rebuilt
	 * last so it reflects renderers that were created or nulled.
	 */
	fun updatePortInfo(newPortInfo: SwitchPortInfo?, isFirstTimeRender: Boolean = false) {
		updatePortIconRenderer(newPortInfo, isFirstTimeRender)
		updateUpLinkRenderer(newPortInfo)
		updatePortIndicateRenderer(newPortInfo)
		updateTrafficRenderer(newPortInfo)
		updateDeviceIconRenderer(newPortInfo)
		updateDeviceInfoTextRenderer(newPortInfo)
		portInfo = newPortInfo?.copy()
		rebuildCachedRenderers()
	}

	companion object
}
