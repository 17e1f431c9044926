/*
 * Drives the router's interceptor chain. Each interceptor gets a callback holding its index, the
 * shared CountDownLatch and the postcard. Continuing counts the latch down once and starts the
 * next interceptor with a fresh callback. Interrupting stores the error as the postcard's tag and
 * drains the latch.
 */
package ezpm.router;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.concurrent.CountDownLatch;

public final class InterceptorChainCallback implements InterceptorCallback {
    public final CountDownLatch $latch;
    public final int $index;
    public final Postcard postcard;

    public InterceptorChainCallback(CountDownLatch countDownGate, int i, Postcard postcard2) {
        this.$latch = countDownGate;
        this.$index = i;
        this.postcard = postcard2;
    }

    @Override
    public final void onContinue(Postcard postcard2) {
        this.$latch.countDown();
        int i = this.$index + 1;
        // With three interceptors, the callback at index 2 counts down and starts nothing, which
        // ends the chain.
        if (i < InterceptorRegistry.interceptors.size()) {
            ((IInterceptor) InterceptorRegistry.interceptors.get(i)).process(postcard2, new InterceptorChainCallback(this.$latch, i, postcard2));
        }
    }

    @Override
    public final void onInterrupt(Throwable th) {
        // A null cause is replaced by a HandlerException, so the stored tag is never null.
        Throwable handlerException = th == null ? new HandlerException("No message.") : th;
        this.postcard.setTag(handlerException);
        // Counting all the way to zero, rather than once, releases any waiter even though later
        // interceptors never run.
        while (this.$latch.getCount() > 0) {
            this.$latch.countDown();
        }
    }
}
