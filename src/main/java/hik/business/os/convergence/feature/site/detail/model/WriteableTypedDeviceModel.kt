/*
 * Redeclares both inherited vals as var, so implementers must also provide setters for both.
 */
package hik.business.os.convergence.feature.site.detail.model

import hik.pm.business.hppfoundation.device.SiteDeviceSubType

interface WriteableTypedDeviceModel : TypedDeviceModel {
    override var deviceCategory: SiteDeviceCategory
    override var deviceSubType: SiteDeviceSubType
}
