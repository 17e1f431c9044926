/*
 * Builds the push re-init worker the way WorkManager would, from hand-made WorkerParameters and
 * the default worker factory, then runs startWork and blocks on its future. The check covers two
 * things: the returned Result, and a run timestamp that the worker leaves in the "push_work_stat"
 * shared preferences. One executor carries both the worker's background work and WorkManager's
 * task executor.
 */
package hik.business.os.convergence.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.DefaultWorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push re-init job as WorkManager runs it (its DefaultWorkerFactory builds the worker, startWork runs
 * doWork on the work executor; androidx.work.testing is not on the class path): it records its run
 * and initialises the push module.
 */
@RunWith(RobolectricTestRunner.class)
public class InitPushWorkerTest {

    @Test
    public void aRunRecordsItsTimeAndSucceeds() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // A single thread serves as the parameters' background executor and under the task
        // executor, so doWork runs off the test's thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A fresh random id with no input data or tags, run attempt and generation 0, and null
        // progress and foreground updaters.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.getDefault(),
                new WorkManagerTaskExecutor(executor), DefaultWorkerFactory.INSTANCE, null, null);
        // The worker class is resolved by its name, as WorkManager does from a stored work spec,
        // and built through its (Context, WorkerParameters) constructor.
        ListenableWorker worker = DefaultWorkerFactory.INSTANCE
                .createWorkerWithDefaultFallback(application, InitPushWorker.class.getName(), params);

        // The ten-second bound turns a hung doWork into a TimeoutException, so the test cannot
        // block forever.
        ListenableWorker.Result result = worker.startWork().get(10, TimeUnit.SECONDS);

        assertEquals(ListenableWorker.Result.success(), result);
        // A missing key reads as -1 and fails the check below; any positive millisecond time
        // passes.
        long lastRun = application.getSharedPreferences("push_work_stat", Context.MODE_PRIVATE).getLong("last_run_ms", -1L);
        assertTrue(lastRun > 0L);
    }
}
