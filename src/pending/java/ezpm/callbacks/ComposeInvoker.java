/*
 * Wraps one composable lambda with a selector so it can be handed out as a two-argument function.
 * invoke casts its arguments to a Composer and an Integer and forwards them, with the stored
 * Function3, to one of thirteen library calls chosen by kind. Both fields are final, so an
 * instance always makes the same call.
 */
package ezpm.callbacks;

import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.FloatingActionButtonKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.runtime.Composer;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * 通用 Compose / Java 闭包多态调用。
 */
public final class ComposeInvoker implements Function2 {

    /**
     * Chooses the branch in invoke. Values 0 to 12 each pick a library call, and any other value
     * falls to the default branch.
     */
    public final int kind;
    public final Function3 function;

    public ComposeInvoker(Function3 composableLambda, int kind) {
        this.kind = kind;
        this.function = composableLambda;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        // Branches 0–12 pass the stored lambda first, then arg1 as the Composer and arg2 as the
        // Integer. An argument of another type fails with ClassCastException at the cast, not
        // inside the target.
        return switch (kind) {
            case 0 -> AppBarKt.F(function, (Composer) composer, (Integer) value);
            case 1 -> AppBarKt.N(function, (Composer) composer, (Integer) value);
            case 2 -> AppBarKt.l(function, (Composer) composer, (Integer) value);
            case 3 -> AppBarKt.s(function, (Composer) composer, (Integer) value);
            case 4 -> CardKt.c(function, (Composer) composer, (Integer) value);
            case 5 -> CardKt.b(function, (Composer) composer, (Integer) value);
            case 6 -> FloatingActionButtonKt.y(function, (Composer) composer, (Integer) value);
            case 7 -> FloatingActionButtonKt.B(function, (Composer) composer, (Integer) value);
            case 8 -> FloatingActionButtonKt.s(function, (Composer) composer, (Integer) value);
            case 9 -> FloatingActionButtonKt.z(function, (Composer) composer, (Integer) value);
            case 10 -> SearchBarKt.f(function, (Composer) composer, (Integer) value);
            case 11 -> FlowLayoutKt.b(function, (Composer) composer, (Integer) value);
            case 12 -> FlowLayoutKt.a(function, (Composer) composer, (Integer) value);
            // Any kind outside 0–12, including negative values, lands here and casts both
            // arguments to String instead.
            default -> SerialNumSearchActivity.invokeTokenCallbackNullUser(
                    function, (java.lang.String) composer, (java.lang.String) value);
        };
    }
}
