/*
 * Bundles a guide step with a target view and a device model; both of the latter may be null, so
 * receivers must check them before use.
 */
package hik.business.os.convergence.model.bean.eventbus

import android.view.View

import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class GuideSiteEvent(val step: GuideState.Step, val targetView: View?, val deviceModel: SiteDeviceModel?)
