/*
 * Callback that passes a message's id to a one-argument click handler. Every kind value leads to
 * the same call, so kind has no effect on the result.
 */
package ezpm.aichat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MessageIdAction implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final AiChatMessageUiState message;

    public MessageIdAction(int kind, AiChatMessageUiState message, Function1 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        String string2;
        int n = this.kind;
        // Case 1 and the default branch return inside the switch. Case 0 is empty and drops to the
        // identical call after it.
        switch (n) {
            default: {
                string2 = this.message.getId();
                this.onClick.invoke(string2);
                return Unit.INSTANCE;
            }
            case 1: {
                string2 = this.message.getId();
                this.onClick.invoke(string2);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        string2 = this.message.getId();
        this.onClick.invoke(string2);
        return Unit.INSTANCE;
    }
}
