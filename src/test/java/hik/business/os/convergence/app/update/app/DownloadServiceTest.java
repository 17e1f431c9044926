/*
 * Configures the download service's companion (progress callback, notification off), then starts
 * the service with url and path extras for a host that cannot resolve. It polls the main looper
 * until a FAILED status arrives or ten seconds pass, then checks the order of statuses and that
 * the target file is gone.
 */
package hik.business.os.convergence.app.update.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app-update download as the update delegate starts it (url and path extras, a progress callback,
 * no notification): with no network the download fails, the callback hears it and no file is left.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void aDownloadWithoutNetworkReportsFailed() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        List<DownloadStatus> statuses = new ArrayList<>();
        // These are companion (static) settings, so they are in place before the service instance
        // below is created.
        DownloadService.Companion.setShowNotification(false);
        DownloadService.Companion.setProgressCallback((progress, status) -> { statuses.add(status); return Unit.INSTANCE; });
        // This file sits in the app's external files directory; the final check expects it not to
        // exist after the failure.
        File apk = new File(application.getExternalFilesDir(null), "100_1.0.0_app.apk");
        // The .invalid top-level domain is reserved never to resolve, so the download fails
        // without any network access.
        Intent intent = new Intent(application, DownloadService.class)
                .putExtra("url", "https://downloads.example.invalid/app.apk").putExtra("path", apk.getAbsolutePath());

        // The service is created, then given one start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // At most 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so
        // posted callbacks are delivered, and the loop stops as soon as FAILED appears.
        for (int i = 0; i < 200 && !statuses.contains(DownloadStatus.FAILED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // The first status reported is DOWN_LOADING and the last is FAILED; any progress statuses
        // may fall between them.
        assertEquals(DownloadStatus.DOWN_LOADING, statuses.get(0));
        assertEquals(DownloadStatus.FAILED, statuses.get(statuses.size() - 1));
        assertFalse(apk.exists());
    }
}
