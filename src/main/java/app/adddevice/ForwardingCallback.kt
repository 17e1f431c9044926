package app.adddevice

import android.app.Activity
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.netsdk.VoiceDataCallBack
import io.reactivex.ObservableSource
import ezpm.login.LoginResultFunction
import ezpm.batchadd.SiteListLambda
import ezpm.batchadd.UpgradeCallbackFunction
import ezpm.batchadd.EzConfigCallbackFunction
import ezpm.batchadd.UpgradePackageUrlFunction
import ezpm.dispatch10.CallbackDispatcher
import app.functional.Consumer1
import app.functional.Mapper
import hik.business.os.ep2.channel.LogSaveFailureHandler
import hik.common.os.playersdk.stream.local.VoiceTalkManager
import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel

/**
 * One object stands in for many listener interfaces. Only accept() reads kind; every other
 * override casts target straight to its own type. target must match the type the chosen path casts
 * to, or a ClassCastException is thrown at call time.
 */
class ForwardingCallback(val target: Any, val kind: Int) : OnOptionsSelectListener, Consumer1<Any?>, VoiceDataCallBack, KeyEventChannel.EventResponseHandler, Mapper<Any?, Any?> {
    override fun accept(result: Any?) {
        // Kinds with no branch of their own (for example 0–2, 4–14 or anything above 27) fall
        // to else and are treated as EzConfigCallbackFunction. Kinds 15–18 behave identically.
        when (kind) {
            3 -> (target as LogSaveFailureHandler).invoke(result as Throwable)
            // Kinds 4, 5: the presenters' Kotlin lambdas (AddDeviceEditNamePresenter / KeypadConfigPresenter) stand inline there; nothing builds them.
            // Kinds 7-10 stand inline in IPDeviceDownloader.start's subscribe (onStartDone / onStartError).
            15 -> (target as LoginResultFunction).invoke(result)
            16 -> (target as LoginResultFunction).invoke(result)
            17 -> (target as LoginResultFunction).invoke(result)
            18 -> (target as LoginResultFunction).invoke(result)
            // kind 19: BatchAddPresenter's report lambdas (ReportLambda), whose bodies stand inline there; nothing builds it.
            20 -> (target as EzConfigCallbackFunction).invoke(result)
            21 -> (target as EzConfigCallbackFunction).invoke(result)
            22 -> (target as UpgradePackageUrlFunction).invoke(result)
            23 -> (target as SiteListLambda).invoke(result)
            24 -> (target as UpgradeCallbackFunction).invoke(result)
            25 -> (target as UpgradePackageUrlFunction).invoke(result)
            26 -> (target as UpgradeCallbackFunction).invoke(result)
            27 -> (target as EzConfigCallbackFunction).invoke(result)
            else -> (target as EzConfigCallbackFunction).invoke(result)
        }
    }
    /**
     * The dispatcher's result is cast to ObservableSource, so any other return type fails here rather
     * than downstream.
     */
    override fun apply(`object`: Any?): Any? = (target as CallbackDispatcher).invoke(`object`) as ObservableSource<*>
    /**
     * position indexes presenter.cards directly; the adapter must show that same list in the same
     * order.
     */
    fun onItemClick2(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as CardListActivity
        val presenter = activity.presenter
        val context = presenter.context
        val cards = presenter.cards
        val cardId = cards[position].id
        // The origin flag is always 2 for launches from this list.
        val fromFlag: Int? = 2
        val name = cards[position].name
        val seq = cards[position].seq
        val cardType = cards[position].cardType
        val intent = Intent(context, CardSettingActivity::class.java)
        intent.putExtra("card_id_key", cardId)
        intent.putExtra("from_flag_key", fromFlag)
        intent.putExtra("card_name", name)
        // The "card_id" extra carries seq, while the card's id goes under "card_id_key".
        intent.putExtra("card_id", seq)
        intent.putExtra("card_type", cardType)
        (context as Activity).startActivityForResult(intent, 1001)
    }
    override fun fVoiceDataCallBack(iHandle: Int, pBuffer: ByteArray, dwBufSize: Int, dwAudioFlag: Int) { VoiceTalkManager.forwardVoiceData(target as VoiceTalkManager, iHandle, pBuffer, dwBufSize, dwAudioFlag) }
    // The stop-intercom subscribe role stands inline in IntercomLocalController.stopIntercom (its create block); nothing builds it.
    // The activity-result and switch-state roles stand inline in WizardHostFragmentDialog's
    // chooseLanguageLauncher and OSVPFecGridLandFragment's panoramaSwitch listener.
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
        val activity = target as AddWiredDeviceActivity
        val itemList = activity.itemList
        // Indices outside itemList are ignored, leaving the channel unchanged.
        if (options1 < itemList.size) {
            // channelId becomes null when the chosen text is not an integer, even though the text
            // is still shown.
            activity.channelId = itemList[options1].toIntOrNull()
            activity.binding.tvChannel.setText(itemList[options1] as CharSequence)
            // The add button needs both a channel and a device type. This method only enables it
            // and never disables it.
            if (activity.deviceType != null) {
                activity.binding.btnAdd.isEnabled = true
            }
        }
    }
    override fun onFrameworkResponse(isHandled: Boolean) { (target as KeyboardManager.Responder.OnKeyEventHandledCallback).onKeyEventHandled(isHandled) }
    // ImageCapture.ScreenFlashListener (onCompleted): CameraX's own screen-flash completer, merged here by R8; nothing in the program builds it.
}
