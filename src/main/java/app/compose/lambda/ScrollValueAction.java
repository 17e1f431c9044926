package app.compose.lambda;

import app.navigation.EntryProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollValueAction implements Function0 {
    public final int kind;
    public final int value;

    public ScrollValueAction(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Object result;
        // Every kind hands value to the current frame entry and returns Unit. Kind 0 (Compose foundation's
        // rememberScrollState initial-value lambda, R8 name ScrollKt.a): that library's own lambda, merged here by R8;
        // nothing in the program builds it (builders pass 1 and 2).
        switch (kind) {
            case 1:
                // The frame entry is fetched anew on each invoke, not captured.
                EntryProvider.getFrameEntry().setTabIndex(value);
                result = Unit.INSTANCE;
                break;
            default:
                EntryProvider.getFrameEntry().setTabIndex(value);
                result = Unit.INSTANCE;
        }
        return result;
    }
}
