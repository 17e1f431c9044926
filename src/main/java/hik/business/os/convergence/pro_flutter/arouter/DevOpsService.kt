/*
 * ARouter provider whose calls return nothing except getBuildNumber; environment, feature and log
 * level are passed as Int codes, and flags and mode as Booleans.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface DevOpsService : IProvider {
    fun startDeployment()
    fun logDevOpsEvent(logLevel: Int, logTag: String, logMessage: String)
    fun selectEnvironment(environment: Int)
    fun getBuildNumber(): String
    fun toggleFeatureFlag(featureId: Int, isEnabled: Boolean)
    fun setMaintenanceMode(enabled: Boolean)

}
