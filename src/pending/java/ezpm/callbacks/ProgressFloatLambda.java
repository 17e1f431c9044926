/*
 * Holds a float and on each invoke returns it, either transformed by one of three statics or
 * unchanged, boxed as a Float. Kind 0 uses ProgressIndicatorKt.e, kind 1 ProgressIndicatorKt.b and
 * kind 2 StyleOuterNode.f.
 */
package ezpm.callbacks;

import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.material3.ProgressIndicatorKt;

import kotlin.jvm.functions.Function0;

public final class ProgressFloatLambda
        implements Function0 {

    public final int kind;
    public final float value;

    public ProgressFloatLambda(float value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        float result = value;
        switch (kind) {
            case 0:
                result = ProgressIndicatorKt.e(value);
                return result;
            case 1:
                result = ProgressIndicatorKt.b(value);
                return result;
            case 2:
                result = StyleOuterNode.f(value);
                return result;
            default:
                // Any other kind, negative included, returns the stored value itself; for example,
                // value 0.5 with kind 3 yields 0.5.
                return result;
        }
    }
}
