/*
 * Counts down the latch on either completion path; accept also stores the given Throwable in
 * error, which waiters can read after await returns.
 */
package ezpm.completion;

import app.functional.Action2;
import app.functional.Consumer1;

import java.util.concurrent.CountDownLatch;

public final class CompletionLatch extends CountDownLatch implements Consumer1, Action2 {
    public Throwable error;

    @Override
    public final void accept(Object t) {
        this.error = (Throwable) t;
        countDown();
    }

    @Override
    public final void run() {
        countDown();
    }

    public CompletionLatch(int i) {
        super(i);
    }
}
