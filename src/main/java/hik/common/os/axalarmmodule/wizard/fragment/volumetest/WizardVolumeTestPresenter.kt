package hik.common.os.axalarmmodule.wizard.fragment.volumetest

import android.content.Context
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.actions.ActionsConstants
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Presenter of the wizard's siren volume test step: reads the sub-device's SirenAlarmTest
 * capability, its configured alarm volume, and sounds the siren at a chosen volume.
 */
class WizardVolumeTestPresenter(
    val context: Context,
    val subSerialNumber: String,
    val deviceId: String,
    val kmpDeviceId: String,
    val mView: WizardVolumeTestContract.IWizardVolumeTestView
) : BasePresenter(mView), WizardVolumeTestContract.IWizardVolumeTestPresenter {

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Read from the store on first use; null when the host or the sub-device is not in it.
     */
    private val extDeviceInfo: ExtDeviceInfo? by lazy { loadExtDeviceInfo() }

    private fun loadExtDeviceInfo(): ExtDeviceInfo? {
        val device = kmpDependencies.alarmStore.getDevice(kmpDeviceId) ?: return null
        return device.subDevices.orEmpty()
            .firstOrNull { it.serialNumber == subSerialNumber }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId, it) }
    }

    /**
     * Reports true when the SirenAlarmTest action takes no alarmVolume input (the siren is only
     * switched on), false when a volume can be chosen, and null when the sub-device has no such
     * capability or it cannot be read.
     */
    override fun getSirenAlarmTestCap(version: String) {
        if (subSerialNumber.isEmpty()) return
        // Sub-device capabilities are cached under the combined "host-sub" serial.
        val combinedSerial = "$deviceId-$subSerialNumber"
        AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(
            listOf(OTAPInfo("SirenMgr", "SirenAlarmTest")),
            context,
            combinedSerial,
            kmpDeviceId,
            version
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<List<OtapCapResp.PropActionCap>>(mView, false, deviceSerial = deviceId) {
                override fun onNext(t: List<OtapCapResp.PropActionCap>) {
                    val schema = t.firstOrNull()?.input?.schema
                    if (schema == null) {
                        mView.onGetSirenAlarmTestCap(null)
                        return
                    }
                    val properties = runCatching {
                        JSONObject(schema).optJSONObject(ActionsConstants.Common.properties)
                    }.getOrNull()
                    mView.onGetSirenAlarmTestCap(properties?.has(ActionsConstants.SirenAlarmTest.alarmVolume) != true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onGetSirenAlarmTestCap(null)
                }
            })
    }

    /**
     * Hands the sub-device's configured alarm volume (the alarm scene volume, else the plain
     * volume) to the view; a sub-device missing from the store is reported as a failure.
     */
    override fun getSirenInfo() {
        val info = extDeviceInfo
        if (info == null) {
            mView.onTestSirenFailed()
            return
        }
        val linkage = info.linkageParamInfo
        mView.onTestSirenSuccess(linkage?.sceneVolume?.alarm ?: linkage?.volume)
    }

    override fun testSirenAlarm(volume: Int?) {
        if (subSerialNumber.isEmpty()) return
        mView.showWaitingDialog()
        val req = SirenAlarmTestReq()
        req.alarmVolume = volume
        subscribeAsync(
            OtapHelper.setSirenAlarmTest(deviceId, subSerialNumber, req),
            object : AXEcoSubscriber<Unit>(mView, deviceSerial = deviceId) {
                override fun onNext(t: Unit) {
                    mView.onTestSirenSuccess(volume)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onTestSirenFailed()
                }

                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }
            }
        )
    }
}
