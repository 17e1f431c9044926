/*
 * ARouter provider with one call returning the global settings as a map.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface GlobalServiceService: IProvider {
    fun getGlobalSettings(): Map<*, *>
}
