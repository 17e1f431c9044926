/*
 * Zero-argument callback bound to one ChatComposerViewModel. When run, it forwards a single
 * singleton intent to handleIntent and returns Unit, and the int given at construction decides
 * which intent that is.
 */
package ezpm.aichat2;

import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel;

import ezpm.composer.ClearComposerTagTapped;
import ezpm.composer.ClearBusinessFunctionTapped;
import ezpm.composer.BackPressed;
import ezpm.composer.SubmitTapped;
import ezpm.composer.CloseRequested;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends one fixed composer intent per kind. 0 sends BackPressed, 1 CloseRequested, 2 SubmitTapped,
 * 3 ClearBusinessFunctionTapped, 4 ClearComposerTagTapped. 5 and any other value also send
 * SubmitTapped.
 */
public final class ChatComposerIntentAction implements Function0 {
    /**
     * Selects the intent and cannot change after construction, so wiring several composer buttons
     * needs one instance per intent.
     */
    public final int kind;
    /**
     * Receives every intent this callback sends; any value handleIntent returns is ignored.
     */
    public final ChatComposerViewModel viewModel;

    public ChatComposerIntentAction(ChatComposerViewModel chatComposerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = chatComposerViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        // Cases 1 to 5 and the default branch all return from inside the switch. Case 0 has no
        // body, so it leaves the switch and runs the statements after it.
        switch (n) {
            // Example: kind 7 or -1 lands here and submits, exactly as kinds 2 and 5 do.
            default: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(SubmitTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(SubmitTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ClearComposerTagTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ClearBusinessFunctionTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(SubmitTapped.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(CloseRequested.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Only kind 0 reaches BackPressed.
        ChatComposerViewModel chatComposerViewModel = this.viewModel;
        chatComposerViewModel.handleIntent(BackPressed.INSTANCE);
        return Unit.INSTANCE;
    }
}
