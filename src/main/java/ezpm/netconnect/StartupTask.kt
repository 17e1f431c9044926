package ezpm.netconnect


import app.util4.FirmwareVersionTable

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.ConfigManager
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity

/**
 * Zero-argument supplier where id selects what is produced. The program builds ids 7 and 21;
 * an id with no branch here throws.
 */
class StartupTask(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when(id) {
            0 -> SmartAddCameraActivity.access_getActivityResstep_transmit_status()
            1 -> SmartAddCameraActivity.access_getActivityResstep_transmit_result()
            // kinds 2-6: the `by lazy` bodies that stand inline in ReportDelegateImpl.statisticsExecutor, StatisticsReporter.mReportDelegate and OSVPPictureSearchBBoxView.contourPaint / xfermodeDstOut / strokePaint; nothing builds them.
            // Reads a property of the shared client instance, so every call sees that instance's
            // current value.
            7 -> CloudRetrofitClient.getInstance().cacheUrl
            // The retry count is set before returning, so callers receive the instance already
            // configured.
            8 -> ConfigManager().also { it.retryCount = -1 }
            // kind 9: the country.json list that stands inline in CountryHelper.countryList; nothing builds it.
            // kinds 10-15: Compose foundation text-selection / runtime tooling's own lambdas, merged here by R8; nothing in the program builds them.
            // kinds 16-18: FeatureLocator.barcodeTool, MultiExtDevAdapter.kmpDependencies and SubsystemDetailPresenter.kmpDependencies (`by lazy`, inline there); nothing builds them.
            // kind 19: WebConfigPresenter.kmpDependencies (`by lazy`, inline there); nothing builds it.
            // kind 20: OTAPClient.cookieJar (`by lazy`, inline there); nothing builds it.
            21 -> FirmwareVersionTable()
            // kinds 22, 23: RequestUtil.requestDelegate and HPCOblatixGlobalService.hardwareCode (`by lazy`, inline there); nothing builds them.
            // kinds 24-28 and the old else: the kotlinx-serialization childSerializers lazies of the SubDeviceUpdateProgress* / SubDeviceUpgrade* DTOs, which the serialization plugin writes again from their @Serializable classes; nothing builds them.
            else -> throw IllegalStateException("StartupTask kind $id is not built by the program")

        }
    }

}
