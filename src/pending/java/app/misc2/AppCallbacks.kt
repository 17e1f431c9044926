package app.misc2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.perf.config.RemoteConfigManager
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import hik.business.os.convergence.component.flurry.filter.EventStatisticsAgentDelegate
import analytics.AnalyticsEvent
import ezpm.audio.AudioMixer
import ezpm.navigation3.CipherProvider
import dynamite.ModuleLoadResult
import dynamite.ModuleLoader
import dynamite.ModuleVersionQuery
import ezpm.errors.ApiErrors
import com.google.crypto.tink.subtle.EngineWrapper
import ezpm.animation2.AnimatorProvider
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.intents.IntentHelper
import ezpm.link.LinkSpan
import ezpm.link.LinkSpanFactory
import app.log.Logger2 as Logger
import ezpm.network.OnlineChecker
import app.common.AppPresenter
import app.callback6.ResultHandler2
import io.reactivex.Single
import ezpm.remoteconfig.RemoteConfigSupplier
import ezpm.scale.Halver
import device.mapper.AppSettings
import device.mapper.DigitFilter
import device.mapper.FeatureFlags
import device.mapper.SettingsParser
import ezpm.storage.PreferenceWriter
import audio.stretch.AudioStretcher
import org.nibor.autolink.internal.Scanners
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
import java.nio.ShortBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.math.min
import org.json.JSONObject
import org.nibor.autolink.LinkType

/**
 * Only accept and apply read caseNum. Every other override behaves the same for all instances.
 */
class AppCallbacks : Halver, SettingsParser, EngineWrapper<Any>, CipherProvider, LinkSpanFactory,
    Mapper<Any?, Any?>, OnlineChecker, AudioMixer, Consumer1<Any?>, AudioStretcher,
    RemoteConfigSupplier, ModuleLoader, AnimatorProvider {

    val caseNum: Int

    constructor(caseNum: Int) {
        this.caseNum = caseNum
    }

    /**
     * The rule is not stored. caseNum 2 matches no explicit branch, so accept and apply both take
     * their else paths.
     */
    constructor(rule: DstRule<*, *, *, *>) {
        this.caseNum = 2
    }

    override fun accept(obj0: Any?) {
        when (caseNum) {
            13 -> {
                val result = obj0 as Boolean?
            }
            15 -> {
                // A null argument fails the non-null Throwable cast before anything is logged.
                Logger.debug("AppPresenter", "获取azure灰度失败" + (obj0 as Throwable).toString())
            }
            else -> {
                val result = obj0 as Boolean?
                Logger.debug(
                    "DeviceConfigPresenter",
                    "refreshSADPWithoutClearData 成功"
                )
            }
        }
    }

    override fun apply(obj0: Any?): Any? {
        when (caseNum) {
            8 -> {
                val throwable = obj0 as Throwable?
                val model = SiteDeviceModel()
                // For any error, the fallback is a model with an empty serial.
                model.setDeviceSerial("")
                return model
            }
            9 -> {
                val serial = obj0 as String?
                val bean = CloudRetrofitClient.getInstance().getApi()
                    .getEnAuthenticationPassword(serial).execute().body() as BaseObjectBean<EnAuthenticationBean>?
                return if (bean == null) ApiErrors.singleError("OSCVG000025", "") else Single.just(bean)
            }
            10 -> {
                val bean = obj0 as BaseObjectBean<*>
                return if ("0" == bean.errorCode) Single.just(true)
                else Single.error<Any>(APIException(bean.errorCode, bean.message))
            }
            18 -> {
                val throwable = obj0 as Throwable?
                val questionnaireBean = QuestionnaireBean()
                questionnaireBean.link = ""
                questionnaireBean.type = QuestionnaireEnum.UNKONW.type
                questionnaireBean.title = ""
                // The returned instance is unused. This call runs before ResultHandler2.prefs is
                // read on the next line.
                ResultHandler2.getInstance(App.instance.applicationContext)
                // The popup flag is set to false together with the empty questionnaire, so a
                // failed load does not ask to pop.
                PreferenceWriter.putBoolean(ResultHandler2.prefs, "isNeedPopNewQuestionnaire", false)
                return questionnaireBean
            }
            else -> {
                val bean = obj0 as BaseObjectBean<*>
                // Code "0" emits the data as a SiteListBean, which may be null. Any other code
                // becomes an APIException error.
                return if (bean.errorCode.equals("0")) Single.just(bean.data as SiteListBean?)
                else Single.error<Any>(APIException(bean.errorCode, bean.message))
            }
        }
    }

    override fun isOnline(): Boolean {
        return true
    }

    /**
     * Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
     */
    override fun halve(value: Int) = value / 2

    override fun parseSettings(presenter: AppPresenter, json: JSONObject): AppSettings {
        val version = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandRateDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffDouble = json.optDouble("on_demand_backoff_base", 1.2)
        val stepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60)

        // Without a "session" object, the cap comes from an empty JSONObject, so it is always the
        // default of 8.
        val session: DigitFilter = if (json.has("session")) {
            val jsonSession = json.getJSONObject("session")
            val maxCustomExceptionEvents = jsonSession.optInt("max_custom_exception_events", 8)
            DigitFilter(maxCustomExceptionEvents, 0)
        } else {
            DigitFilter(
                JSONObject().optInt(
                    "max_custom_exception_events",
                    8
                ),
                0
            )
        }
        // "features" is required here. If it is missing, getJSONObject throws JSONException.
        val jsonFeatures = json.getJSONObject("features")
        val collectReports = jsonFeatures.optBoolean("collect_reports", true)
        val collectAnrs = jsonFeatures.optBoolean("collect_anrs", false)
        val collectBuildIds = jsonFeatures.optBoolean("collect_build_ids", false)

        val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)

        // Multiplying by 1000L keeps the arithmetic in Long. With the default of 3600, the expiry
        // is now plus 3,600,000 ms.
        var expiresAt = System.currentTimeMillis() + cacheDuration * 1000L
        if (json.has("expires_at")) {
            // An explicit expires_at replaces the computed expiry completely.
            expiresAt = json.optLong("expires_at")
        }
        return AppSettings(expiresAt, session, featureFlags, onDemandRateDouble, backoffDouble, stepDuration)
    }

    override fun mixAudio(input: ShortBuffer, output: ShortBuffer) {
        // Each output sample uses two input samples, so only half of the remaining input counts
        // toward len.
        val len = min(input.remaining() / 2, output.remaining())

        for (i in 0 until len) {
            // convert signed input to +unsigned
            val a = input.get() + 0x8000
            val b = input.get() + 0x8000

            // parabolic mixing function
            var mix =
                if (a >= 0x8000 && b >= 0x8000)
                    (a + b) * 2 - a * b / 0x8000 - 0xFFFF
                else
                    a * b / 0x8000
            // 0x10000 - 0x8000 would not fit in a short, so this value is clamped to 0xFFFF before
            // the conversion.
            if (mix == 0x10000) mix = 0xFFFF

            // back to signed
            output.put((mix - 0x8000).toShort())
        }
    }

    override fun shutdown() {
    }

    override fun createLink(text: CharSequence, start: Int, end: Int): LinkSpan? {
        // Is this a valid start of corresponding link type?
        val length = 4
        // This tests only the characters at start+1 to start+3. The check on length requires at
        // least one character after the four-character prefix.
        if (start + length >= text.length
            || text[start + 1] != 'w'
            || text[start + 2] != 'w'
            || text[start + 3] != '.'
        ) {
            return null
        }

        // WWW should not be preceded by a dot or in-word char
        if (start != end) {
            val before = text[start - 1]
            if (before == '.'
                || before in 'A'..'Z'
                || before in 'a'..'z'
                || before in '0'..'9'
            ) {
                return null
            }
        }

        val after = start + length
        var dot = Scanners.findUrlEnd(text, after)

        // Require at least one more dot after the "www." prefix
        if (dot != -1) {
            var pointer = dot
            var hasDot = false
            while (--pointer > after) {
                if (text[pointer] == '.') {
                    hasDot = true
                    break
                }
            }
            if (!hasDot) dot = -1
        }
        if (dot == -1) return null

        // The end is exclusive, so the span includes the character at dot.
        return LinkSpan(LinkType.WWW, start, dot + 1)
    }

    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(
            ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.0f),
            ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.0f)
        )
    }

    override fun stretch(src: ShortBuffer, dst: ShortBuffer, rate: Int) {
        // This can only drop samples. A source shorter than the destination is rejected.
        if (src.remaining() < dst.remaining()) throw IllegalArgumentException("Illegal use of CutAudioStretcher")
        val cut = src.remaining() - dst.remaining()
        // The limit is shrunk temporarily so that put copies exactly dst.remaining() samples. With
        // src 100 and dst 80, the first 80 are copied.
        src.limit(src.limit() - cut)
        dst.put(src)
        src.limit(src.limit() + cut)
        // The cut tail is marked consumed, so the next read starts past it. In the example, the
        // last 20 samples are dropped.
        src.position(src.limit())
    }

    override fun get(): Any {
        val manager = RemoteConfigManager.getInstance()
        AppUtils2.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method")
        return manager
    }

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class
    )
    override fun getInstance(transformation: String, provider: Provider?): Any {
        // With a null provider, the default provider lookup is used.
        if (provider == null) {
            return Cipher.getInstance(transformation)
        }
        return Cipher.getInstance(transformation, provider)
    }

    override fun loadModule(
        context: Context,
        moduleName: String,
        versionSource: ModuleVersionQuery
    ): ModuleLoadResult {
        val result = ModuleLoadResult()
        result.localVersion = versionSource.getModuleVersion(context, moduleName)
        result.remoteVersion = versionSource.getModuleVersionChecked(context, moduleName, true)

        // Both versions at 0 gives 0. A tie favours local (-1). Local 3 with remote 5 gives 1.
        result.selectedSource =
            if (result.localVersion == 0 && result.remoteVersion == 0)
        0
        else
        if (result.localVersion >= result.remoteVersion)
            -1
        else
            1

        return result
    }

    /**
     * Shows a tip when the account may not use this feature, otherwise opens it.
     *
     * @param activity the calling activity
     */
    override fun navigate(activity: FragmentActivity) {
        // The free-version check runs first, so a free account sees that tip even if payment is
        // supported.
        if ((LoginServer.getInstance() as LoginServer).installerEntity!!.isFreeVersion) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
        } else if (!(LoginServer.getInstance() as LoginServer).installerEntity!!.isSupportPayment) {
            AppUtils2.showAlertDialog(R.string.kOSCVGNoPermissionContactTips, activity)
        } else {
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
            val intent = IntentHelper.createIntent(context, "context", context, ExtDevSortActivity::class.java)
            intent.putExtra("INTENT_IS_SINGLE_ALARM", false)
            context.startActivity(intent)
        }

        @JvmStatic
        fun applyEventFilter(eventKey: String, param: Map<String, String>?): AnalyticsEvent {
            var newKey = eventKey
            var newMap = param

            // The cast needs a non-null ArrayList, otherwise it throws.
            val list = EventStatisticsAgentDelegate.filterEventList as ArrayList<*>
            for (item in list) {
                val event = item as FilterEvent
                // Every matching entry is applied, so a later match overwrites newKey.
                if (event.key_old == eventKey) {
                    newKey = event.key_new

                    // A new map is created only when the caller passed none. It holds the original
                    // key under the INFO key. If nothing matches, the key and map come back
                    // unchanged.
                    if ("param" == event.event_type && param == null) {
                        val created = HashMap<String, String>()
                        newMap = created
                        created[FlurryAnalysisEnum.INFO.key] = eventKey
                    }
                    Logger.debug(
                        "EventFilter",
                        "eventKey: " + eventKey + ", newKey: " + newKey + ", newMap: " + newMap
                    )
                }
            }
            return AnalyticsEvent(newKey, newMap)
        }
    }

}
