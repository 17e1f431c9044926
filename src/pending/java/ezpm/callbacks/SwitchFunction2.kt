package ezpm.callbacks

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import ezpm.composeui.ComposeNodeHelper
import app.navigation.EntryProvider
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R.string
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.remoteconfig.model.ViewType
import hik.common.os.alarm.ui.offlinenotify.OfflineNotifyPageKt
import java.io.File
import java.util.HashMap
import kotlin.jvm.functions.Function2

/**
 * One class serves many two-argument callbacks. caseIndex picks the body, and text is the single
 * captured value. Each case casts o0 and o1 to the types its caller passes, so a mismatched caller
 * fails with ClassCastException instead of getting null.
 */
class SwitchFunction2(val text: String, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(o0: Any?, o1: Any?): Any? {
        with(text) {
            // Any caseIndex not listed falls through to the else branch and reaches
            // OfflineNotifyPageKt.C rather than failing, so a new case must get its own index
            // before the else.
            return when (caseIndex) {
                // kinds 0-11: Compose material3 (app bar DSL, button group, date input / picker, sheet, snackbar, time picker dialog) text lambdas, merged here by R8; nothing in the program builds them.
                12 -> {
                    // The file path is only used for alarm hosts
                    val viewType = o1 as ViewType
                    val deviceModel: SiteDeviceModel? = AlarmHostRemoteConfigActivity.siteDeviceModel
                    if (viewType == ViewType.AlarmHost) {
                        File(this)
                    } else {
                        null
                    }
                }
                // kind 13: Compose content lambda of HzVoiceInputPictureCard's close icon (HzVoiceInput.kt, source form); nothing builds it.
                14 -> {
                    o0 as String
                    o1 as Boolean
                    // The page reads these keys. qrCode carries text, and success repeats o1, so
                    // the page sees the same outcome that picks the branch below.
                    val routeMap = HashMap<String, Any>()
                    routeMap["isAnimation"] = false
                    routeMap["success"] = o1
                    routeMap["qrCode"] = text
                    val fragmentActivity = AppHelper.getInstance().getCurrentActivity() as FragmentActivity

                    // o1 is the success flag, and o0 is not read. On success the page is opened
                    // first and the current activity is finished afterwards. On failure nothing is
                    // opened.
                    if (o1 == true) {
                        EntryProvider.getFrameEntry().openFlutterPage(
                            fragmentActivity,
                            "disclaimer_page",
                            routeMap
                        )
                        fragmentActivity.finish()
                    } else {
                        // The current activity is looked up again, and the error toast is shown
                        // only when one exists, so a null activity silently drops the message.
                        val activity = AppHelper.getInstance().getCurrentActivity()
                        if (activity != null) {
                            val message = activity.getString(string.kOSCVGInvalidScan)
                            CommonUtils2.showErrorToast(activity, message)
                        }
                    }
                    Unit
                }
                15 -> {
                    o0 as String
                    o1 as String
                    // Nothing happens when there is no current activity. Otherwise it must be a
                    // FragmentActivity, and text, o0 and o1 are passed on to
                    // BusinessViewManager.processResetDevicePassword (the device password reset).
                    val activityContext = AppHelper.getInstance().getCurrentActivity()
                    if (activityContext != null) {
                        BusinessViewManager.processResetDevicePassword(activityContext as FragmentActivity, text, o0, o1)
                    }
                    Unit
                }
                16 -> {
                    o0 as Composer
                    o1 as Int
                    // Same skip rule as case 13: low two bits equal to 2 allow skipping, and bit 0
                    // forces execution.
                    if (o0.shouldExecute((o1 and 3) != 2, o1 and 1)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                -1800732162, o1, -1,
                                "hik.business.os.aichatComposeui.custom.SuggestionCardContent.<anonymous>.<anonymous>.<anonymous> (SuggestionCardRenderer.kt:72)"
                            )
                        }
                        // Modifier order matters here: fillMaxWidth, then background, then
                        // padding. The colour therefore covers the full width including the
                        // padding, and the text sits 10dp in horizontally and 8dp vertically.
                        val modifierFillMax = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                        val colorObj = Color(4294507260L)
                        val backgroundModifier = BackgroundKt.`background_bw27NRU$default`(
                            modifierFillMax, colorObj, null, 2, null
                        )
                        val paddingModifier = PaddingKt.padding_VpY3zN4(
                            backgroundModifier,
                            Dp(10.toFloat()),
                            Dp(8.toFloat())
                        )
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                            Arrangement.INSTANCE.getStart(),
                            Alignment.Companion.getTop(),
                            o0, 0
                        )
                        // Inlined Row layout node
                        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(o0, 0).hashCode()
                        val localMap = o0.getCurrentCompositionLocalMap()
                        val materializedModifier = ComposedModifierKt.materializeModifier(o0, paddingModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val nodeConstructor = nodeCompanion.getConstructor()
                        // A layout node can only be emitted through an applier. Without one this
                        // throws before any node is started.
                        if (o0.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // startReusableNode must be matched by endNode below. createNode runs on
                        // first composition, and useNode reuses the existing node on
                        // recomposition.
                        o0.startReusableNode()
                        if (o0.getInserting()) {
                            o0.createNode(nodeConstructor)
                        } else {
                            o0.useNode()
                        }
                        val updater = Updater.constructor_impl(o0)
                        // Measure policy and composition locals are applied before the modifier
                        // and key hash, all through the same updater for this node.
                        ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, updater, rowMeasurePolicy, updater, localMap)
                        Updater.set_impl_2(
                            updater,
                            materializedModifier,
                            ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, updater, compositeKeyHash, updater)
                        )
                        val rowScope = RowScopeInstance.INSTANCE
                        val bodyMedium = MaterialTheme.INSTANCE.getTypography(o0, MaterialTheme.`$stable`).getBodyMedium()
                        val l1 = Color(4280110808L)
                        // The last int is the defaults bitmask, where a cleared bit means that
                        // argument is supplied. 131066 clears bits 0 and 2 for text and color.
                        // Case 17 passes 131002, which also clears bit 6 for fontWeight.
                        TextKt.Text_Nvy7gAk(
                            text,
                            null,
                            l1,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            bodyMedium,
                            o0, 384, 0, 131066
                        )
                        // Closes the node opened by startReusableNode. The text above is its only
                        // child.
                        o0.endNode()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        o0.skipToGroupEnd()
                    }
                    Unit
                }
                17 -> {
                    o0 as Composer
                    o1 as Int
                    if (o0.shouldExecute((o1 and 3) != 2, o1 and 1)) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                2034721704, o1, -1,
                                "hik.business.os.aichatComposeui.custom.SuggestionCardContent.<anonymous>.<anonymous>.<anonymous> (SuggestionCardRenderer.kt:105)"
                            )
                        }
                        // Same layout as case 16 except the arrangement is centred, the padding is
                        // 12dp by 10dp and the text weight is semibold.
                        val colorObj = Color(4293916415L)
                        val modifierFillMax = SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null)
                        val backgroundModifier = BackgroundKt.`background_bw27NRU$default`(
                            modifierFillMax, colorObj, null, 2, null
                        )
                        val paddingModifier = PaddingKt.padding_VpY3zN4(
                            backgroundModifier,
                            Dp(12.toFloat()),
                            Dp(10.toFloat())
                        )
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                            Arrangement.INSTANCE.getCenter(),
                            Alignment.Companion.getTop(),
                            o0, 6
                        )
                        // Inlined Row layout node
                        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(o0, 0).hashCode()
                        val localMap = o0.getCurrentCompositionLocalMap()
                        val materializedModifier = ComposedModifierKt.materializeModifier(o0, paddingModifier)
                        val nodeCompanion = ComposeUiNode.Companion
                        val nodeConstructor = nodeCompanion.getConstructor()
                        if (o0.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        o0.startReusableNode()
                        if (o0.getInserting()) {
                            o0.createNode(nodeConstructor)
                        } else {
                            o0.useNode()
                        }
                        val updater = Updater.constructor_impl(o0)
                        ComposeNodeHelper.applyMeasurePolicy(nodeCompanion, updater, rowMeasurePolicy, updater, localMap)
                        Updater.set_impl_2(
                            updater,
                            materializedModifier,
                            ComposeNodeHelper.applyCompositeKeyHash(nodeCompanion, updater, compositeKeyHash, updater)
                        )
                        val rowScope = RowScopeInstance.INSTANCE
                        val bodyMedium2 = MaterialTheme.INSTANCE.getTypography(o0, MaterialTheme.`$stable`).getBodyMedium()
                        val darkColor = Color(4280110808L)
                        val fontWeight = FontWeight.Companion.getSemiBold()
                        TextKt.Text_Nvy7gAk(
                            text,
                            null,
                            darkColor,
                            null,
                            0L,
                            null,
                            fontWeight,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            bodyMedium2,
                            o0, 1573248, 0, 131002
                        )
                        // Must pair with startReusableNode above, or the node tree is left open.
                        o0.endNode()
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        o0.skipToGroupEnd()
                    }
                    Unit
                }
                else -> {
                    o0 as Composer
                    o1 as Int
                    OfflineNotifyPageKt.C(this, o0, o1)
                }
            }
        }
    }
}
