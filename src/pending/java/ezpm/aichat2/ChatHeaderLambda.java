/*
 * Two-argument callback that redraws a search overlay sheet. It calls
 * AiChatPageKt.SearchOverlaySheet with the captured overlay state, sheet height, item-click
 * handler and three no-argument handlers. The Composer comes from the first argument; the second
 * must be a non-null Integer and is otherwise ignored. Case 0 and the default branch make the same
 * call, so kind does not change what is drawn, and the method returns Unit either way.
 */
package ezpm.aichat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import hik.business.os.aichatComposeui.chat.AiChatPageKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatHeaderLambda implements Function2 {
    public final int kind;
    public final AiChatSearchOverlayUiState searchOverlay;
    public final float sheetHeight;
    public final Function1 onItemClick;
    public final Function0 onClearClick;
    public final Function0 onToggleExpand;
    public final Function0 onDismiss;
    /**
     * Restart flags saved when the lambda was built. Each invocation converts them afresh, so the
     * stored value is never modified.
     */
    public final int changedFlags;

    public ChatHeaderLambda(AiChatSearchOverlayUiState searchOverlay, float sheetHeight, Function1 onItemClick, Function0 onClearClick, Function0 onToggleExpand, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.searchOverlay = searchOverlay;
        this.sheetHeight = sheetHeight;
        this.onItemClick = onItemClick;
        this.onClearClick = onClearClick;
        this.onToggleExpand = onToggleExpand;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Function0 function0;
        AiChatSearchOverlayUiState overlayState;
        switch (this.kind) {
            default: {
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                overlayState = this.searchOverlay;
                float f = this.sheetHeight;
                Function1 function1 = this.onItemClick;
                function0 = this.onClearClick;
                Function0 function02 = this.onToggleExpand;
                Function0 function03 = this.onDismiss;
                // The lowest bit is ORed in to force the replayed call to execute; with
                // changedFlags 0, the value passed to updateChangedFlags is 1.
                int n3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.SearchOverlaySheet(overlayState, f, function1, function0, function02, function03, composer, n3);
                return Unit.INSTANCE;
            }
            // Unlike the default branch, this case does not return inside the switch. It ends by
            // leaving the switch and reaching the shared return below.
            case 0: {
                Composer composer2 = (Composer)object;
                ((Integer)object2).intValue();
                overlayState = this.searchOverlay;
                float f2 = this.sheetHeight;
                Function1 function12 = this.onItemClick;
                function0 = this.onClearClick;
                Function0 function04 = this.onToggleExpand;
                Function0 function05 = this.onDismiss;
                int n4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AiChatPageKt.SearchOverlaySheet(overlayState, f2, function12, function0, function04, function05, composer2, n4);
            }
        }
        return Unit.INSTANCE;
    }
}
