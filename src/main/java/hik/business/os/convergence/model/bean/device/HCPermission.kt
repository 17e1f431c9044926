/*
 * Wraps a list of SiteDeviceListBean.DisplayPermission entries as one data class value.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCPermission(
    val list: List<SiteDeviceListBean.DisplayPermission>
)
