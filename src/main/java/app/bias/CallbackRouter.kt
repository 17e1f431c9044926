/*
 * Routes many unrelated callback interfaces through one object. The constructor stores a target
 * and an integer kind, and each interface method casts the target to the type that kind expects,
 * then runs that screen's logic. The secondary constructors fix the kind for their argument: 11
 * for a parameter map, 27 for a TextView, 13 for an empty AtomicReference and 16 for a UTF-8
 * reader. accept and apply act as Rx steps, navigate opens a support work order, and
 * onWifiChanged, onActionItemClick and onSelect update Wi-Fi, device-setting and DDNS screens. A
 * target whose type does not match its kind fails with ClassCastException, so the caller and the
 * kind must agree.
 */
package app.bias

import android.content.Intent
import android.text.method.DigitsKeyListener
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.OnActionItemSelectedListener
import app.wrappers.SelectListener as OnItemSelectListener
import ezpm.dialog9.KeyValuePair
import app.torvarex.AppHelper
import ezpm.devicesite.DeviceUpgradeState
import ezpm.arc.ArcRelevancePresenter as ArcDetailPresenter
import ezpm.arcview.ArcDetailView
import ezpm.config.FeatureConfig
import app.core.CryptoInfo
import ezpm.ddns2.DdnsPresenter
import app.strings.logPair
import ezpm.eventhistory.DeviceDefencePresenter
import ezpm.defence.DefenceListener
import app.wifi.ui.ApConfig2AutoInputCallback
import ezpm.ftp.FtpConfigState as ServerTypeSheet
import app.channel2.HttpHostConfig as HostItem
import app.helpers.CommonHelpers
import app.chat.SiteHelper
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.pushmsg.PendingMessageHolder
import io.reactivex.Observable
import ezpm.navigation3.CipherProvider as SchemeHandler
import ezpm.message.MessageDispatcher
import ezpm.strings.StringUtils
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.util.WifiChangeCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.safety.model.RSAKeyModel
import hik.business.os.convergence.databinding.FragmentAddDeviceSuccessBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.ThirdPartyAuthFragment
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.config.ui.accessap.InputAdminPwdDialog
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.WorkOrderNotifyUserInfo
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyRegisterBean
import hik.business.os.convergence.model.bean.DeviceDefenceBean
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared callback object; [kind] selects which screen or component [target] belongs to.
 */
class CallbackRouter(val target: Any?, val kind: Int) :
    OnActionItemClickListener,
    OnActionItemSelectedListener,
    OnItemSelectListener,
    SchemeHandler,
    io.reactivex.functions.Function<Any?, Any?>,
    WifiChangeCallback,
    io.reactivex.functions.Consumer<Any?>,
    ReadWriteProperty<Any, CharSequence>,
    app.wrappers.Callback2 {
    // The kotlinx-serialization module collector (d, e, f, g, h), the Dagger package-name provider
    // (get), the GMS task latch (onComplete(task)) and kotlinx-coroutines-rx2's Completable await
    // (onSubscribe, onError, onComplete): those libraries' own lambdas, merged here by R8; nothing in
    // the program builds them.

    /**
     * Kind 11: the map becomes the target, and navigate later reads "caseId" and
     * "entrance" from it.
     */
    constructor(params: Map<*, *>) : this(params, 11)

    /**
     * Kind 27: the TextView becomes the target, which getValue and setValue use when the router
     * serves as a property delegate.
     */
    constructor(textView: TextView) : this(textView, 27)

    /**
     * Kind 13 starts with an AtomicReference holding null as its target.
     */
    constructor() : this(AtomicReference<Any?>(null), 13)

    /**
     * Kind 16: the stream is read as UTF-8 text, and the reader is kept as the target.
     */
    constructor(stream: java.io.InputStream) : this(java.io.InputStreamReader(stream, Charsets.UTF_8), 16)

    /**
     * Property-delegate read: it returns the view's current text on every access, so the delegated
     * property always shows what the view displays. Any target that is not a TextView throws
     * ClassCastException.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): CharSequence {
        return (target as TextView).text
    }

    /**
     * Property-delegate write: assigning the delegated property sets the TextView text, so the
     * view, not this object, holds the value.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: CharSequence) {
        (target as TextView).text = value
    }

    /**
     * Kinds 25 and 28 have their own branches. Every other kind expects a DdnsPresenter
     * target, so an unmatched kind with another target throws ClassCastException.
     */
    override fun accept(value: Any?) {
        // The kind is fixed at construction, so one router instance takes the same branch for
        // every emitted value.
        when (kind) {
            // Kind 25: the value is the loaded DeviceDefenceBean, and the loading indicator is
            // hidden before the defence data is shown.
            25 -> {
                val bean = value as DeviceDefenceBean
                val presenter = target as DeviceDefencePresenter
                // When the view is detached, the result is dropped, so no view is touched after
                // the screen has gone.
                if (presenter.isViewAttached) {
                    DeviceDefencePresenter.getViewForSiteResultLoading(presenter).hideLoading()
                    (DeviceDefencePresenter.getViewForSiteResult(presenter) as DefenceListener).showDefence(bean)
                }
                return
            }

            28 -> {
                // Kind 28: the Boolean reports whether the revoke succeeded. False only hides the
                // loading indicator and leaves the screen open.
                val revoked = value as Boolean
                val presenter = target as ArcDetailPresenter
                if (presenter.isViewAttached) {
                    (ArcDetailPresenter.viewOf(presenter) as ArcDetailView).hideLoading()
                    if (revoked) {
                        val activity = ArcDetailPresenter.attachedViewOf(presenter) as ArcDetailActivity
                        // The event is logged with INFO set to ON_SUCCESS, and only when the
                        // revoke succeeded.
                        val map = HashMap<FlurryAnalysisEnum, Any>()
                        map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ON_SUCCESS
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_RESULT, map)
                        activity.showSuccess(activity.getString(R.string.kOSCVGRevokeSuccess))
                        // 8 and 0 are View.GONE and View.VISIBLE: the service details are hidden
                        // and the empty layout is shown before the activity closes.
                        activity.serviceLayout.setVisibility(8)
                        activity.emptyLayout.setVisibility(0)
                        // -1 is Activity.RESULT_OK, which tells the calling screen the revoke went
                        // through; finish follows so that the result is delivered.
                        activity.setResult(-1)
                        activity.finish()
                    }
                }
                return
            }

            else -> {
                // Every other kind is the DDNS configuration result; the emitted value itself is
                // not read.
                val presenter = target as DdnsPresenter
                if (presenter.isViewAttached) {
                    DdnsPresenter.viewOf(presenter).hideLoading()
                    val activity = DdnsPresenter.viewOf(presenter) as HikDdnsConfigActivity
                    // sCallback is a static holder. When it is set, its target must be an
                    // AddDeviceSuccessFragment, whose DDNS row gets a new subtitle before this
                    // activity finishes. When it is null, that step is skipped.
                    val callback = HikDdnsConfigActivity.sCallback
                    if (callback != null) {
                        val fragment = callback.target as AddDeviceSuccessFragment
                        // The configured-name string stays as the subtitle when the repository has
                        // no site device for the fragment's serial.
                        var subTitle: String = fragment.getString(R.string.hc_ddns_configured_name)
                        val siteDeviceInfo = RepositoryManager.getInstance()
                            .getSiteDeviceInfo(fragment.deviceSerial)
                        if (siteDeviceInfo != null) {
                            val ip = siteDeviceInfo.ip
                            // Show "ip:port" when the device has a usable address
                            subTitle = if (CommonUtils2.isValidIpAddress(ip)) {
                                StringUtils.concat(ip, ":", siteDeviceInfo.port)
                            } else {
                                ip!!
                            }
                        }
                        // The binding is nullable, so the subtitle is set only while the
                        // fragment's view binding exists.
                        val binding = fragment.binding as FragmentAddDeviceSuccessBinding?
                        if (binding != null) {
                            binding.ddnsLayout.ddnsConfig.setSubTitle(subTitle)
                        }
                    }
                    activity.showSuccess(activity.getString(R.string.kOSCVGDDNSConfigSucceeded))
                    val intent = Intent()
                    // mConfigured is returned as the isConfigured extra, so the calling screen can
                    // tell whether DDNS was set up.
                    intent.putExtra("isConfigured", activity.mConfigured)
                    activity.setResult(-1, intent)
                    activity.finish()
                }
                return
            }
        }
    }

    /**
     * Kind 18 runs the account registration step. Every other kind merges a DeviceUpgradeState into the
     * target response.
     */
    override fun apply(value: Any): Any? {
        // Both branches return an Observable, so this serves as a flatMap-style step that swaps
        // one emission for a new stream.
        when (kind) {
            18 -> {
                // Kind 18: the value is the public-key response, and the target is the
                // registration request to send.
                val bean = value as BaseObjectBean<*>
                val param = target as RegisterRequestParam
                val result: Observable<BaseObjectBean<CompanyRegisterBean>>
                // Only error code "0" goes on to registration; any other code becomes an
                // APIException with the server's code and message, so the chain fails without
                // calling registerAccountInfo.
                if (bean.errorCode.equals("0")) {
                    // With no key data, the password is sent unchanged. Otherwise the request's
                    // password field is overwritten with its encryption under the returned public
                    // key before the call, so the param object itself is altered.
                    val data = bean.data as RSAKeyModel?
                    if (data != null) {
                        val encryptor = CryptoInfo(param.password, data.publicKey)
                        val encrypted = encryptor.encrypt()
                        param.password = encrypted
                        logPair("注册账号加密数据 ", "", "密码加密")
                    }
                    result = CloudRetrofitClient.getInstance().api.registerAccountInfo(param)
                } else {
                    result = Observable.error(APIException(bean.errorCode, bean.message))
                }
                return result
            }

            else -> {
                // The zip step's DeviceUpgradeState (SiteResponseMapper.transformQuad, TaskDispatcher kind 6): its
                // flag is the zip's constant false, the cloud-storage support until DeviceOperationHandler 22 checks it.
                val info = value as DeviceUpgradeState
                val supportCloudStorage = info.isUpgrade
                val siteDeviceModel = info.siteDevice
                // The caller's response object gets the three fields set on it and is then
                // re-emitted as a single-item Observable.
                val response = target as AddDeviceSuccessResponse
                response.setSupportCloudStorage(supportCloudStorage)
                response.setSiteDeviceModel(siteDeviceModel)
                response.setRequestUpgradeBean(info.requestUpgradeBean)
                return Observable.just(response)
            }
        }
    }

    // onSelected (the tab listener role): RegisterLoginGuideActivity of another version, which had tabs; the current
    // screen has two buttons and selects the tab in onLoginClick / onRegisterClick. Nothing registers it.

    override fun navigate(activity: FragmentActivity) {
        // Kind 11 only: the target must be the parameter map given to the map constructor.
        val params = target as Map<*, *>
        // A missing or non-string caseId becomes an empty string, which later skips the analytics
        // event.
        val caseId = params["caseId"] as? String ?: ""
        val model = SupportMessageViewModel()
        // With type set to 3, the dispatch below takes the work-order branch for this model.
        model.type = 3
        val info = WorkOrderNotifyUserInfo()
        info.caseId = caseId
        info.language = SystemUtils.getServerLanguage()
        model.notifyUserInfo = info
        // Dispatch the support message by its type
        val type = model.type
        if (type != 0) {
            when (type) {
                6 -> MessageDispatcher.handleSupportMessage(model)
                3 -> MessageDispatcher.handleWorkOrderMessage(model)
                4 -> EntryProvider.getFrameEntry().openRoute("homeMine", null)
            }
            // The pending message is cleared after any nonzero type is dispatched.
            PendingMessageHolder.getInstance().pendingMessage = null
        } else {
            // Type 0 opens the message list on the top activity, and does nothing when there is
            // none (SiteHelper.openMessageList: the message-list launcher the other routes use).
            val topActivity = AppHelper.getInstance().getTopActivity()
            if (topActivity != null) {
                SiteHelper.openMessageList(topActivity)
            }
        }
        // The support-plan event is logged only when a case id was given, and it is tagged as
        // entered from a mobile browser.
        if (caseId.length > 0) {
            FlurryReporter.logEventChecked(
                FlurryAnalysisEnum.SUPPORT_PLAN_FUNCTION.key,
                mapOf("entry_type" to "mobile_browser")
            )
        }
        val entrance = params["entrance"]
        if (entrance != null) {
            // entrance may be any object, but its string form must parse as an Int, or toInt
            // throws NumberFormatException and navigate stops here. The parsed value is turned
            // back into text, so "07" is saved as "7".
            val parseInt = entrance.toString().toInt()
            // LoginServer's one entrance member (it reports the entrance; nothing else calls it), likely the
            // step named setLoginEntrance here.
            LoginServer.getInstance().logSaveEntrance(parseInt.toString())
        }
    }

    // setDisposable (kind 21, the delegate-created listener): GMS's DeferredLifecycleHelper, copied in as
    // app.fragment.FragmentHost (its only builder), which nothing builds or extends; that library's own code.

    override fun onWifiChanged(success: Boolean, errorCode: Int) {
        // Kind 8 is the AP configuration step; every other kind treats the target as the doorbell
        // configuration step. Both report the outcome by posting message 3 or 2 to the fragment's
        // handler.
        when (kind) {
            8 -> {
                val fragment = target as APConfigStep2AutoFragment
                val handler = fragment.handler
                if (success) {
                    // A successful switch is not taken on its own word: Wi-Fi must be available
                    // and the current SSID must equal apWifiName before 3 is posted. Otherwise 2
                    // is posted.
                    val ssid = CommonUtils2.getCurrentSsid(fragment.hostContext)
                    if (CommonUtils2.isWifiAvailable() && fragment.apWifiName == ssid) {
                        handler.sendEmptyMessage(3)
                    } else {
                        handler.sendEmptyMessage(2)
                    }
                } else {
                    // On failure the error code is only logged, and message 2 is posted as for a
                    // mismatched SSID.
                    Logger2.d("APConfigStep2AutoFragment", "changeToWifi errorCode: $errorCode")
                    handler.sendEmptyMessage(2)
                    // The password dialog is offered again only when the access-AP feature is on,
                    // the static device model is an access-AP config and the fragment still has an
                    // activity, which keeps requireActivity below from throwing.
                    if (FeatureConfig.getInstance().accessApEnabled) {
                        val model = APConfigStep2AutoFragment.deviceModel
                        if (model != null && model.isAccessApConfig && fragment.activity != null) {
                            val supportFragmentManager = fragment.requireActivity().supportFragmentManager
                            // The confirm action is the fragment's own admin-password callback (ApConfig2AutoInputCallback 0,
                            // as its onError uses for the same dialog; old name DialogClickRouter(this, 11)). The dialog
                            // has no cancel action.
                            val onConfirm = ApConfig2AutoInputCallback(fragment, 0)
                            // Ask for the admin password again
                            val dialog = InputAdminPwdDialog()
                            dialog.confirmCallback = onConfirm
                            // A null dismiss listener means closing the dialog runs nothing beyond
                            // the confirm callback.
                            dialog.onDismissListener = null
                            dialog.showDialog(supportFragmentManager)
                        }
                    }
                }
            }

            else -> {
                // This is the same check as kind 8, made against apSsid and mainHandler, with no
                // logging or retry dialog on failure.
                val fragment = target as DoorbellConfigStep2AutoFragment
                val handler = fragment.mainHandler
                if (success) {
                    val ssid = CommonUtils2.getCurrentSsid(fragment.hostContext)
                    if (CommonUtils2.isWifiAvailable() && fragment.apSsid == ssid) {
                        handler.sendEmptyMessage(3)
                    } else {
                        handler.sendEmptyMessage(2)
                    }
                } else {
                    handler.sendEmptyMessage(2)
                }
            }
        }
    }

    // onKeyboardShown / onKeyboardHidden (the login keyboard listener): LoginV2Activity of another version
    // (onKeyboardChanged); the current activity follows the keyboard through mKeyboardNotifier. Nothing builds it.

    fun onThirdPartyAuth() {
        ((target as ThirdPartyAuthFragment).presenter as LoginAuthPresenter).refreshSecurityCode()
    }

    /**
     * Kind 24: the verify-code field of ThirdPartyAuthFragment asks for a new image code (a tap on
     * the code image, the refresh icon or the countdown).
     */
    override fun onCompleted() = onThirdPartyAuth()

    /**
     * Both sheet listener types declare the same empty default; nothing is done on cancel.
     */
    override fun onCancel() {
        // Kotlin requires the explicit super call here, because two implemented interfaces supply
        // a default onCancel and the class must pick one.
        super<OnActionItemClickListener>.onCancel()
    }

    override fun onActionItemClick(position: Int) {
        // position indexes the list each kind's activity keeps for its sheet, so an index outside
        // that list throws.
        when (kind) {
            1 -> {
                val activity = target as CardReaderSettingActivity
                val presenter = activity.presenter
                // With no presenter, the click is ignored.
                if (presenter != null) {
                    // The sheet's items are the activity's pendingItems (CardReaderClickListener fills them).
                    val value = (activity.pendingItems[position] as NamedValue).subtitle
                    // The row subtitle holds the interval as digits, and a null or non-numeric
                    // subtitle throws here. Example: subtitle "30" sets heartBeatInterval to 30.
                    val interval = value!!.toInt()
                    // The config is sent only after the presenter has a card reader; the request
                    // is built from it and only the heartbeat field is changed.
                    if (presenter.cardReader != null) {
                        val info = presenter.buildCardReaderInfo()
                        val cardReader = info.cardReader
                        if (cardReader != null) {
                            cardReader.heartBeatInterval = interval
                        }
                        val id = info.cardReader?.id
                        presenter.sendCardReaderConfig(id!!, info, 6)
                    }
                }
            }

            2 -> {
                // Kind 2 mirrors kind 1 for the keypad and submits through CommonHelpers with the
                // keypad id, which may be null.
                val activity = target as KeyPadSettingActivity
                val presenter = activity.presenter
                if (presenter != null) {
                    val value = (activity.heartBeatIntervalList[position] as NamedValue).subtitle
                    val interval = value!!.toInt()
                    if (presenter.keypadInfo != null) {
                        val info = presenter.buildKeypadInfo()
                        val keypad = info.keypad
                        if (keypad != null) {
                            keypad.heartBeatInterval = interval
                        }
                        CommonHelpers.submitKeypadSetting(info.keypad?.id, presenter, info, 10)
                    }
                }
            }

            3 -> {
                // Kind 3 assigns a function to a remote-control key; nothing happens when the
                // picked function equals pendingFunc.
                val activity = target as KeyforbFunctionSettingActivity
                // The activity's names: outputModules / funcOptions (KeyValuePair rows), pendingFunc (the
                // current function), keyIndex (the key type), outputNoByKey, selectedOutputNo, set*KeyFunc.
                val outputItems = activity.outputModules
                val functionItems = activity.funcOptions
                if ((functionItems[position] as KeyValuePair).value != activity.pendingFunc) {
                    activity.pendingFunc = (functionItems[position] as KeyValuePair).value
                    val keyType = activity.keyIndex
                    val function = activity.pendingFunc
                    val keyOutputMap = activity.outputNoByKey
                    // info comes from copy on remoteCtrlInfo and is null when no remote-control
                    // config is loaded.
                    val info = activity.remoteCtrlInfo?.copy()
                    // selKey stays 4 for key type 2, and type 1 changes it to 3 below. Combination
                    // types use the two-digit key strings instead.
                    var selKey = 4
                    var index = 0
                    if (keyType != 1 && keyType != 2) {
                        // Key combination used by each remote control key type
                        val keys = when (keyType) {
                            3 -> "13"
                            4 -> "24"
                            5 -> "34"
                            7 -> "14"
                            8 -> "23"
                            else -> "12"
                        }
                        // A null function clears the key: the first CombKeyList entry whose keys
                        // match gets an empty func, the output number is cleared and the config is
                        // saved.
                        if (function == null) {
                            val combKeyList = info?.CombKeyList
                            if (combKeyList != null && !combKeyList.isEmpty()) {
                                val size = info?.CombKeyList?.size
                                val count = size!!
                                while (index < count) {
                                    if (info!!.CombKeyList!![index].CombKey.keys == keys) {
                                        val req = info.CombKeyList!![index].CombKey
                                        if (req != null) {
                                            req.func = ""
                                        }
                                        break
                                    }
                                    index++
                                }
                            }
                            activity.selectedOutputNo = null
                            activity.saveRemoteCtrl(info)
                        } else if (function == "operateOutputs") {
                            // Binding a key to outputs needs at least one output module; otherwise
                            // only a toast is shown and nothing is saved, although pendingFunc has
                            // already changed.
                            if (outputItems.isEmpty()) {
                                activity.showToast(com.hikvision.hikconnect.axiom2.R.string.ax2_no_relate_output)
                            } else {
                                keyOutputMap.remove(keys)
                                // The key's old output mapping is dropped, and the first output
                                // module is chosen by default, its value string parsed into the
                                // output number.
                                val outputId = (outputItems[0] as KeyValuePair).value
                                activity.selectedOutputNo = outputId?.toInt()
                                activity.setCombKeyFunc(info, keys, KeyforFunctionEnum.operateOutputs.toString())
                            }
                        } else {
                            activity.setCombKeyFunc(info, keys, function)
                        }
                    } else {
                        if (keyType == 1) {
                            selKey = 3
                        }
                        if (function == null) {
                            val selKeyList = info?.SelKeyList
                            if (selKeyList != null && !selKeyList.isEmpty()) {
                                val size = info?.SelKeyList?.size
                                val count = size!!
                                while (index < count) {
                                    val key = info!!.SelKeyList!![index].SelKey.key
                                    // Entries with a null or different key are skipped, and the
                                    // loop stops at the first match, so at most one entry is
                                    // cleared.
                                    if (key == null || key != selKey) {
                                        index++
                                        continue
                                    }
                                    val req = info.SelKeyList!![index].SelKey
                                    if (req != null) {
                                        req.func = ""
                                    }
                                    break
                                }
                            }
                            activity.selectedOutputNo = null
                            activity.saveRemoteCtrl(info)
                        } else if (function == "operateOutputs") {
                            if (outputItems.isEmpty()) {
                                activity.showToast(com.hikvision.hikconnect.axiom2.R.string.ax2_no_relate_output)
                            } else {
                                // The single-key output map is keyed by the key number as text,
                                // for example "3" when keyType is 1.
                                keyOutputMap.remove(selKey.toString())
                                val outputId = (outputItems[0] as KeyValuePair).value
                                activity.selectedOutputNo = outputId?.toInt()
                                activity.setSelKeyFunc(info, selKey, KeyforFunctionEnum.operateOutputs.toString())
                            }
                        } else {
                            activity.setSelKeyFunc(info, selKey, function)
                        }
                    }
                }
            }

            4 -> {
                // Kind 4 sets the repeater packet-loss value. Unlike the interval kinds, it checks
                // the subtitle for null first and ignores the click in that case.
                val activity = target as RepeaterSettingActivity
                val value = (activity.packetLossList[position] as NamedValue).subtitle
                if (value != null) {
                    val presenter = activity.presenter
                    if (presenter != null) {
                        val packetLoss = value.toInt()
                        if (presenter.repeaterInfo != null) {
                            val info = presenter.buildConfigRepeaterInfo()
                            val repeater = info.Repeater
                            if (repeater != null) {
                                repeater.exCommPacketLoss = packetLoss
                            }
                            val id = info.Repeater?.id
                            presenter.setRepeaterConfig(id!!, info, 4)
                        }
                    }
                }
            }

            5 -> {
                // Kind 5 sets the siren heartbeat interval and uses Siren and its id from the
                // built info directly.
                val activity = target as SirenSettingActivity
                val presenter = activity.presenter
                if (presenter != null) {
                    val value = (activity.heartBeatItems[position] as NamedValue).subtitle
                    val interval = value!!.toInt()
                    if (presenter.siren != null) {
                        val info = presenter.createSirenItemInfo()
                        info.Siren.heartBeatInterval = interval
                        presenter.saveSirenConfig(info.Siren.id, info, 16)
                    }
                }
            }

            6 -> {
                // The activity's names: items (the IP / HOST sheet rows ClickDispatcher kind 10 fills), index
                // (the clicked host row), presenter.items (its HttpHostConfig rows), showHttpHosts.
                val activity = target as HttpHostNotificationActivity
                // The picked row's subtitle is compared with AddTypeEnum.IP's type string to
                // choose the address type.
                val value = (activity.items[position] as NamedValue).subtitle
                val ipType = AddTypeEnum.IP
                // Only the IP type value sets IP, and every other value sets HOST on the item at
                // index.
                if (value == ipType.type) {
                    val presenter = activity.presenter
                    val index = activity.index
                    val hostItems = presenter.items
                    (hostItems[index] as HostItem).addType = ipType
                    (presenter.view as HttpHostNotificationActivity).showHttpHosts(hostItems)
                } else {
                    val presenter = activity.presenter
                    val index = activity.index
                    val hostType = AddTypeEnum.HOST
                    val hostItems = presenter.items
                    (hostItems[index] as HostItem).addType = hostType
                    (presenter.view as HttpHostNotificationActivity).showHttpHosts(hostItems)
                }
            }

            else -> {
                // Every other kind is the FTP server-type sheet: the picked row sets
                // addressingFormat and the displayed type, then the address field is reconfigured
                // to match.
                val fragment = target as FTPFragment
                var resp: FTPNotificationResp? = null
                // The fragment's names: optionDialogs (its sheets and their items), addressingFormat (the
                // server type), position / ftpActivity.items (the notification), etServerAdd / tvServerText,
                // defaultKeyListener.
                val sheet: ServerTypeSheet? = fragment.optionDialogs
                val items = sheet?.serverTypeItems
                fragment.addressingFormat = (items!![position] as NamedValue).subtitle
                val viewBinding = fragment.binding!!
                val titles = fragment.optionDialogs?.serverTypeItems
                viewBinding.tvServerType.text = (titles!![position] as NamedValue).title
                val ftpActivity = fragment.ftpActivity
                if (ftpActivity != null) {
                    // The stored notification is read only when position lies inside
                    // ftpActivity.items; otherwise resp stays null and the address field is
                    // emptied.
                    val index = fragment.position
                    val notificationList = ftpActivity.items
                    if (index < notificationList.size) {
                        resp = notificationList[index] as FTPNotificationResp
                    }
                }
                if (fragment.addressingFormat == EHomeServerTypeEnum.IP.type) {
                    // In IP mode, typing is limited to digits and dots and the field shows the
                    // stored IP address. Any other format restores the default key listener and
                    // shows the host name.
                    fragment.binding!!.etServerAdd.keyListener = DigitsKeyListener.getInstance("0123456789.")
                    fragment.binding!!.etServerAdd.setText(resp?.ipAddress ?: "")
                    fragment.binding!!.tvServerText.setText(com.hikvision.hikconnect.axiom2.R.string.kServerAddress)
                } else {
                    fragment.binding!!.etServerAdd.keyListener = fragment.defaultKeyListener
                    fragment.binding!!.etServerAdd.setText(resp?.hostName ?: "")
                    fragment.binding!!.tvServerText.setText(com.hikvision.hikconnect.axiom2.R.string.ax2_DomainName)
                }
            }
        }
    }

    override fun onSelect(index: Int) {
        // Kind 20: the popup index chooses the DDNS port-mapping mode.
        val activity = target as HikDdnsConfigActivity
        // The port-mapping mode popup (kind 20): index 1 is automatic mapping, any other index
        // manual; the port fields and mode text follow.
        activity.mAutomaticMapping = index == 1
        // updatePortFields runs after mAutomaticMapping is set, so the port fields reflect the
        // mode just chosen.
        activity.updatePortFields()
    }
}
