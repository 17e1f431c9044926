/*
 * Adapts two captured values plus an int into a Kotlin two-argument function, so one class can
 * stand for twenty-one call shapes chosen by an integer mode. A caller builds an instance with
 * either constructor and hands it to code that later calls invoke with its own two arguments.
 * invoke casts the captured fields and those arguments to the types its mode expects, then
 * forwards them to a single target. Modes 0 to 19 read the call arguments as a Composer and, where
 * used, an Integer. Every other mode reads them as two strings. All fields are final, so one
 * instance can be invoked repeatedly with the same captured state.
 */
package ezpm.composewrappers;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.hikvision.commonwidget.compose.components.dialog.DialogComponents;
import com.hikvision.commonwidget.compose.components.dialog.HzDialogStyle;

import ezpm.aichat2.AiChatMessageSuggestionUiState;
import ezpm.aichat2.AiChatMessageUiState;
import ezpm.aichat2.SearchSuggestionHeaderStyle;
import ezpm.aichat2.SearchSuggestionMessageRenderer2;
import ezpm.aichat2.SearchSuggestionHeader;
import app.registry3.SuggestionCardContent;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import hik.common.os.alarm.ui.navigation.AlarmNavigator;
import hik.common.os.alarm.ui.navigation.NavigationResultKt;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda that dispatches, by {@code mode}, to one of several composable
 * restart bodies or callbacks using the captured {@code first}, {@code second} and {@code flags}.
 */
public final class ComposeLambdaInvoker implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 19 have their own case, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int mode;
    /**
     * Its required type depends on mode, for example a ProvidedValue array in mode 0 and a
     * SerialNumSearchActivity in the default branch. A wrong type fails with ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object first;
    /**
     * Modes 0 to 7, 17 and 19 forward this int unchanged. The Unit-returning modes set its lowest
     * bit before updateChangedFlags. The default branch passes it as the second argument of
     * handleSearchResult.
     */
    public final int flags;
    /**
     * Cast per mode like first, except that modes 4 and 7 pass it on as a plain Object.
     */
    public final Object second;

    /**
     * Takes flags before second. It assigns the same four fields as the other constructor, so the
     * two differ only in argument order.
     */
    public ComposeLambdaInvoker(Object first, int flags, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.flags = flags;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0: {
                ProvidedValue[] values = (ProvidedValue[]) this.first;
                Function2 invoke = (Function2) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // This case passes the caller's changed value through untouched and returns
                // whatever the callee returns. Modes 1 to 7, 17 and 19 follow the same shape.
                return CompositionLocalKt.d(values, invoke, this.flags, composer, changed);
            }
            case 1: {
                CompositionLocalContext context = (CompositionLocalContext) this.first;
                Function2 compositionProvider = (Function2) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Same shape as mode 0, with a CompositionLocalContext in first instead of a value
                // array.
                return CompositionLocalKt.c(context, compositionProvider, this.flags, composer, changed);
            }
            case 2: {
                AnnotatedString text = (AnnotatedString) this.first;
                List inlineContents = (List) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // inlineContents is a raw List, so its element types are not checked here.
                return AnnotatedStringResolveInlineContentKt.a(text, inlineContents, this.flags, composer, changed);
            }
            case 3: {
                TextContextMenuSession session = (TextContextMenuSession) this.first;
                TextContextMenuData data = (TextContextMenuData) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                return DefaultTextContextMenuDropdownProvider_androidKt.b(session, data, this.flags, composer, changed);
            }
            case 4: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.first;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // second goes to the callee without a cast, so any object is accepted at this
                // point.
                return ComposableLambdaImpl.o(lambda, this.second, this.flags, composer, changed);
            }
            case 5: {
                Object[] args = (Object[]) this.first;
                ComposableLambdaNImpl lambdaN = (ComposableLambdaNImpl) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Argument order differs from the fields: the array from first comes before flags,
                // and the lambda from second comes after it.
                return ComposableLambdaNImpl.a(args, this.flags, lambdaN, composer, changed);
            }
            case 6: {
                RetainedValuesStore store = (RetainedValuesStore) this.first;
                Function2 content = (Function2) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                return LocalRetainedValuesStoreKt.a(store, content, this.flags, composer, changed);
            }
            case 7: {
                Transition transition = (Transition) this.first;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // As in mode 4, second is forwarded uncast alongside the transition.
                return Transition.a(transition, this.second, this.flags, composer, changed);
            }
            case 8: {
                AiChatMessageUiState message = (AiChatMessageUiState) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) arg1;
                // Here arg2 is never read. The callee gets updateChangedFlags(flags | 1) and this
                // call returns Unit.INSTANCE. With flags 6 the value handed over is
                // updateChangedFlags(7), and with flags 7 it is also updateChangedFlags(7), since
                // the bit is already set.
                AiChatPageKt.assistantWelcomeMessageContent(message, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                String item = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) arg1;
                // Same Unit-returning shape as mode 8. The chip text comes from first and must be
                // a String.
                AiChatPageKt.QuickSearchPanelSelectedChip(item, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                Composer composer = (Composer) arg1;
                // Both captured values must be strings here, and their order is kept: first before
                // second.
                AiChatPageKt.chatSkeletonLayout(firstText, secondText, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                Function0 onBack = (Function0) this.first;
                Function2 lottieHolder = (Function2) this.second;
                Composer composer = (Composer) arg1;
                // first must be a Function0 and second a Function2, each cast before the call.
                AiChatPageKt.ChatTopBar(onBack, lottieHolder, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                String step = (String) this.first;
                Function0 isLoading = (Function0) this.second;
                Composer composer = (Composer) arg1;
                // Same shape, pairing a String from first with a Function0 from second.
                AiChatPageKt.searchOverlayHistoryChip(step, isLoading, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                List items = (List) this.first;
                Function2 itemContent = (Function2) this.second;
                Composer composer = (Composer) arg1;
                // items is a raw List, so its element types are not checked here.
                AiChatPageKt.ItemListContent(items, itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                SearchSuggestionHeader header = (SearchSuggestionHeader) this.first;
                SearchSuggestionHeaderStyle style = (SearchSuggestionHeaderStyle) this.second;
                Composer composer = (Composer) arg1;
                // Same Unit-returning shape, but the target is SearchSuggestionMessageRenderer2
                // rather than AiChatPageKt.
                SearchSuggestionMessageRenderer2.SearchSuggestionHeaderContent(header, style, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                AiChatMessageSuggestionUiState suggestion = (AiChatMessageSuggestionUiState) this.first;
                Function0 onItemClick = (Function0) this.second;
                Composer composer = (Composer) arg1;
                // The Function0 in second is handed over, not invoked here.
                SearchSuggestionMessageRenderer2.SearchSuggestionItem(suggestion, onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                String jsonStr = (String) this.first;
                Function1 onResult = (Function1) this.second;
                Composer composer = (Composer) arg1;
                // The JSON string and the Function1 are passed on as given. Nothing here parses
                // the string or calls the function.
                SuggestionCardContent.renderContent(jsonStr, onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                ContextMenuScope scope = (ContextMenuScope) this.first;
                ContextMenuColors colors = (ContextMenuColors) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Returns to the pass-through shape of modes 0 to 7, using arg2 as the changed
                // value and returning the callee's result.
                return ContextMenuScope.b(scope, colors, this.flags, composer, changed);
            }
            case 18: {
                HzDialogStyle style = (HzDialogStyle) this.first;
                Modifier modifier = (Modifier) this.second;
                Composer composer = (Composer) arg1;
                // The last Unit-returning case. The style comes from first and the Modifier from
                // second.
                DialogComponents.dialogTopIcon(style, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                AlarmNavigator navigator = (AlarmNavigator) this.first;
                Function1 onResult = (Function1) this.second;
                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;
                // Pass-through like mode 17, so the callee's own result is returned rather than
                // Unit.
                return NavigationResultKt.CollectNavigationResult(navigator, onResult, this.flags, composer, changed);
            }
            // Unlike every numbered case, arg1 and arg2 are cast to String here, not to Composer
            // and Integer. A new mode value added without its own case lands here and fails that
            // cast when invoked with a Composer. Null arguments pass the String casts.
            default: {
                SerialNumSearchActivity activity = (SerialNumSearchActivity) this.first;
                String deviceSn = (String) this.second;
                String internalCode = (String) arg1;
                String deviceType = (String) arg2;
                // flags sits between the activity and the serial number in this call, and the
                // callee's result is returned as is.
                return SerialNumSearchActivity.handleSearchResult(activity, this.flags, deviceSn, internalCode, deviceType);
            }
        }
    }

    /**
     * Takes second before flags. Both constructors assign the same fields, so callers may use
     * whichever order matches their arguments.
     */
    public ComposeLambdaInvoker(Object first, Object second, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
