/*
 * Zero-argument callback that reports one attachment item to a two-argument click handler, passing
 * the item's id string first and its kind string second. Both paths through the switch make that
 * same call, so the int kind field never changes the outcome.
 */
package ezpm.aichat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AttachmentItemAction implements Function0 {
    public final int kind;
    public final Function2 onClick;
    public final AiChatAttachmentItemUiState item;

    public AttachmentItemAction(Function2 onClick, AiChatAttachmentItemUiState item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        // Kind 0 leaves the switch and runs the code below it. Every other value takes the default
        // branch, which makes the identical onClick(id, kind) call and returns Unit.
        switch (n) {
            default: {
                AiChatAttachmentItemUiState aiChatAttachmentItemUiState = this.item;
                Function2 function2 = this.onClick;
                String string2 = aiChatAttachmentItemUiState.getId();
                String string3 = aiChatAttachmentItemUiState.getKind();
                function2.invoke((Object)string2, (Object)string3);
                return Unit.INSTANCE;
            }
            case 0:
        }
        AiChatAttachmentItemUiState aiChatAttachmentItemUiState = this.item;
        Function2 function2 = this.onClick;
        String string4 = aiChatAttachmentItemUiState.getId();
        String string5 = aiChatAttachmentItemUiState.getKind();
        function2.invoke((Object)string4, (Object)string5);
        return Unit.INSTANCE;
    }
}
