/*
 * Fetches a host's sub-devices and shows the remote controls assigned to one user. getRemoteCtrl
 * shows a waiting dialog, then runs the fetch and the store read together on an io thread. The
 * filtered list is delivered on the main thread, and finally_ dismisses the dialog. On error the
 * base subscriber handles it first, then the error page is shown. The subscription is registered
 * through addDisposable, so the presenter base keeps track of it.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.content.Context
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * Loads the remote controls (keyfobs) linked to one user of the host: the sub-device list is
 * fetched into the alarm store, then the remote controls whose userIDList holds the user are
 * handed to the view.
 */
class RemoteCtrlListPresenter(
    val context: Context,
    val view: RemoteCtrlListContract.View,
    private val userId: Int,
    private val deviceIdObj: DeviceId
) : BasePresenter(view), RemoteCtrlListContract.Presenter {

    /**
     * Lazy and cached, so the fetch and the later store read use the same instance.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * The filter uses this argument, not the userId given to the constructor.
     */
    override fun getRemoteCtrl(userId: Int) {
        view.showWaitingDialog()
        Observable.fromCallable {
            // Blocks the io thread on the fetch; the store holds the fresh list once it returns.
            runBlocking {
                kmpDependencies.getAlarmSubDevices(GetAlarmSubDevicesUseCase.Param(deviceIdObj.kmpDeviceId))
            }
            // The store is read only after the fetch returns; an exception from the fetch skips
            // the read and reaches onError.
            loadRemoteCtrlList(userId)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<MutableList<ExtDeviceInfo>>(view, deviceSerial = deviceIdObj.deviceSerial) {
                override fun onNext(t: MutableList<ExtDeviceInfo>) {
                    view.showDeviceList(t)
                }

                override fun onError(e: Throwable) {
                    // The base subscriber's handling runs before the error page replaces the
                    // content.
                    super.onError(e)
                    view.showErrorPage()
                }

                override fun finally_() {
                    super.finally_()
                    view.dismissWaitingDialog()
                }
            })
    }

    private fun loadRemoteCtrlList(userId: Int): MutableList<ExtDeviceInfo> {
        // A host missing from the store yields an empty list, which is still delivered through
        // onNext.
        val device = kmpDependencies.alarmStore.getDevice(deviceIdObj.kmpDeviceId) ?: return mutableListOf()
        // Example: a remote control whose userIDList is [1, 4] shows for user 4, while one with a
        // null list shows for nobody.
        return LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = deviceIdObj.deviceSerial,
            subDevices = device.subDevices,
            subDevicesSorted = device.subDevicesSorted
        ).filter { it.devType == ExtDevType.RemoteControl && it.userIDList?.contains(userId) == true }
            .toMutableList()
    }
}
