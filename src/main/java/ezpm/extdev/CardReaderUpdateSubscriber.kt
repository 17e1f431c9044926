/*
 * Applies a card reader setting change after the device accepts it. settingType picks which single
 * field of the sent info is copied onto the presenter's cached card reader. Some types also post
 * an EventBus event or clear a cache and open the main screen. After any type the settings screen
 * is redrawn from the presenter, so the cache must be updated before that bind.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardReaderInfo
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.device7.DevTypeCodes
import ezpm.device7.ExtDeviceInfo2
import ezpm.launcher.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

class CardReaderUpdateSubscriber(
        val presenter: CardReaderSettingPresenter,
        val settingType: Int,
        val info: CardReaderInfo,
        activity: CardReaderSettingActivity,
    ) : BaseISAPISubscriber<BaseResponseStatusResp>(activity){

    override fun onNext(resp: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()

        // Only the field that matches settingType is copied from info; other fields of
        // presenter.cardReader keep their cached values, and an unknown type copies nothing.
        when (settingType) {
            1 -> {
                presenter.cardReader?.name = info.cardReader?.name
                // The event carries the new name and the reader id so that other screens listening
                // for ExtDeviceInfo2 can refresh.
                EventBus.getDefault().post(ExtDeviceInfo2(ExtDevType.CardReader, presenter.cardReader?.name, presenter.cardReader?.id))
            }
            2 -> {
                presenter.cardReader?.buzzerEnabled = info.cardReader?.buzzerEnabled
            }
            3 -> {
                presenter.cardReader?.checkTime = info.cardReader?.checkTime
            }
            4 -> {
                // Type 4 drops the cached main item list before opening the main screen, which has
                // to rebuild it. The bind below still runs afterwards.
                DeviceConfigCache.getInstance().removeAxiom2ConfigCache(Axiom2MainActivity.ITEM_LIST)
                ActivityLauncher.openAxiom2Main(presenter.context, ExtDevType.CardReader.number, true)
            }
            5 -> {
                presenter.cardReader?.subSystem = info.cardReader?.subSystem
                // Type 5 is the one sent by CardReaderSubSystemSelector.
                EventBus.getDefault().post(DevTypeCodes(DevTypeCodes.cardReaderType))
            }
            6 -> {
                presenter.cardReader?.heartBeatInterval = info.cardReader?.heartBeatInterval
            }
            7 -> {
                presenter.cardReader?.faultIndicatorEnabled = info.cardReader?.faultIndicatorEnabled
            }
            8 -> {
                presenter.cardReader?.operationMode = info.cardReader?.operationMode
            }
            9 -> {
                presenter.cardReader?.exCommPacketLoss = info.cardReader?.exCommPacketLoss
            }
        }

        // Runs for every settingType, including unknown ones.
        presenter.view.bindDeviceSettings(presenter.cardReader, presenter.cardReaderCap?.cardReaderCap,
                presenter.moduleLock)
    }

    /**
     * On failure the cached card reader is not touched, so the screen keeps showing the old
     * values.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
