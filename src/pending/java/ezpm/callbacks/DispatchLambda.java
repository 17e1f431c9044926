/*
 * Binds a one-argument callback to a no-argument function whose behavior is chosen by mode. Modes
 * 0 to 11 and 13 to 16 hand the callback to a library function and return that function's result.
 * Modes 17 to 20 build an AiChatItemActionIntent from a fixed action key and pass it to the
 * callback. Mode 12, mode 21 and every other value call the callback with null. The branches that
 * call the callback directly return Unit.
 */
package ezpm.callbacks;

import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.FloatingToolbarKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.retain.RetainedEffectKt;

import ezpm.aichat.AiChatItemActionIntent;
import ezpm.reflect2.LoggerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchLambda implements Function0 {
    /**
     * Set once in the constructor. Each branch that calls it directly does so once per invoke.
     */
    public final Function1 callback;
    public final int mode;

    public DispatchLambda(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return DatePickerKt.w(this.callback);
            case 1:
                return DatePickerKt.d(this.callback);
            case 2:
                return ExposedDropdownMenuKt.c(this.callback);
            case 3:
                return FloatingToolbarKt.C(this.callback);
            case 4:
                return FloatingToolbarKt.y(this.callback);
            case 5:
                return FloatingToolbarKt.a(this.callback);
            case 6:
                return FloatingToolbarKt.x(this.callback);
            case 7:
                return FloatingToolbarKt.o(this.callback);
            case 8:
                return FloatingToolbarKt.I(this.callback);
            case 9:
                return FloatingToolbarKt.b(this.callback);
            case 10:
                return FloatingToolbarKt.h(this.callback);
            case 11:
                return SearchBarKt.Y(this.callback);
            case 12:
                // The callback receives null here, so it must accept a null argument.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 13:
                return RetainedEffectKt.c(this.callback);
            case 14:
                return RetainedEffectKt.b(this.callback);
            case 15:
                return RetainedEffectKt.d(this.callback);
            case 16:
                return RetainedEffectKt.a(this.callback);
            case 17:
                // The first argument to createActionIntent is null in all four feedback branches;
                // only the key string differs. For example, mode 18 sends the intent built for
                // "assistant_feedback_dislike".
                AiChatItemActionIntent likeIntent = LoggerFactory.createActionIntent(null, "assistant_feedback_like");
                this.callback.invoke(likeIntent);
                return Unit.INSTANCE;
            case 18:
                AiChatItemActionIntent dislikeIntent = LoggerFactory.createActionIntent(null, "assistant_feedback_dislike");
                this.callback.invoke(dislikeIntent);
                return Unit.INSTANCE;
            case 19:
                AiChatItemActionIntent deleteIntent = LoggerFactory.createActionIntent(null, "assistant_message_delete");
                this.callback.invoke(deleteIntent);
                return Unit.INSTANCE;
            case 20:
                AiChatItemActionIntent refreshIntent = LoggerFactory.createActionIntent(null, "assistant_message_refresh");
                this.callback.invoke(refreshIntent);
                return Unit.INSTANCE;
            case 21:
                // Mode 21 behaves the same as the default branch. Because it has its own case,
                // adding new cases above it cannot change what mode 21 does.
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
