package ezpm.aichat2;

import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel;

import ezpm.chatcomposer.ComposerIntentFive;
import ezpm.chatcomposer.ComposerIntentFour;
import ezpm.chatcomposer.ComposerIntentOne;
import ezpm.chatcomposer.ComposerIntentThree;
import ezpm.chatcomposer.ComposerIntentTwo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends one fixed composer intent per kind. 0 sends One, 1 Two, 2 Three, 3 Four, 4 Five. 5 and any
 * other value also send Three.
 */
public final class ChatComposerIntentAction implements Function0 {
    public final int kind;
    public final ChatComposerViewModel viewModel;

    public ChatComposerIntentAction(ChatComposerViewModel chatComposerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = chatComposerViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        switch (n) {
            default: {
                // Values outside 0 to 5 land here and behave like 2 and 5.
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentThree.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentThree.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentFive.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentFour.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentThree.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                ChatComposerViewModel chatComposerViewModel = this.viewModel;
                chatComposerViewModel.handleIntent(ComposerIntentTwo.INSTANCE);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        // Only kind 0 reaches ComposerIntentOne.
        ChatComposerViewModel chatComposerViewModel = this.viewModel;
        chatComposerViewModel.handleIntent(ComposerIntentOne.INSTANCE);
        return Unit.INSTANCE;
    }
}
