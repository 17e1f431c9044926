/*
 * A Flow that can produce a buffered copy of itself. The static helper fills in defaults for the
 * arguments whose mask bit is set before calling buffered. For example, mask 6 keeps the given
 * context, sets capacity to -3 and uses BufferOverflow.SUSPEND.
 */
package ezpm.flow;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FlowConfigurable  extends Flow {

    Flow buffered(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow);

    static Flow  bufferedDefault(FlowConfigurable thisObj, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int mask) {
        if (0 != (mask & 1)) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if (0 != (mask & 2)) {
            capacity = -3;
        }
        if (0 != (mask & 4)) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return thisObj.buffered(coroutineContext, capacity, bufferOverflow);
    }

}
