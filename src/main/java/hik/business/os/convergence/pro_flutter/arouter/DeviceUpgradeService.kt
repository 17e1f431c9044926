/*
 * ARouter provider; upgrade info comes back as a nullable map built from untyped data, and
 * progress is reported as a map.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 设备升级
 */
interface DeviceUpgradeService : IProvider {
    fun getUpgradeInfo(data: Any): Map<*, *>?
    fun startUpgrade(data: Any)
    fun reportUpgradeProgress(
        progress: Map<*, *>
    )
}
