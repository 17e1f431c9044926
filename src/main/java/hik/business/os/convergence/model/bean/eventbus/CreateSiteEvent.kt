/*
 * Wraps one non-null site row bean, which cannot be reassigned after construction.
 */
package hik.business.os.convergence.model.bean.eventbus

import hik.business.os.convergence.model.bean.SiteListBean

class CreateSiteEvent (
    val site: SiteListBean.RowsBean
)
