/*
 * Adds no members of its own beyond BaseCompControlCallback.
 */
package hik.business.os.convergence.feature.device.play.comp.livepanel

import hik.common.os.videoplayer.view.base.BaseCompControlCallback

interface HPPPreviewConfigControlCallback : BaseCompControlCallback
