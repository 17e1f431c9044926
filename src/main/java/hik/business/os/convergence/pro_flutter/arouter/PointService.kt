/*
 * ARouter provider with one call that records a point event from a map.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface PointService : IProvider {
    fun recordPointEvent(dataMap: Map<*, *>)
}
