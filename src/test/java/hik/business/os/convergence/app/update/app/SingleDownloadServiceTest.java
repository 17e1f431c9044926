package hik.business.os.convergence.app.update.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.convergence.ui.DownloadStatusHandler;
import ezpm.config3.HandlerQueue;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.splash.SplashActivity;

/**
 * A file download as the support service starts it (the URL and status handler in the class field,
 * the top screen as the handler's activity; here the launcher, the screen open before login): with
 * no network the download fails, the caller hears false and the user a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleDownloadServiceTest {

    @Test
    public void aDownloadWithoutNetworkReportsFailed() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        SplashActivity top = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        List<Boolean> results = new ArrayList<>();
        Function1<Boolean, Unit> onResult = ok -> { results.add(ok); return Unit.INSTANCE; };
        String url = "https://downloads.example.invalid/files/manual.pdf";
        SingleDownloadService.Companion.setShowNotification(false);
        SingleDownloadService.Companion.setCallback(new HandlerQueue(url, "", new DownloadStatusHandler(0, top, null, onResult, url)));

        Robolectric.buildService(SingleDownloadService.class, new Intent(top, SingleDownloadService.class)).create().startCommand(0, 1);
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(false), results);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(hik.common.os.commonwidget.R.id.toast_text);
        assertEquals(application.getString(R.string.kOSCVGDownloadFailed), toast.getText().toString());
    }
}
