/*
 * Wraps a chat view model and a kind code into a no-argument callback that sends one fixed intent
 * to the view model each time it runs and returns Unit.
 */
package ezpm.aichat2;

import app.chat.providers.ChatIntentClearHistory;
import app.chat.providers.ChatIntentNewSession;
import app.chat.providers.ChatIntentStop;

import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatActionCallback implements Function0 {
    public final int kind;
    public final ChatMainViewModel viewModel;

    public ChatActionCallback(ChatMainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 starts a new session and 1 stops; every other value, including negatives, clears
        // the history.
        switch (this.kind) {
            case 0:
                this.viewModel.handleIntent(ChatIntentNewSession.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(ChatIntentStop.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.handleIntent(ChatIntentClearHistory.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
