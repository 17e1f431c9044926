/*
 * One two-argument callable that stands for four composable bodies, chosen by the selector the
 * constructor sets. Each of the four constructors takes its six captured values in its own order,
 * stores them in arg0 to arg5 with the Boolean always in arg3, and sets a selector from 0 to 3.
 * invoke gets a Composer and changed flags. Selectors 0, 2 and 3 pass the captured values, the
 * composer and the flags on to one composable function each. Selector 1 builds a toast host
 * inline: a full-size Box holding the caller's content, an optional overlay that catches taps, and
 * an AnimatedContent that switches on the current toast.
 */
@file:Suppress("UNCHECKED_CAST")

package ezpm.callbacks

import android.content.Context
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.MenuKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.window.PopupPositionProvider
import ezpm.content.ToastContentLambda
import ezpm.lambdas.SelectorFunction1
import ezpm.nodes.NodeSetters
import kotlinx.coroutines.CoroutineScope
import app.toast.PointerTapHandler
import app.toast.ToastManager
import app.toast.ToastRequest
import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt
import hik.common.os.alarm.geofence.viewmodel.GeofenceSettingViewModel
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter

class SwitchLambda2 : (Any?, Any?) -> Any? {
    /**
     * Only the values 0 to 3 are ever set. The else branch in invoke serves 3 and any other value.
     */
    @JvmField val selector: Int
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Boolean
    @JvmField val arg4: Any?
    @JvmField val arg5: Any?

    constructor(
        arg2: BasicTooltipState?,
        arg4: PopupPositionProvider?,
        arg5: CoroutineScope?,
        arg3: Boolean,
        arg0: Function2<*, *, *>?,
        arg1: Function2<*, *, *>?
    ) {
        // Parameter order differs from slot order: the tooltip state comes first but is stored in
        // arg2. invoke reads each value back from the slot it was stored in.
        selector = 3
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
        this.arg3 = arg3
        this.arg0 = arg0
        this.arg1 = arg1
    }

    constructor(
        arg0: Modifier?,
        arg1: Function3<*, *, *, *>?,
        arg3: Boolean,
        arg2: ToastRequest?,
        arg4: Alignment?,
        arg5: ToastManager?
    ) {
        selector = 1
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
        this.arg4 = arg4
        this.arg5 = arg5
    }

    constructor(
        arg0: String?,
        arg1: State<*>?,
        arg2: Context?,
        arg3: Boolean,
        arg4: GeofenceSettingViewModel?,
        arg5: GeofenceStatisticReporter?
    ) {
        selector = 2
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.arg4 = arg4
        this.arg5 = arg5
    }

    constructor(
        arg0: Function2<*, *, *>?,
        arg4: MenuItemColors?,
        arg3: Boolean,
        arg1: Function2<*, *, *>?,
        arg5: RowScopeInstance?,
        arg2: Function2<*, *, *>?
    ) {
        selector = 0
        this.arg0 = arg0
        this.arg4 = arg4
        this.arg3 = arg3
        this.arg1 = arg1
        this.arg5 = arg5
        this.arg2 = arg2
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (selector) {
            0 -> {
                // Receives the values in the same order the selector 0 constructor took them,
                // followed by the composer and flags.
                MenuKt.k(
                    arg0 as Function2<*, *, *>?,
                    arg4 as MenuItemColors?,
                    arg3,
                    arg1 as Function2<*, *, *>?,
                    arg5 as RowScope?,
                    arg2 as Function2<*, *, *>?,
                    p1 as Composer?,
                    p2 as Int
                )
            }

            1 -> {
                // Modifier and alignment are cast as non-null, so a null in arg0 or arg4 throws
                // here. The toast and the manager may be null.
                val modifier = arg0 as Modifier
                val content = arg1 as Function3<Any?, Any?, Any?, Any?>
                val toast = arg2 as ToastRequest?
                val alignment = arg4 as Alignment
                val toastManager = arg5 as ToastManager?
                val composer = p1 as Composer
                val changed = p2 as Int
                // Composes unless the parameters are unchanged (changed & 3 == 2) and the composer
                // can skip.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2100212931, changed, -1,
                            "com.hikvision.commonwidget.compose.controls.toast.HzToastHost.<anonymous> (HzToast.kt:659)"
                        )
                    }
                    // Stays null when there is no toast, so the overlay's pointerInput is then
                    // keyed on null.
                    var pointerKey: Long? = null
                    val boxModifier = modifier.fillMaxSize()
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(boxModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val constructor = nodeCompanion.Constructor
                    // Creating a UI node needs an applier, so a missing one is reported before the
                    // node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // host Box node around the content and the toast
                    composer.startReusableNode()
                    // A new node is created on first insertion; on recomposition the existing node
                    // is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.constructor_impl(composer)
                    // Writes the measure policy, composition locals, materialized modifier and key
                    // hash onto the host node through its updater.
                    NodeSetters.applyPolicyAndLocals(nodeCompanion, nodeComposer, policy, nodeComposer, localMap)
                    Updater.set_impl_2(
                        nodeComposer, materialized,
                        NodeSetters.keyHashSetter(nodeCompanion, nodeComposer, keyHash, nodeComposer)
                    )
                    val scope: BoxScope = BoxScopeInstance.INSTANCE
                    // The content is emitted first, so the overlay and the toast, which come later
                    // in the same Box, sit above it.
                    content.invoke(scope, composer, 6)
                    // Both branches open a replace group with a different key, so turning arg3 on
                    // or off replaces the group instead of misaligning slots.
                    if (arg3) {
                        composer.startReplaceGroup(-2114785567)
                        val overlayModifier = with(scope) { Modifier.matchParentSize() }
                        if (toast != null) {
                            // Keying pointerInput on the toast id restarts the tap handling
                            // whenever a different toast is shown.
                            pointerKey = toast.id
                        }
                        // Remembered values are read in call order, so this handler and the two
                        // functions below must keep their order across recompositions.
                        var tapHandler = composer.rememberedValue()
                        if (tapHandler === Composer.Empty) {
                            tapHandler = PointerTapHandler.INSTANCE
                            composer.updateRememberedValue(tapHandler)
                        }
                        BoxKt.Box(
                            overlayModifier.pointerInput(pointerKey, tapHandler as PointerInputEventHandler),
                            composer, 0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2114510721)
                        composer.endReplaceGroup()
                    }
                    val alignedModifier = with(scope) { Modifier.align(alignment) }
                    val center = Alignment.Center
                    var transitionSpec = composer.rememberedValue()
                    if (transitionSpec === Composer.Empty) {
                        transitionSpec = SelectorFunction1(12)
                        composer.updateRememberedValue(transitionSpec)
                    }
                    var contentKey = composer.rememberedValue()
                    if (contentKey === Composer.Empty) {
                        contentKey = SelectorFunction1(13)
                        composer.updateRememberedValue(contentKey)
                    }
                    // Animates between toast states (null included) under the label "toastHost".
                    // The transition spec and the content key come from the remembered functions,
                    // and each state is drawn by a remembered ToastContentLambda over the toast
                    // manager.
                    AnimatedContentKt.AnimatedContent(
                        toast, alignedModifier, transitionSpec as Function1<*, *>, center, "toastHost",
                        contentKey as Function1<*, *>,
                        ComposableLambdaKt.rememberComposableLambda(
                            -75548156, true, ToastContentLambda(toastManager, 2), composer, 54
                        ),
                        composer, 1797504, 0
                    )
                    // Closes the node opened by startReusableNode; the two calls must pair.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            2 -> {
                GeofenceSettingPageKt.settingPageContent(
                    arg0 as String?,
                    arg1 as State<*>?,
                    arg2 as Context?,
                    arg3,
                    arg4 as GeofenceSettingViewModel?,
                    arg5 as GeofenceStatisticReporter?,
                    p1 as Composer?,
                    p2 as Int
                )
            }

            else -> {
                // Serves selector 3, the tooltip constructor's value, and any other selector.
                BasicTooltipKt.f(
                    arg2 as BasicTooltipState?,
                    arg4 as PopupPositionProvider?,
                    arg5 as CoroutineScope?,
                    arg3,
                    arg0 as Function2<*, *, *>?,
                    arg1 as Function2<*, *, *>?,
                    p1 as Composer?,
                    p2 as Int
                )
            }
        }

    }

}
