/*
 * Builds MeasurementThread workers named measurement-N from one static counter shared by all
 * factories, so names run measurement-1, measurement-2 and so on without repeating.
 */
package ezpm.measurement;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeasurementThreadFactory implements ThreadFactory {

    public static final AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(final Runnable runnable) {
        return new MeasurementThread(runnable, "measurement-" + MeasurementThreadFactory.threadCount.incrementAndGet());
    }
}
