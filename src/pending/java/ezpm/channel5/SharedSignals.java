package ezpm.channel5;

import kotlin.Result;
import kotlin.Unit;

public final class SharedSignals {
    public static final SharedSignals INSTANCE = new SharedSignals();
    public static final EventSink companion = new EventSink(null);
    public static final Object closedResult;

    static {
        Result.Companion companion = Result.Companion;
        // Successful Result holding Unit, shared by every resume that carries no value. Result is an
        // inline class whose constructor-impl (not callable from Java) returns the value itself, so
        // the boxed-free success value is Unit.INSTANCE.
        closedResult = Unit.INSTANCE;
    }
}
