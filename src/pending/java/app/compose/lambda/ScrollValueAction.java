package app.compose.lambda;

import androidx.compose.foundation.ScrollKt;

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
        // Only kind 0 returns what ScrollKt.a yields. Every other kind hands value to the current
        // frame entry and returns Unit.
        switch (kind) {
            case 0:
                result = ScrollKt.a(value);
                break;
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
