/*
 * Stores four Object slots, a changed-flags int and a case number, and on invoke casts the slots
 * to the argument types of one of eleven composable targets, from menus and toasts to AI chat and
 * vehicle cards. Cases 0, 4 and 5 pass the captured flags together with the invoke's changed
 * argument and return whatever the callee returns. All other cases ignore the invoke's changed
 * argument, pass updateChangedFlags of the captured flags with the lowest bit set, and return
 * Unit. The field names fit only some cases: modifier, for example, holds a String, a view state
 * or a ComposableLambdaImpl depending on the case.
 */
package ezpm.callbacks;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.approve.ApproveInterruptViewState;
import app.aichat.compose.ApproveInterruptRenderer;
import app.toast.ToastDecoration;
import app.viewmodel.bridge.VqaResultRenderer;
import app.vqa.result.ResultViewState;
import aichat.ui.VehicleCardRenderer;
import ezpm.aichat2.AiChatMessageUiState;
import ezpm.aichat2.AiChatQuickSearchPanelUiState;
import ezpm.aichat2.AssistantFeedbackOptions;
import search.VehicleSearchResultViewState;
import hik.business.os.aichatComposeui.AiChatActivityScreenKt;
import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import com.hikvision.commonwidget.compose.controls.toast.HzToastKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class MenuToastLambda implements Function2 {
    public final int caseIndex;
    public final Object modifier;
    public final Object value;
    public final Object callback;
    public final Object action;
    public final int changedFlags;

    /**
     * The changed flags come second in the parameter list and caseIndex comes last. p0, p2, p3 and
     * p4 fill modifier, value, callback and action, and nothing checks their types against the
     * case.
     */
    public MenuToastLambda(Object p0,
                           int changed,
                           Object p2,
                           Object p3,
                           Object p4,
                           int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = p0;
        this.value = p2;
        this.callback = p3;
        this.action = p4;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The order of branches in the source does not matter; caseIndex alone selects one, and
        // any value outside 0 to 9 falls to the default branch.
        switch (caseIndex) {
            case 0 -> {
                // Here the invoke's changed argument is unboxed and forwarded alongside the
                // captured flags, and the callee's own return value becomes the result.
                return AndroidMenu_androidKt.k(
                        (Modifier) modifier,
                        (MutableTransitionState) value,
                        (MutableState) callback,
                        (Function3) action,
                        changedFlags,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 2 -> {
                // Case 2 reads modifier as the String argument. The captured flags get their
                // lowest bit set before updateChangedFlags, so 2 becomes 3.
                VqaResultRenderer.resultCardContent(
                        (String) modifier,
                        (ResultViewState) value,
                        (Function1) callback,
                        (Function0) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1 -> {
                VehicleCardRenderer.vehicleCardContent(
                        (VehicleSearchResultViewState) modifier,
                        (List) value,
                        (Function1) callback,
                        (Function0) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3 -> {
                // value is passed first as the toast text and modifier second, matching how the
                // four-argument String constructor below stores them.
                HzToastKt.HzToast(
                        (String) value,
                        (Modifier) modifier,
                        (ToastDecoration) callback,
                        (Function0) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4 -> {
                return ComposableLambdaImpl.j(
                        (ComposableLambdaImpl) modifier,
                        value,
                        callback,
                        action,
                        changedFlags,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 5 -> {
                return BasicTextContextMenuProviderKt.a(
                        (Modifier) modifier,
                        (ProvidableCompositionLocal) value,
                        (Function5) callback,
                        (Function2) action,
                        changedFlags,
                        (Composer) composer,
                        (Integer) changed);
            }
            case 6 -> {
                // The Modifier comes last here, after the two lists and the Function0, unlike most
                // other cases.
                AiChatActivityScreenKt.AiChatActivityScreen(
                        (List) value,
                        (List) callback,
                        (Function0) action,
                        (Modifier) modifier,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7 -> {
                AiChatPageKt.QuickSearchPanelOverlay(
                        (AiChatQuickSearchPanelUiState) modifier,
                        (String) value,
                        (Function2) callback,
                        (Function0) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8 -> {
                AiChatPageKt.assistantFeedbackActions(
                        (AiChatMessageUiState) modifier,
                        (String) value,
                        (AssistantFeedbackOptions) callback,
                        (Function1) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9 -> {
                // value must be an ArrayList, not just any List, or the cast fails.
                AiChatPageKt.QuickSearchNamedSection(
                        (String) modifier,
                        (ArrayList) value,
                        (Set) callback,
                        (Function1) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 10 and any other unlisted value; value, callback and action
            // must all be Function0 here.
            default -> {
                ApproveInterruptRenderer.ApproveInterruptCardBody(
                        (ApproveInterruptViewState) modifier,
                        (Function0) value,
                        (Function0) callback,
                        (Function0) action,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Fixes caseIndex at 3 so invoke shows the toast. The message goes into value and the tone
     * into callback, the two slots that case 3 casts as String and ToastDecoration.
     */
    public MenuToastLambda(String message,
                           Modifier modifier,
                           ToastDecoration tone,
                           Function0 onDismiss,
                           int changedFlags) {
        this.caseIndex = 3;
        this.value = message;
        this.modifier = modifier;
        this.callback = tone;
        this.action = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes caseIndex at 6. The two lists fill value and callback and the Function0 fills action,
     * and case 6 passes them in that order before the modifier.
     */
    public MenuToastLambda(List messagesByTab,
                           List requestsByTab,
                           Function0 onRecallMessage,
                           Modifier modifier,
                           int changedFlags) {
        this.caseIndex = 6;
        this.value = messagesByTab;
        this.callback = requestsByTab;
        this.action = onRecallMessage;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
