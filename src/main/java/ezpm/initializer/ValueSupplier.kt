package ezpm.initializer

import android.media.AudioManager
import com.hikvision.audio.AudioEngine
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import analytics.FilterEventListTypeToken
import analytics.StringListTypeToken
import ezpm.service.ServiceLocator
import ezpm.util6.GsonUtils
import hik.business.os.convergence.app.App
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField

/**
 * Supplies a value chosen by entryIndex without any target. An index without a branch here
 * throws.
 */
class ValueSupplier(val entryIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (entryIndex) {
            // indices 0-3: their bodies stand inline in the `by lazy` initializers of SmartScenePresenter / WizardStepThreeActivity / WizardStepThreePresenter (kmpDependencies) and ApConfigInfoHelper (isHCPLts); nothing builds them
            // index 4: ApConfigInfoHelper.getNullInteger, written against another version of ApConfigInfoHelper (the current one holds no such member); nothing builds it
            // indices 5-7: their bodies stand inline in Utils' `by lazy` date formats (dataFormat, monthFormat, dayFormat); nothing builds them
            8 -> return AudioEngine(2)
            9 -> return AudioEngine(1)
            // Both casts are non-null, so a missing Axiom2Service or audio service throws instead
            // of returning null.
            10 -> return (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).context.getSystemService("audio") as AudioManager
            // indices 11-13: their bodies stand inline in DateUtils' `by lazy` formats (timeFormat, playStreamDateFormat, playStreamShowDateFormat); nothing builds them
            // index 14: its body (no-op) stands inline in OSVPPresetPresenter.completePresetMenuLoading's default `block: () -> Unit = {}`; nothing builds it
            // The time is read at each invoke, not when the supplier is created.
            15 -> return System.currentTimeMillis()
            // The asset is opened on every call, and use closes the reader even when parsing
            // throws. A missing asset or bad JSON propagates to the caller. The type token fixes
            // the element type.
            16 -> return App.sInstance!!.assets.open("analysis_event_matchup.json").bufferedReader().use { GsonUtils.GSON.fromJson<ArrayList<*>>(it, FilterEventListTypeToken().type) }
            17 -> return App.sInstance!!.assets.open("analysis_event_delete.json").bufferedReader().use { GsonUtils.GSON.fromJson<ArrayList<*>>(it, StringListTypeToken().type) }
            18 -> return DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
            // Minutes are printed only if non-zero, and seconds only if non-zero, with no colon.
            // For example, +05:30 prints "+0530", +05:00 prints "+05", and a zero offset prints
            // "Z".
            19 -> return DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHmmss", "Z").toFormatter()
            // Hour and minute are always printed, with no colon. For example, +05:30 prints
            // "+0530", and a zero offset prints "+0000".
            20 -> return DateTimeFormatterBuilder().parseCaseInsensitive().appendOffset("+HHMM", "+0000").toFormatter()
            // The year takes 4 to 10 digits and gains a sign only beyond 4 digits. For example,
            // year 12345 with month 7 prints "+12345-07".
            21 -> return DateTimeFormatterBuilder().parseCaseInsensitive().appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD).appendLiteral('-').appendValue(ChronoField.MONTH_OF_YEAR, 2).toFormatter()
            // index 22: a new ezpm.provider.ObjectFactory, written against another version of its host (ObjectFactory in no file); nothing builds it
            // indices 23-28 and else: kotlinx-serialization's generated child-serializer lazies of the @Serializable otap DTOs (AccessControlBasicInfo, AccessControlStatus, AddCardAsyncRespDto, ArmRespDto, AutoArmAndDisarmItemDto; the plugin writes them again), merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("ValueSupplier: unknown index $entryIndex")
        }
    }
}
