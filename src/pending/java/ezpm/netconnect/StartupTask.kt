package ezpm.netconnect


import app.login2.ListTypeToken
import app.util4.FirmwareVersionTable
import ezpm.util6.GsonUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.ConfigManager
import hik.business.os.convergence.feature.device.play.HPCOblatixGlobalService
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressDeviceListDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpdateProgressReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeReqDto
import hik.common.os.alarm.hpp.usecase.dto.SubDeviceUpgradeRespDto
import hik.common.os.arinfodisplay.core.FeatureLocator
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.setting.subsystem.detail.SubsystemDetailPresenter
import hik.common.os.axalarmmodule.webconfig.presentation.presenter.WebConfigPresenter
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity
import hik.common.os.otapclient.OTAPClient
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl
import hik.common.os.playersdk.internal.analysis.StatisticsReporter
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchBBoxView

/**
 * Zero-argument supplier where id selects what is produced. Ids 0 to 28 other than 10 to 15 map to
 * distinct branches, and any other value, including negatives, falls through to the last one.
 */
class StartupTask(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when(id) {
            0 -> SmartAddCameraActivity.access_getActivityResstep_transmit_status()
            1 -> SmartAddCameraActivity.access_getActivityResstep_transmit_result()
            2 -> ReportDelegateImpl.newStatisticsExecutor()
            3 -> StatisticsReporter.getReportDelegate()
            4 -> OSVPPictureSearchBBoxView.createContourPaint()
            5 -> OSVPPictureSearchBBoxView.createXfermodeDstOut()
            6 -> OSVPPictureSearchBBoxView.createStrokePaint()
            // Reads a property of the shared client instance, so every call sees that instance's
            // current value.
            7 -> CloudRetrofitClient.getInstance().cacheUrl
            // The retry count is set before returning, so callers receive the instance already
            // configured.
            8 -> ConfigManager().also { it.retryCount = -1 }
            9 -> {
                val resources = App.sInstance!!.assets
                // The asset is opened again on every call; a missing file makes open throw before
                // use is reached.
                val ins = resources.open("country.json")
                // use closes the stream even when parsing throws.
                ins.use {
                    // The element type comes from ListTypeToken, while the declared result stays
                    // an untyped ArrayList, so callers cast elements themselves.
                    GsonUtils.GSON.fromJson<ArrayList<*>>(
                        ins.bufferedReader(),
                        ListTypeToken().type
                    )
                }
            }
            // kinds 10-15: Compose foundation text-selection / runtime tooling's own lambdas, merged here by R8; nothing in the program builds them.
            16 -> FeatureLocator.newBarcodeTool()
            17 -> MultiExtDevAdapter.resolveKmpDependencies()
            18 -> SubsystemDetailPresenter.provideKmpDependencies()
            19 -> WebConfigPresenter.createLazyValue()
            20 -> OTAPClient.createCookieJar()
            21 -> FirmwareVersionTable()
            22 -> RequestUtil.createRequestDelegate()
            23 -> HPCOblatixGlobalService.createLazyValue()
            24 -> SubDeviceUpdateProgressDeviceListDto.childSerializers()
            25 -> SubDeviceUpdateProgressReqDto.childSerializers3()
            26 -> SubDeviceUpdateProgressReqDto.Device.stringListSerializer()
            27 -> SubDeviceUpgradeReqDto.createDeviceListSerializer()
            28 -> SubDeviceUpgradeReqDto.Device.createStringListSerializer()
            else -> SubDeviceUpgradeRespDto.childSerializers4()

        }
    }

}
