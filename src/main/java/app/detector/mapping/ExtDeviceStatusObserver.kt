/*
 * Handles the alarm host status response for one external device. It takes the first entry of the
 * list that matches deviceType, stores it on presenter.extDevStatus, and sends its name, address,
 * device number and version to the presenter's activity. Sirens then start a second request by
 * deviceId, handled by SirenStatusObserver. Every other type builds its status list at once from
 * the stored value, so extDevStatus must be set before buildStatusList runs. A null status or any
 * error ends the refresh and shows the error page.
 */
package app.detector.mapping

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.ExtDeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

class ExtDeviceStatusObserver(val presenter: ExtDeviceStatusPresenter, val deviceType: ExtDevType, val deviceId: Int, view: ExtDevSource) : BaseISAPISubscriber<AlarmHostStatusResp>(view) {

    /**
     * The base handler runs first, then the refresh indicator stops and the error page replaces
     * the content.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.onRefreshComplete()
        presenter.activity.showErrorPage()
    }

    override fun onNext(t: AlarmHostStatusResp) {
        val alarmHostStatus = t.alarmHostStatus
        var statusView = presenter.activity
        if (alarmHostStatus != null) {
            // Only index 0 of each list is read. A missing or empty list, or a type not named
            // here, stores null, and the calls below then pass nulls instead of falling to the
            // error page. ExtensionModule reads the top-level extensionList, not exDevStatus.
            presenter.extDevStatus = when (deviceType) {
                    ExtDevType.KeyPad -> alarmHostStatus.exDevStatus?.keypadList?.getOrNull(0)?.keypad
                    ExtDevType.RemoteControl -> alarmHostStatus.exDevStatus?.remoteList?.getOrNull(0)?.remote
                    ExtDevType.Output -> alarmHostStatus.exDevStatus?.outputList?.getOrNull(0)?.output
                    ExtDevType.OutputModule -> alarmHostStatus.exDevStatus?.outputModList?.getOrNull(0)?.outputMod
                    ExtDevType.Siren -> alarmHostStatus.exDevStatus?.sirenList?.getOrNull(0)?.siren
                    ExtDevType.Repeater -> alarmHostStatus.exDevStatus?.repeaterList?.getOrNull(0)?.repeater
                    ExtDevType.CardReader -> alarmHostStatus.exDevStatus?.cardReaderList?.getOrNull(0)?.cardReader
                    ExtDevType.Transmitter -> alarmHostStatus.exDevStatus?.transmitterList?.getOrNull(0)?.transmitter
                    ExtDevType.ExtensionModule -> alarmHostStatus.extensionList?.getOrNull(0)?.extensionModule
                    else -> null
                }
            // Output modules keep whatever title the screen already has.
            if (deviceType != ExtDevType.OutputModule) statusView.setTitleName(presenter.extDevStatus?.name)
            statusView.setDeviceAddress(presenter.extDevStatus?.address)
            statusView.updateDeviceInfo(presenter.extDevStatus?.deviceNo, presenter.extDevStatus?.version)
            if (deviceType == ExtDevType.Siren) {
                // No onGetStatus call happens here for sirens. The getSirenById result goes to
                // SirenStatusObserver with the same presenter and activity.
                presenter.subscribeAsync(
                        Axiom2HttpUtil.getSirenById(presenter.username, deviceId),
                        SirenStatusObserver(presenter, statusView)
                )
            } else {
                presenter.activity.onGetStatus(presenter.buildStatusList(deviceType))
            }
            // Returning here skips the error handling below, which is reached only when
            // alarmHostStatus is null.
            return
        }
        statusView.onRefreshComplete()
        statusView.showErrorPage()
    }

}
