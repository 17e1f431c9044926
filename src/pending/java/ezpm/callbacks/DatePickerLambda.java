package ezpm.callbacks;

import androidx.compose.material3.DatePickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerLambda implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function1 second;
    public final int first;

    /**
     * The caller supplies kind. Any value other than 0 calls second directly.
     */
    public DatePickerLambda(int first, int kind, Function1 second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DatePickerKt.u(this.first, (Function1) this.second);
            default:
                // The int is boxed because Function1 takes an Object. The result of second is
                // dropped and Unit is returned.
                Integer value = Integer.valueOf(this.first);
                this.second.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
