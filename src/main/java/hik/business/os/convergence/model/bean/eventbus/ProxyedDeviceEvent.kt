/*
 * Holds the device model list in a var, so holders can swap it after construction.
 */
package hik.business.os.convergence.model.bean.eventbus

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

class ProxyedDeviceEvent(var list: List<SiteDeviceModel>)
