/*
 * A Java-callable singleton of static helpers: it shows XPopup dialogs, starts the user upgrade
 * screen with intent extras, builds lazy readers for activity extras and fragment arguments, runs
 * bounds and length checks, maps small values, sends a points request toward Flutter, wires the
 * maintain-service include, and reads theme tokens. Most helpers are stateless and finish within
 * one call. The two nullable fields hold state shared across the process. requestPointTask also
 * writes shared state in GainPointTask before it sends the request. bindMaintainServiceInfo
 * installs the root click listener, and includeMaintainServiceInfoOn later clears it.
 */
package ezpm.util4

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.commonwidget.compose.core.theme.HzProductLine
import com.lxj.xpopup.XPopup
import app.voiceinput.ActionDispatcher
import ezpm.tokens.AppColors
import ezpm.tokens.ButtonSemanticColorTokens
import ezpm.tokens.ComponentTokens
import ezpm.tokens.LocalComponentTokens
import io.ktor.http.HttpMethod
import app.titlebar.click.TaggedFactory
import ezpm.sitedetail2.TrialExpiredClickListener
import ezpm.button.HzTertiaryButtonDecoration
import ezpm.theme2.ThemeColors
import ezpm.strings.StringUtils
import org.koin.core.context.GlobalContext
import org.koin.core.KoinApplication
import ezpm.uiactions.ViewClickDispatcher
import app.args.FragmentArgumentGetter
import app.args.IntentExtraGetter
import app.device.dispatch.ValuesAdapter
import app.di.params.ParameterHolder
import app.navigation.EntryProvider
import app.parcel.sha256Hex
import ezpm.state.StateHolder
import ezpm.store.Store
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.databinding.IncludeMaintainServiceInfoBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.UpgradeSuccessDialog
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.device.add.manual.DeviceConfigPop
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.feature.pointtask.manager.GainPointTask
import hik.hpc.webview.arouter.CommonService
import hik.hpc.webview.common.BaseActivity

object AppHelpers {

@JvmField
var stateHolder: StateHolder? = null

@JvmField
var store: Store? = null

@JvmStatic
fun toArgList(vararg parameters: Any?): ParameterHolder {
    // toMutableList copies the vararg array into a new list, so null entries and a zero-length
    // call are both kept as given.
    return ParameterHolder(
        parameters.toMutableList(),
    )
}

// broadcastToReceivers: ShortcutBadger's explicit badge broadcast, copied here by the shrinker; nothing calls it.

@JvmStatic
fun showUpgradeSuccessDialog(
    context: Activity,
    email: String?,
    callback: TaggedFactory?
): UpgradeSuccessDialog {
    // The click callback and email are set on the dialog before it is shown. A null callback makes
    // the click do nothing.
    val dialog = UpgradeSuccessDialog(context)
    dialog.onClick = { callback?.invoke() }
    dialog.email = email
    val builder = XPopup.Builder(context)
    builder.enableDrag(false)
    builder.isDestroyOnDismiss(true)
    builder.dismissOnBackPressed(false)
    builder.dismissOnTouchOutside(false)
    // asCustom hands the builder's settings to the popup, so every builder call must come before
    // it and before show(). Drag, back press and outside touch are all disabled, so the dialog
    // closes only through its own handling.
    builder.asCustom(dialog)
    dialog.show()
    return dialog
}

@JvmStatic
fun showDeviceConfigPop(
    context: Activity,
    showAmazonBLeConfig: Boolean,
    onClick: Function1<Any?, Unit>
) {
    // Unlike the upgrade dialog, this popup closes on an outside touch and has no status bar
    // shadow.
    val builder = XPopup.Builder(context)
    builder.enableDrag(false)
    builder.hasStatusBarShadow(false)
    builder.isDestroyOnDismiss(true)
    builder.dismissOnTouchOutside(true)
    val pop = DeviceConfigPop(context)
    pop.activeItemHidden = showAmazonBLeConfig
    pop.resultCallback = onClick
    builder.asCustom(pop)
    pop.show()
}

@JvmStatic
fun startAutoLoginUpgrade(context: Activity, userMergeStrategy: Int, country: String) {
    // This and the two launchers below start the same activity and differ only in the displayForm
    // value and the extras sent with it. Starting from an Activity context needs no new-task flag.
    val intent = Intent(context, UserUpgradeActivity::class.java)
    val bundle = Bundle().apply {
        putInt("displayForm", DisplayForm.AUTO_LOGIN_UPGRADE_BY_USER.value)
        putInt("userMergeStrategy", userMergeStrategy)
        putString("country", country)
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

@JvmStatic
fun startReloginUpgrade(context: Activity, userMergeStrategy: Int, country: String) {
    val intent = Intent(context, UserUpgradeActivity::class.java)
    val bundle = Bundle().apply {
        putInt("displayForm", DisplayForm.AUTO_LOGIN_UPGRADE_RELOGIN.value)
        putInt("userMergeStrategy", userMergeStrategy)
        putString("country", country)
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

@JvmStatic
fun startForceUpgrade(context: Activity, companyInfos: ArrayList<out Parcelable>) {
    // The force variant sends no userMergeStrategy or country. It pins both login flags to false.
    val intent = Intent(context, UserUpgradeActivity::class.java)
    val bundle = Bundle().apply {
        putParcelableArrayList("companyInfo", companyInfos)
        putInt("displayForm", DisplayForm.FORCE_UPGRADE.value)
        putBoolean("hikIdRegister", false)
        putBoolean("fromHidIdLogin", false)
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Koin's global start: under GlobalContext's lock it refuses a second start
 * (KoinApplicationAlreadyStartedException), registers the application before appDeclaration
 * runs, fills it, and creates the eager instances.
 */
@JvmStatic
fun startKoinApp(
    appDeclaration: KoinApplication.() -> Unit
) {
    GlobalContext.startKoin(appDeclaration)
}

// The extras and arguments below are read once, on the delegated property's first read.
@JvmStatic
@Suppress("UNCHECKED_CAST")
fun <T> provideActivityExtra(activity: HPCRootActivity, key: String): Lazy<T> = lazy {
    // The lazy block runs once on the first read and caches the result. Because T is erased, the
    // cast is unchecked: a wrong type fails with ClassCastException where the value is used, not
    // here.
    ActionDispatcher(16, activity, key).invoke() as T
}

@JvmStatic
@Suppress("UNCHECKED_CAST")
fun <T> AddDeviceSuccessFragment.provideFragmentExtra(key: String): Lazy<T> = lazy {
    // This reader and provideFragmentArg build the same getter and differ only in its third
    // argument, 1 here and 0 there.
    FragmentArgumentGetter(this, key, 1).invoke() as T
}

@JvmStatic
@Suppress("UNCHECKED_CAST")
fun <T> AddDeviceSuccessFragment.provideFragmentArg(key: String): Lazy<T> = lazy {
    FragmentArgumentGetter(this, key, 0).invoke() as T
}

// formatWithZeroText / formatWithAlternatives / formatDefault / appendChar: kotlinx-datetime's DateTimeFormatBuilder helpers (optional, alternativeParsing, char), copied here by the shrinker; nothing calls them.

// appendAllEntries / copyUrlBuilder: Ktor's StringValuesBuilder.appendAll and URLBuilder.takeFrom(URLBuilder), copied here by the shrinker; nothing calls them.

/**
 * Skipped when expected is null or negative, or for a HEAD request. Otherwise expected 10
 * with 8 received throws IllegalStateException.
 */
@JvmStatic
fun checkContentLength(expected: Long?, realLength: Long, method: HttpMethod) {
    // A negative expected length, such as -1, skips the check just as null does.
    if (expected != null && expected >= 0 && method != HttpMethod.Head) {
        check(expected == realLength) {
            "Content-Length mismatch: expected $expected bytes, but received $realLength bytes"
        }
    }
}

@JvmStatic
fun checkElementIndex(index: Int, size: Int) {
    // The valid range is 0 until size. For example, index 3 with size 3 throws "index: 3, size:
    // 3", and any index throws when size is 0.
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(StringUtils.concat("index: ", index, ", size: ", size))
    }
}

// checkPositionIndex: the Kotlin standard library's AbstractList index check, copied here by the shrinker; nothing calls it.

@JvmStatic
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Bounds are checked before order. So from 5, to 2, size 4 passes the bounds and throws
    // IllegalArgumentException, while from -1, to -2 throws IndexOutOfBoundsException first. Equal
    // indexes, such as 2 and 2, give an empty range and pass.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException(
            StringUtils.concat("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: ", size)
        )
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException(StringUtils.concat("fromIndex: ", fromIndex, " > toIndex: ", toIndex))
    }
}

@JvmStatic
fun orDashIfBlank(field: String?): String {
    // Null, empty and whitespace-only input all give "--". In the else branch the isNullOrBlank
    // contract smart-casts field to non-null.
    return if (field.isNullOrBlank()) {
        "--"
    } else {
        field
    }
}

@JvmStatic
fun toFeedbackValue(integer: Int?): AssistantFeedbackValue {
    // Null and any value other than 0 or 1, such as 2, map to None.
    return when (integer) {
        1 -> AssistantFeedbackValue.Liked
        0 -> AssistantFeedbackValue.Disliked
        else -> AssistantFeedbackValue.None
    }
}

// setUrlBuilderFrom: Ktor's URLBuilder.takeFrom(Url), copied here by the shrinker; nothing calls it.

// createHttpClient: Ktor's HttpClient(engineFactory, block), copied here by the shrinker; nothing calls it.

// hostAndPort: Ktor's Url.hostWithPort, copied here by the shrinker; nothing calls it.

@JvmStatic
fun isRetryableError(errorCode: String): Boolean {
    val errorCodes = ArrayList<String>()
    errorCodes.add("20013")
    errorCodes.add("20017")
    errorCodes.add("70031")
    errorCodes.add("20022")
    errorCodes.add("20024")
    // Matching is by substring, not equality. "E20017-x" returns true, and an empty errorCode
    // returns false.
    errorCodes.forEach {
        if (errorCode.contains(it)) {
            return true
        }
    }
    return false
}

@JvmStatic
fun requestPointTask(activity: FragmentActivity, businessId: String) {
    // Math.random() is in [0, 1), so this yields 1000 to 9999. The sequence is the current millis
    // followed by four digits.
    val random = (1000 + Math.random() * (9999 - 1000 + 1)).toInt()
    val sequence = "${System.currentTimeMillis()}$random"
    // A null hash ends the call before any shared state is touched or any request is sent.
    val sha256 = sha256Hex(sequence) ?: return
    // The hash is added to the task set and the activity is mapped to it before the request
    // leaves. The same hash travels as the request's "sequence".
    GainPointTask.tasks.add(sha256)
    GainPointTask.source = businessId
    GainPointTask.taskMap.put(sha256, activity)
    val param = mapOf("businessId" to businessId, "type" to 0)
    val methodChannelData = mapOf(
        "name" to "getExpectedPoints",
        "sequence" to sha256,
        "params" to param
    )

    EntryProvider.getNativeToFlutterEntry().pointsServiceRequest(methodChannelData)
}

@JvmStatic
@Suppress("UNCHECKED_CAST")
fun <T> provideActivityArg(activity: AppCompatActivity, key: String): Lazy<T> = lazy {
    IntentExtraGetter(activity, key, 0).invoke() as T
}

// Reads the value stored under the "HC_TYPE" key.
@JvmStatic
fun hik.business.os.convergence.component.mvp.BaseActivity.provideHcTypeExtra(): Lazy<Int> = lazy {
    // Gives 0 when the intent has no "HC_TYPE" extra.
    intent.getIntExtra("HC_TYPE", 0)
}

@JvmStatic
fun IncludeMaintainServiceInfoBinding.bindMaintainServiceInfo(
    activity: FragmentActivity,
    onShow: Runnable,
    mode: Int,
    devicesString: ArrayList<Pair<String, String>>,
    getAllAction: Consumer<in List<String>>
) {
    // A null installer entity throws NullPointerException at the check below. By then the info
    // listener is already set, but the root listener is not.
    val validUtil = LoginServer.getInstance().getInstallerEntity()
    info.setOnClickListener(ViewClickDispatcher(activity, 3))
    if (!validUtil!!.isAuthenticated) {
        // Only visibility changes. The click listener set just above stays attached while the view
        // is gone.
        info.visibility = View.GONE
    }
    root.setOnClickListener(
        TrialExpiredClickListener(
            onShow,
            validUtil,
            activity,
            mode,
            devicesString,
            getAllAction
        )
    )
}

@JvmStatic
fun IncludeMaintainServiceInfoBinding.includeMaintainServiceInfoOn() {
    // Clears the root listener set by bindMaintainServiceInfo. The info view's listener is left as
    // it was.
    root.setOnClickListener(null)
    getCompletedInfo.visibility = View.VISIBLE
}

// parseUrl / encodedPathAndQuery / buildUrl: Ktor's Url(String), Url.encodedPathAndQuery and URLBuilder.build(), copied here by the shrinker; nothing calls them.

@JvmStatic
fun getCommonService(): CommonService {
    // If the held value is not a CommonService, the cast throws ClassCastException.
    return BaseActivity.commonService.value as CommonService
}

// Cookie.matches: Ktor's HttpCookies cookie-to-URL match, copied here by the shrinker; nothing calls it.

@Composable
@JvmStatic
fun tertiaryButtonColors(): ButtonSemanticColorTokens {
    // Reading a CompositionLocal only works during composition. It also makes the caller recompose
    // when different tokens are provided.
    val tokens: ComponentTokens = LocalComponentTokens.current
    return tokens.colors.button.tertiary
}

@JvmStatic
fun getProductColors(productLine: HzProductLine): AppColors {
    val theme = ThemeColors.themeMap
    // The result is always resolved in light mode, whatever the device theme is.
    return ThemeColors.resolveColors(productLine, ColorResolutionMode.light)
}

@JvmStatic
fun defaultButtonConfig(): HzTertiaryButtonDecoration {
    // Each call builds a new decoration with its default settings.
    return HzTertiaryButtonDecoration()
}
}
