/*
 * Holds a long value, a target object and a flags int, and replays them into one of three
 * composables when called with a Composer and an Integer. The first constructor fixes kind to 1
 * for the pull-to-refresh case with a FloatProducer, and the second lets the caller choose both
 * the kind and the target type.
 */
package app.compose.adapter;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatComposeAdapter implements Function2 {
    /**
     * Its type depends on kind: a Function2 for 0, a FloatProducer for 1, and a Modifier for any
     * other value.
     */
    public final Object target;
    public final long value;
    public final int kind;
    public final int flags;

    public FloatComposeAdapter(FloatProducer floatProducer, long j11, int i11) {
        this.kind = 1;
        this.target = floatProducer;
        this.value = j11;
        this.flags = i11;
    }

    /**
     * Argument order differs from the first constructor: flags and kind come before the long
     * value.
     */
    public FloatComposeAdapter(Object obj, int i11, int i12, long j11) {
        this.kind = i12;
        this.value = j11;
        this.target = obj;
        this.flags = i11;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i11 = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i11) {
            case 0:
                return TextFieldImplKt.h(this.value, (Function2) this.target, this.flags, composer, intValue);
            case 1:
                return PullToRefreshKt.g((FloatProducer) this.target, this.value, this.flags, composer, intValue);
            // This branch ignores the incoming int and derives the changed flags from the stored
            // flags ORed with 1, so flags 0 becomes 1, then returns Unit itself.
            default:
                Modifier modifier = (Modifier) this.target;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HzVoiceInputKt.HzVoiceThinkingIndicator(this.value, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
