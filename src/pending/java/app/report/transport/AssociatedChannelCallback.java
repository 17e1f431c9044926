package app.report.transport;

import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.util.concurrent.ListenableFuture;

import ezpm.camera2.SwitchRunnable;
import ezpm.devicedetail.DeviceDetailPresenter;
import app.datatransport.ConvergenceListener;
import ezpm.tasks.TaskCompletionSource;
import ezpm.installation.ReportRecord;
import app.installation.refreshType;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * One holder serves four callback roles. Each method casts the same four fields to the types its
 * role needs, so an instance only works in the role its constructor arguments were built for.
 */
public final class AssociatedChannelCallback implements ConvergenceListener, Consumer1, DefaultTrackSelector.TrackInfo.Factory, CallbackToFutureAdapter.Resolver {
    public final Object owner2;
    public final boolean owner;
    public final Object config;
    public final Object callback;

    public AssociatedChannelCallback(Object owner2, Object config, Object callback, boolean owner) {
        this.owner2 = owner2;
        this.config = config;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public List create(int i, TrackGroup group, int[] tracks) {
        DefaultTrackSelector selector = (DefaultTrackSelector) owner2;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) config;
        int[] rendererIndices = (int[]) callback;
        return DefaultTrackSelector.a(selector, parameters, owner, rendererIndices, i, group, tracks);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ListenableFuture future = (ListenableFuture) owner2;
        Executor executor = (Executor) config;
        Collection cb = (Collection) callback;
        return DeferrableSurfaces.a(future, executor, owner, cb, completer);
    }

    /**
     * Constructor for the Consumer1 role; the argument order differs from the other constructor.
     */
    public AssociatedChannelCallback(DeviceDetailPresenter presenter, boolean flag, String cfg, BiConsumer cb) {
        owner2 = presenter;
        owner = flag;
        config = cfg;
        callback = cb;
    }

    @Override
    public void accept(Object obj) {
        DeviceDetailPresenter presenter = (DeviceDetailPresenter) owner2;
        String cfg = (String) config;
        BiConsumer cb = (BiConsumer) callback;
        AssociatedChannelRequestResult result = (AssociatedChannelRequestResult) obj;
        DeviceDetailPresenter.cacheAndNotifyChannels(presenter, owner, cfg, cb, result);
    }

    @Override
    public void awaitAndFinish(Exception e) {
        RateLimitedReporter reporter = (RateLimitedReporter) owner2;
        TaskCompletionSource taskSource = (TaskCompletionSource) config;
        ReportRecord record = (ReportRecord) callback;
        if (e != null) {
            taskSource.trySetException(e);
            return;
        }
        if (!owner) {
            taskSource.trySetResult(record);
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new SwitchRunnable(10, reporter, latch)).start();
        TimeUnit unit = TimeUnit.SECONDS;
        ExecutorService executor = refreshType.executor;
        // Wait up to two seconds for the latch, ignoring interrupts, then restore the interrupt flag.
        boolean interrupted = false;
        try {
            long timeout = unit.toNanos(2L);
            long startTime = System.nanoTime();
            long endTime = startTime + timeout;
            while (true) {
                try {
                    // A timeout also ends the loop without a countdown; the result is set either
                    // way.
                    latch.await(timeout, TimeUnit.NANOSECONDS);
                    break;
                } catch (InterruptedException e2) {
                    interrupted = true;
                    // Recompute what is left so repeated interrupts never stretch the total wait
                    // past endTime. A negative remainder makes await return at once.
                    timeout = endTime - System.nanoTime();
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        // Reached whether the latch counted down or the wait timed out.
        taskSource.trySetResult(record);
    }
}
