/*
 * Holds the arguments of one of twenty-nine numbered composable calls, or a default renderer call,
 * in four generic slots and a flags word, and replays that call when invoked as a Kotlin Function2
 * of a Composer and an Integer. A constructor fixes kind and fills the final slots once, and
 * invoke casts each slot back to the type its branch needs, so a wrong type only fails at invoke
 * time. Helper branches pass both flag values to the callee and return its result. Direct branches
 * adjust the stored flags, drop the incoming int and return Unit.INSTANCE.
 */
package ezpm.callbacks;

import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.material3.MenuKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import ezpm.aichat2.AiChatAssistantHeaderUiState;
import ezpm.aichat2.AiChatAttachmentItemUiState;
import ezpm.aichat2.AiChatMessageActionUiState;
import ezpm.aichat2.AiChatMessageUiState;
import ezpm.aichat2.ChatPart;
import ezpm.aichat2.ChatPartRenderer;
import ezpm.aichat2.SearchSuggestionPromptKt;
import ezpm.compose.TextSearchResultRenderer;
import ezpm.selector.ResourceSelectorViewState;
import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.business.os.aichatComposeui.custom.resourceselectorinterrupt.ResourceSelectorInterruptRenderer;
import hik.business.os.aichatComposeui.custom.vehicle.VehicleCardRenderer;
import hik.business.os.aichatComposeui.custom.vqa.VqaResultContentRenderer;

import hik.common.os.alarm.geofence.ui.GeofenceSettingPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

/**
 * 按 kind 分派到对应的 Composable 调用，供重组时以 (Composer, int) 重新执行。
 */
public final class ComposeCallWrapper implements Function2 {

    /**
     * Values 0 through 28 each have a case; any other value, negative included, reaches the
     * default branch, which treats target as a SuggestionCardRenderer.
     */
    public final int kind;

    /**
     * A receiver, state or leading argument whose type depends on kind, for example a View for
     * kind 0 and an AlarmNavigator for kind 20; nothing checks it until invoke casts it.
     */
    public final Object target;

    /**
     * Usually a Kotlin function whose arity depends on kind, but a PaddingValues for kind 3 and a
     * String for kind 20.
     */
    public final Object callback;

    /**
     * In the renderer branches this is the AiChatMessageUiState being drawn; kinds 17 and 19
     * forward it as a plain Object.
     */
    public final Object extra;

    /**
     * Helper branches pass this unchanged next to the incoming int; direct branches set bit 0 and
     * run it through updateChangedFlags, so 6 becomes 6 | 1 = 7 and 7 stays 7.
     */
    public final int changedFlags;

    /**
     * Case 7 passes callback as onDismiss and extra as onDone, so the second and third parameters
     * here must keep that order.
     */
    public ComposeCallWrapper(ResourceSelectorViewState target, Function0 callback, Function0 extra, int changedFlags) {
        this.kind = 7;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * The extra parameter comes before callback, unlike the field order, so callers pass the
     * second call argument before the third.
     */
    public ComposeCallWrapper(Object target, Object extra, Object callback, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 4 hands these to TimePickerDialogDefaults.d as callback, target, changedFlags, extra,
     * the same order as these parameters.
     */
    public ComposeCallWrapper(Function0 callback, Modifier target, int changedFlags, String extra) {
        this.kind = 4;
        this.callback = callback;
        this.target = target;
        this.changedFlags = changedFlags;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null second argument throws NullPointerException on unboxing; only helper branches use
        // the value.
        int bits = (Integer) p2;
        switch (kind) {
            case 0:
                return ExposedDropdownMenu_androidKt.c((View) target, (Density) extra, (Function0) callback, changedFlags, composer, bits);
            case 1:
                return MenuDefaults.a((MenuDefaults) target, (Function2) extra, (Function2) callback, changedFlags, composer, bits);
            case 2:
                return MenuKt.o((Function2) target, (Modifier) extra, (Function2) callback, changedFlags, composer, bits);
            case 3:
                return SegmentedButtonKt.d((Function2) target, (Function2) extra, (PaddingValues) callback, changedFlags, composer, bits);
            case 4:
                return TimePickerDialogDefaults.d((Function0) callback, (Modifier) target, changedFlags, (String) extra, composer, bits);
            case 5:
                return TimePickerDialogKt.g((Function2) target, (Function2) extra, (Function3) callback, changedFlags, composer, bits);
            // Renderer branches 6, 8, 9, 11, 25, 27 and default share this shape: target is the
            // renderer, extra the message state and callback a Function1.
            case 6:
                ((ResourceSelectorInterruptRenderer) target)
                        .renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                // These generic casts check only the Function0 interface; the Unit type argument
                // is not verified at runtime.
                ezpm.selector.ResourceSelectorViewState state =
                        (ezpm.selector.ResourceSelectorViewState) target;
                Function0<Unit> onDismiss = (Function0<Unit>) callback;
                Function0<Unit> onDone = (Function0<Unit>) extra;
                ezpm.selectorui.ResourceSelectorBodyKt.ResourceSelectorInterruptBody(
                        state, onDismiss, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                ((TextSearchResultRenderer) target).renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                ((VehicleCardRenderer) target).renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) target, (SaveableStateHolder) extra, (Function2) callback, changedFlags, composer, bits);
            case 11:
                ((VqaResultContentRenderer) target).renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                return LifecycleEffectKt.a((LifecycleOwner) target, (LifecycleResumePauseEffectScope) extra, (Function1) callback, changedFlags, composer, bits);
            case 13:
                return LifecycleEffectKt.f((LifecycleOwner) target, (LifecycleStartStopEffectScope) extra, (Function1) callback, changedFlags, composer, bits);
            case 14:
                return CoreTextFieldKt.n((Modifier) target, (TextFieldSelectionManager) extra, (Function2) callback, changedFlags, composer, bits);
            case 15:
                return TextLinkScope.h((TextLinkScope) target, (Object[]) extra, (Function1) callback, changedFlags, composer, bits);
            case 16:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) target, (TextContextMenuDataProvider) extra, (Function0) callback, changedFlags, composer, bits);
            case 17:
                ComposableLambdaImpl impl = (ComposableLambdaImpl) target;
                // Extra and callback pass through uncast, so this branch puts no type on those
                // slots.
                return ComposableLambdaImpl.l(impl, extra, callback, changedFlags, composer, bits);
            case 18:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) target, (Function5) extra, (Function2) callback, changedFlags, composer, bits);
            case 19:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) target, extra, (Function2) callback, changedFlags, composer, bits);
            case 20:
                // Both extra and callback must be Strings here, so this kind comes from the
                // general constructor.
                return GeofenceSettingPageKt.v((AlarmNavigator) target, (String) extra, (String) callback, changedFlags, composer, bits);
            case 21:
                // Branches 21 to 24 and 26 call composables directly in the same way as the
                // renderer branches.
                AiChatPageKt.AiChatAttachmentItem((AiChatAttachmentItemUiState) target, (Modifier) extra, (Function0) callback, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                AiChatPageKt.assistantEmbeddedUiCard((ChatPart) target, (ChatPartRenderer) extra, (Function1) callback, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                AiChatPageKt.AiChatAssistantHeaderView((AiChatAssistantHeaderUiState) target, (Modifier) extra, (Function1) callback, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                AiChatPageKt.QuickSearchOptionSection((ArrayList) target, (Set) extra, (Function1) callback, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                ((ezpm.aichat2.SearchSuggestionMessageRenderer) target)
                        .renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                SearchSuggestionPromptKt.SearchSuggestionPromptHintRow((String) target, (AiChatMessageActionUiState) extra, (Function0) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                ((ezpm.actionprompt.ActionPromptRenderer) target)
                        .renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                OffsetProvider offsetProvider = (OffsetProvider) target;
                Alignment alignment = (Alignment) extra;
                Function2 block = (Function2) callback;
                int chFlags = changedFlags;
                Composer comp = composer;
                int bts = bits;
                return AndroidSelectionHandles_androidKt.c(offsetProvider, alignment, block, chFlags, comp, bts);
            // An unlisted kind whose target is not a SuggestionCardRenderer throws
            // ClassCastException on this cast.
            default:
                ((app.registry3.SuggestionCardRenderer) target)
                        .renderContent((AiChatMessageUiState) extra, (Function1) callback, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
