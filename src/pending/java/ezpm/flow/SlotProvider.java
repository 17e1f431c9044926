/*
 * Abstract pair of checks tying a slot to an AbstractSharedFlow and gathering its continuations.
 */
package ezpm.flow;

import kotlin.coroutines.Continuation;

public abstract class SlotProvider {
    public abstract boolean accepts(AbstractSharedFlow aSharedFlow);

    public abstract Continuation[] collectSlots(AbstractSharedFlow aSharedFlow);
}
