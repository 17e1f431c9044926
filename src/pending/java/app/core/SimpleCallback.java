package app.core;

import java.util.Objects;

public abstract class SimpleCallback extends BaseTask {

    /**
     * Failures are ignored by default, and subclasses override this to react.
     */
    @Override
    public void onFail(Throwable throwable) {
    }

    @Override
    public void onCancel() {
        Objects.toString(Thread.currentThread());
    }
}
