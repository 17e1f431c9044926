/*
 * Forwards each emitted value to the wrapped target's emitValue. It passes the suspension marker
 * through when that call suspends and otherwise returns Unit, hiding the target's own return
 * value.
 */
package ezpm.flow;

import ezpm.channels.DownloadScope;
import ezpm.channels.StateFlowTarget;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DelegatingFlowCollector implements FlowCollector {

    public final StateFlowTarget target;

    public DelegatingFlowCollector(DownloadScope downloadScope) {
        target = downloadScope;
    }

    @Override
    public final Object emit(Object anObject, Continuation continuation) {
        Object emitValue = target.emitValue(anObject, continuation);
        return emitValue == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitValue : Unit.INSTANCE;
    }

}
