package hik.common.os.pageindicatorview.utils;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 工具类
 */
public class IdUtils {

    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    /**
     * Each caller gets a distinct value in 1..0xFFFFFF. If another thread moves the counter first,
     * compareAndSet fails and the loop rereads and retries.
     */
    private static int generateId() {
        for (;;) {
            final int result = nextGeneratedId.get();
            // Keep generated ids within the lower 24 bits.
            int newValue = result + 1;
            if (newValue > 0xFFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * 生成View ID
     * @return 新的ID
     */
    public static int generateViewId() {
        // Uses the platform's own id allocator, not the local counter above.
        return View.generateViewId();
    }
}
