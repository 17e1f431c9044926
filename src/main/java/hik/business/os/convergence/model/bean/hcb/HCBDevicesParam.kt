/*
 * Carries the page index and page size for a paged device query.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBDevicesParam (
        val pageIndex: Int,
        val pageSize: Int
)
