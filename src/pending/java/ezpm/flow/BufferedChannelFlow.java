/*
 * A channel-flow subclass that wraps an upstream flow. The first constructor fills defaults from a
 * bit mask: context falls back to EmptyCoroutineContext, capacity to -3 and overflow to SUSPEND. g
 * makes a copy with new buffer settings that keeps the same upstream, h returns that upstream, and
 * j collects it directly into the given collector.
 */
package ezpm.flow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;

public final class BufferedChannelFlow extends kotlinx.coroutines.flow.internal.c {

    // Bits of i2 select defaults: 2 = context, 4 = capacity, 8 = overflow policy
    public BufferedChannelFlow(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2) {
        super((i2 & 4) != 0 ? -3 : i, flow, (i2 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (i2 & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override
    public final kotlinx.coroutines.flow.internal.a g(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new BufferedChannelFlow(i, d, coroutineContext, bufferOverflow);
    }

    @Override
    public final Flow h() {
        return d;
    }

    @Override
    public final Object j(FlowCollector flowCollector, Continuation continuation) {
        Object collect = d.collect(flowCollector, continuation);
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the final values as given, with no mask. The arguments go to the superclass in the
     * order capacity, flow, context, overflow.
     */
    public BufferedChannelFlow(int i, Flow flow, CoroutineContext coroutineContext, BufferOverflow bufferOverflow) {
        super(i, flow, coroutineContext, bufferOverflow);
    }

}
