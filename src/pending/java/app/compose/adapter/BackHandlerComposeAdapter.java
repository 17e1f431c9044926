/*
 * Wraps one of three back-handler composables as a Function2 of a Composer and an Integer, so it
 * can be handed on as a composable lambda. The kind value given at construction picks the target,
 * and the stored enabled flag, content lambda and two ints are forwarded unchanged along with the
 * incoming Composer and int.
 */
package app.compose.adapter;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.navigation.compose.internal.NavComposeUtils_androidKt;

import kotlin.jvm.functions.Function2;

public final class BackHandlerComposeAdapter implements Function2 {
    public final boolean enabled;
    public final Function2 content;
    public final int first;
    public final int second;
    /**
     * 0 routes to the material3 internal back handler, 1 to the navigation compose helper, and any
     * other value to PredictiveBackHandlerKt.
     */
    public final int kind;


    public BackHandlerComposeAdapter(boolean z7, Function2 function2, int i11, int i12, int i13) {
        this.kind = i13;
        this.enabled = z7;
        this.content = function2;
        this.first = i11;
        this.second = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        // The second argument must be an Integer; null or another type throws here, before any
        // dispatch.
        int intValue = ((Integer) obj2).intValue();
        switch (i11) {
            case 0:
                return BackHandler_androidKt.a(this.enabled, this.content, this.first, this.second, composer, intValue);
            case 1:
                return NavComposeUtils_androidKt.a(this.enabled, this.content, this.first, this.second, composer, intValue);
            default:
                return PredictiveBackHandlerKt.b(this.enabled, this.content, this.first, this.second, composer, intValue);
        }
    }
}
