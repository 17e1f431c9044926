/*
 * Records whether a device package was bought and lists package details, which default to an empty
 * list.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

data class HealthInfoBean(
    val hasBuyDevicePackage: Boolean,
    val packageInfo: List<PackageInfoBean> = emptyList()
): Serializable
