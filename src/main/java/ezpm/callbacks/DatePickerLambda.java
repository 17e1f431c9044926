package ezpm.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerLambda implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function1 second;
    public final int first;

    /**
     * The caller supplies kind. Every kind calls second directly.
     */
    public DatePickerLambda(int first, int kind, Function1 second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // kind 0: Compose material3 DatePicker's own lambda, merged here by R8; nothing in the program builds it.
            default:
                // The int is boxed because Function1 takes an Object. The result of second is
                // dropped and Unit is returned.
                Integer value = Integer.valueOf(this.first);
                this.second.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
