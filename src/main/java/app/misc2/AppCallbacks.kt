/*
 * Bundles several callbacks behind the Mapper, Consumer1 and navigate entry points, with caseNum
 * choosing which branch accept and apply take. apply turns API responses into RxJava Singles or
 * fallback beans, and accept only logs outcomes. navigate decides, from the logged-in installer's
 * flags, whether to show a tip or open the service market. The companion launches the
 * extension-device sort screen and rewrites analytics event keys through the configured filter
 * list.
 */
package app.misc2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import hik.business.os.convergence.component.flurry.filter.EventStatisticsAgentDelegate
import analytics.AnalyticsEvent
import ezpm.navigation3.CipherProvider
import ezpm.errors.ApiErrors
import app.functional.Consumer1
import app.functional.Mapper
import app.log.Logger2
import app.callback6.ResultHandler2
import io.reactivex.Single
import util.PreferenceUtils as PreferenceWriter
import ezpm.dst.DstRule
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.filter.FilterEvent
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.EnAuthenticationBean
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.bean.SiteListBean
import hik.pm.business.hppfoundation.error.APIException

/**
 * The same caseNum drives both accept and apply. An unlisted number falls into each method's else
 * branch, so one instance can act differently through each interface.
 */
class AppCallbacks : CipherProvider,
    Mapper<Any?, Any?>, Consumer1<Any?> {
    // parseSettings (Firebase Crashlytics' settings JSON transform), getInstance (Tink's EngineWrapper.TCipher), createLink (autolink's
    // WWW scanner), stretch (Transcoder's CutAudioStretcher), get (Firebase Performance's RemoteConfigManager provider), loadModule
    // (GMS DynamiteModule's version policy) and createAnimators (BRVAH's scale-in animation): those libraries' own code, merged here
    // by R8; nothing in the program builds AppCallbacks for those roles (its builders pass 9, 10, 18 as Rx functions, 12 as the
    // coil-copy network observer of MemoryCallbacks, 16 for navigate).

    val caseNum: Int

    constructor(caseNum: Int) {
        this.caseNum = caseNum
    }

    /**
     * The rule argument is ignored and caseNum is fixed to 2. With 2, accept logs SADP refresh
     * success and apply maps a site-list response.
     */
    constructor(rule: DstRule<*, *, *, *>) {
        this.caseNum = 2
    }

    override fun accept(obj0: Any?) {
        when (caseNum) {
            13 -> {
                // The result is cast without any action, and nothing is logged.
                val result = obj0 as Boolean?
            }
            15 -> {
                // A null argument throws at the cast before logging; toString includes the
                // exception class and message.
                Logger2.debug("AppPresenter", "获取azure灰度失败" + (obj0 as Throwable).toString())
            }
            else -> {
                // Logs success whatever the Boolean holds, including false or null.
                val result = obj0 as Boolean?
                Logger2.debug(
                    "DeviceConfigPresenter",
                    "refreshSADPWithoutClearData 成功"
                )
            }
        }
    }

    override fun apply(obj0: Any?): Any? {
        when (caseNum) {
            8 -> {
                // Any error is replaced by a SiteDeviceModel with an empty serial, so the stream
                // emits a placeholder instead of failing.
                val throwable = obj0 as Throwable?
                val model = SiteDeviceModel()
                model.setDeviceSerial("")
                return model
            }
            9 -> {
                // execute() runs the request synchronously on the calling thread, so this must not
                // run on the Android main thread. Retrofit's body() is null for an unsuccessful
                // response, which becomes an error Single with code "OSCVG000025". An IOException
                // from execute propagates out of apply.
                val serial = obj0 as String?
                val bean = CloudRetrofitClient.getInstance().getApi()
                    .getEnAuthenticationPassword(serial).execute().body() as BaseObjectBean<EnAuthenticationBean>?
                return if (bean == null) ApiErrors.singleError("OSCVG000025", "") else Single.just(bean)
            }
            10 -> {
                val bean = obj0 as BaseObjectBean<*>
                // Code "0" gives Single(true), and every other code, including null, gives an
                // error Single carrying the code and message.
                return if ("0" == bean.errorCode) Single.just(true)
                else Single.error<Any>(APIException(bean.errorCode, bean.message))
            }
            18 -> {
                // On failure, returns a questionnaire with empty link and title and the UNKONW
                // type, and stores false for isNeedPopNewQuestionnaire. getInstance is called
                // before ResultHandler2.prefs is read for that write.
                val throwable = obj0 as Throwable?
                val questionnaireBean = QuestionnaireBean()
                questionnaireBean.link = ""
                questionnaireBean.type = QuestionnaireEnum.UNKONW.type
                questionnaireBean.title = ""
                ResultHandler2.getInstance(App.instance.applicationContext)
                PreferenceWriter.putBoolean(ResultHandler2.prefs, "isNeedPopNewQuestionnaire", false)
                return questionnaireBean
            }
            else -> {
                val bean = obj0 as BaseObjectBean<*>
                // The cast to SiteListBean? lets a null payload through as a null emission.
                return if (bean.errorCode.equals("0")) Single.just(bean.data as SiteListBean?)
                else Single.error<Any>(APIException(bean.errorCode, bean.message))
            }
        }
    }

    // isOnline / shutdown (coil's EmptyNetworkObserver) and halve / mixAudio (Transcoder's DownMixAudioRemixer), with their
    // OnlineChecker, AudioMixer and Halver supertypes: those libraries' own code, merged here by R8; their only builder is
    // MemoryCallbacks, itself an uncalled copy of coil's SystemCallbacks.

    /**
     * Shows a tip when the account may not use this feature, otherwise opens it.
     *
     * @param activity the calling activity
     */
    override fun navigate(activity: FragmentActivity) {
        // installerEntity!! throws when no installer is set. The free-version check comes first,
        // so a free account gets the unsupported tip even when it supports payment.
        if (LoginServer.getInstance().installerEntity!!.isFreeVersion) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
        } else if (!LoginServer.getInstance().installerEntity!!.isSupportPayment) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNoPermissionContactTips, activity)
        } else {
            // Only accounts that are not free and do support payment reach the service market.
            BusinessViewManager.openServiceMarket(activity)
        }
    }

    companion object {
        @JvmField
        var instance: AppCallbacks? = null

        /**
         * 进入扩展设备页面
         */
        @JvmStatic
        fun startExtDevSort(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
            val intent = Intent(context, ExtDevSortActivity::class.java)
            intent.putExtra("INTENT_IS_SINGLE_ALARM", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun applyEventFilter(eventKey: String, param: Map<String, String>?): AnalyticsEvent {
            var newKey = eventKey
            var newMap = param

            // Throws if the filter list is not an ArrayList or holds anything other than
            // FilterEvent.
            val list = EventStatisticsAgentDelegate.filterEventList as ArrayList<*>
            for (item in list) {
                val event = item as FilterEvent
                if (event.key_old == eventKey) {
                    newKey = event.key_new

                    // The check uses the caller's param, not newMap, so a later matching filter
                    // builds a new map again. A non-null map passes through untouched.
                    if ("param" == event.event_type && param == null) {
                        val created = HashMap<String, String>()
                        newMap = created
                        created[FlurryAnalysisEnum.INFO.key] = eventKey
                    }
                    Logger2.debug(
                        "EventFilter",
                        "eventKey: " + eventKey + ", newKey: " + newKey + ", newMap: " + newMap
                    )
                }
            }
            return AnalyticsEvent(newKey, newMap)
        }
    }

}
