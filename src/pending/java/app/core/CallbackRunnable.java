/*
 * Delivers a stored value to a BaseTask when run. Type 0 calls only onSuccess, and any other type
 * calls onSuccess and then onDone, in that order.
 */
package app.core;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final BaseTask callback;
    public final Object value;

    /**
     * The task comes first and the type last, the reverse of the field order.
     */
    public CallbackRunnable(BaseTask task, Object obj, int i) {
        this.type = i;
        this.callback = task;
        this.value = obj;
    }

    private final void deliverSuccess() {
        this.callback.onSuccess(this.value);
    }

    private final void deliverSuccessAndDone() {
        Object obj = this.value;
        BaseTask task = this.callback;
        task.onSuccess(obj);
        task.onDone();
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                deliverSuccess();
                return;
            default:
                deliverSuccessAndDone();
                return;
        }
    }
}
