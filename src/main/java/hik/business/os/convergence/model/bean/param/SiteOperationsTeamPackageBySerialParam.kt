/*
 * Plain class with a device serial and a site ID, without data-class equality or copy.
 */
package hik.business.os.convergence.model.bean.param

class SiteOperationsTeamPackageBySerialParam(
    val deviceSerial: String,
    val siteId: String,
) {
}
