package ezpm.flow;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface FlowConfigurable  extends Flow {

    Flow buffered(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);

    /**
     * The default bits here are 1 for context, 2 for capacity (-3) and 4 for overflow, unlike
     * BufferedChannelFlow's 2, 4 and 8.
     */
    static Flow  bufferedDefault(FlowConfigurable thisObj, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int i2) {
        if (0 != (i2 & 1)) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if (0 != (i2 & 2)) {
            i = -3;
        }
        if (0 != (i2 & 4)) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return thisObj.buffered(coroutineContext, i, bufferOverflow);
    }

}
