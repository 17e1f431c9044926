package ezpm.dispatch3

import android.content.Context

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.material3.internal.AccessibilityUtilKt
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt
import androidx.compose.material3.internal.ChildParentSemanticsKt
import androidx.compose.material3.internal.ChildSemanticsNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.graphics.shapes.Cubic
import androidx.graphics.shapes.Feature
import androidx.graphics.shapes.FeatureSerializer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.ActivityNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavControllerViewModelKt
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

import ezpm.json.ChatRecord
import app.lambdas.ToSearchRecordPlay
import app.lambdas.SecondImageSearchTarget
import app.serial.model.h

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.textSearchResult.BaseTextSearchResultViewModel
import hik.common.os.platformclient.delegate.HFRequestDelegate
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.common.os.platformclient.delegate.MARequestDelegate

/**
 * One function object whose behaviour is fixed by selector when it is built; every call sends its
 * single argument to the branch for that selector.
 */
class SwitchDispatcher(
    val selector: Int
) : (Any?) -> Any? {

    // The view model argument is not kept.
    constructor(model: BaseTextSearchResultViewModel, selector: Int) : this(selector)

    /**
     * The argument is cast to the type the chosen branch expects, so a value of any other type
     * throws ClassCastException. Branches 0–3 and 8–28 use nullable casts and pass null on.
     * Branches 4–7 use non-null casts, so null fails there.
     */
    override fun invoke(model: Any?): Any? {
        // A selector outside 0–28, negative ones included, falls through to the last branch.
        return when (selector) {

            0  -> HFRequestDelegate.onIntervalTick(model as Long?)

            1  -> HPCRequestDelegate.isHeartbeatActive(model as Long?)

            2  -> MARequestDelegate.shouldHeartbeat(model as Long?)

            3  -> MARequestDelegate.sendHeartbeat(model as Long?)

            4  -> (model as ChatRecord).value.toString()

            // Branches 5 and 6 differ only in the intent object wrapped around the item id. Both
            // return Unit and drop whatever checkIntentType gives back.
            5  -> {
                BaseTextSearchResultViewModel.checkIntentType(ToSearchRecordPlay(
                    (model as ChatSearchResultItemViewState).id
                ))
                Unit
            }

            6  -> {
                BaseTextSearchResultViewModel.checkIntentType(SecondImageSearchTarget(
                    (model as ChatSearchResultItemViewState).id
                ))
                Unit
            }

            7  -> {
                // Sets four fields on the passed object in place and returns Unit, so the caller
                // sees the change only through its own reference.
                val builder = model as h
                builder.a = true
                builder.d = true
                builder.f = true
                builder.g = true
                Unit
            }

            8  -> ProcessCameraProvider.Companion.b(model as Void?)

            9  -> AccessibilityServiceStateProvider_androidKt.d(model as Lifecycle.Event?)

            10 -> AccessibilityUtilKt.e(model as SemanticsPropertyReceiver?)
            11 -> AccessibilityUtilKt.a(model as SemanticsPropertyReceiver?)
            12 -> BasicEdgeToEdgeDialog_androidKt.c(model as SemanticsPropertyReceiver?)
            13 -> ChildParentSemanticsKt.a(model as SemanticsPropertyReceiver?)
            14 -> ChildSemanticsNode.b(model as TraversableNode?)
            15 -> Feature.Corner.a(model as Cubic?)

            16 -> FeatureSerializer.Companion.a(model as Float?)

            17 -> ActivityNavigator.c(model as Context?)

            18 -> NavController.f(model as AnimBuilder?)
            19 -> NavController.d(model as PopUpToBuilder?)
            20 -> NavController.a(model as Context?)
            21 -> NavControllerViewModelKt.a(model as CreationExtras?)

            22 -> NavDeepLinkBuilder.b(model as Context?)
            23 -> NavDeepLinkBuilder.a(model as Context?)

            24 -> NavDestination.Companion.a(model as NavDestination?)
            25 -> NavGraph.Companion.a(model as NavDestination?)
            26 -> NavGraphBuilder.a(model as NavDestination?)

            27 -> NavOptionsBuilder.c(model as PopUpToBuilder?)
            28 -> NavOptionsBuilder.b(model as PopUpToBuilder?)

            else -> NavOptionsBuilder.a(model as PopUpToBuilder?)
        }
    }


}
