/*
 * Click handler that copies a message's plain text to the system clipboard, shows a success toast,
 * optionally reports the copy as an action intent, and then hides a menu by setting a shared
 * MutableState to false. These steps run in that fixed order on every call. The toast and menu
 * update still happen when no clipboard service is available.
 */
package ezpm.aichat2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import ezpm.aichat.AiChatItemActionIntent;
import ezpm.reflect2.LoggerFactory;
import app.toast.ToastManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CopyMessageAction implements Function0 {
    public final Context context;
    public final AiChatMessageUiState state;
    public final ToastManager toastManager;
    public final String successText;
    public final boolean reportAssistantCopy;
    public final Function1 onIntent;
    public final MutableState menuVisibleState;

    public CopyMessageAction(Context context, AiChatMessageUiState state, ToastManager toastManager, String successText, boolean reportAssistantCopy, Function1 onIntent, MutableState menuVisibleState) {
        this.context = context;
        this.state = state;
        this.toastManager = toastManager;
        this.successText = successText;
        this.reportAssistantCopy = reportAssistantCopy;
        this.onIntent = onIntent;
        this.menuVisibleState = menuVisibleState;
    }

    @Override
    public final Object invoke() {
        String string2 = this.state.getPlainText();
        // Null text is copied as an empty string rather than skipped, so the existing clip is
        // still replaced.
        if (string2 == null) {
            string2 = "";
        }
        Object object = this.context.getSystemService("clipboard");
        ClipboardManager clipboardManager;
        // getSystemService may return null or an object of another type. The instanceof test
        // rejects both, and the clipboard write is then skipped.
        if (object instanceof ClipboardManager) {
            clipboardManager = (ClipboardManager)object;
        } else {
            clipboardManager = null;
        }
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("user_message", string2));
        }
        this.toastManager.showSuccess(this.successText);
        // When reportAssistantCopy is false, onIntent is never called and no action intent is
        // built.
        if (this.reportAssistantCopy) {
            AiChatItemActionIntent intent = LoggerFactory.createActionIntent(null, "assistant_message_copy");
            this.onIntent.invoke(intent);
        }
        Boolean bl = Boolean.FALSE;
        this.menuVisibleState.setValue(bl);
        return Unit.INSTANCE;
    }
}
