/*
 * Abstract base that pairs a ListenerHolder with a clear-on-complete flag and a feature id, all
 * fixed at construction.
 */
package app.gms.api;

public abstract class ListenerOperation {

    public final ListenerHolder holder;
    public final boolean clearOnComplete;
    public final int featureId;

    public ListenerOperation(ListenerHolder holder, boolean clearOnComplete, int featureId) {
        this.holder = holder;
        this.clearOnComplete = clearOnComplete;
        this.featureId = featureId;
    }

}
