/*
 * Base for utilcode ThreadUtils tasks that ignores failures and does nothing visible when
 * cancelled.
 */
package app.core;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.Objects;

public abstract class SimpleCallback<T> extends ThreadUtils.Task<T> {

    @Override
    public void onFail(Throwable throwable) {
    }

    @Override
    public void onCancel() {
        Objects.toString(Thread.currentThread());
    }
}
