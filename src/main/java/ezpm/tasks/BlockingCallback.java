/*
 * Turns the first outcome of a task into a one-shot release of a CountDownLatch, so a thread
 * waiting on latch wakes once the task succeeds, fails or is canceled.
 */
package ezpm.tasks;

import java.util.concurrent.CountDownLatch;

public final class BlockingCallback implements SuccessListener, FailureListener, CancelListener {

    public final int mode;
    public BlockingCallback( int mode) {
        this.mode = mode;
        // Both branches build a latch with count 1, so for any mode the first callback of any kind
        // releases waiters, and later callbacks leave the count at zero.
        switch (mode) {
            case 1:
                latch = new CountDownLatch(1);
                break;
            default:
                latch = new CountDownLatch(1);
                break;
        }
    }

    public final CountDownLatch latch;

    @Override
    public final void onCanceled() {
        switch (mode) {
            case 0:
                latch.countDown();
                break;
            default:
                latch.countDown();
                break;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (mode) {
            case 0:
                latch.countDown();
                break;
            default:
                latch.countDown();
                break;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0:
                latch.countDown();
                break;
            default:
                latch.countDown();
                break;
        }
    }
}
