package hik.business.os.convergence.feature.device.add.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ezpm.scan2.ScanResultWebLauncher;
import ezpm.scan2.WebJsBridge;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.SavedLogin;

/**
 * The device query page, as QrDispatchHandler opens it with a scanned code: it loads the page, and when the page
 * says it is ready (the "app" bridge) hands the code to the page's scanQRResult.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultWebActivityTest {

    @Test
    public void thePageGetsTheScannedCodeWhenReady() throws Exception {
        Intent main = SavedLogin.logInAtStart();
        hik.business.os.ep2.activity.MainFlutterActivity home =
                Robolectric.buildActivity(hik.business.os.ep2.activity.MainFlutterActivity.class, main).setup().get();
        // what the main screen opened on its own (e.g. an agreement page) is not the job's
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        ScanResultWebLauncher.startScanResultWeb(home, "https://example.com/query?lang=en", "QR-1");
        Intent intent = shadowOf(home).getNextStartedActivity();

        ScanResultWebActivity page = Robolectric.buildActivity(ScanResultWebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/query?lang=en", shadowOf(web).getLastLoadedUrl());

        ((WebJsBridge) shadowOf(web).getJavascriptInterface("app")).onPageReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("scanQRResult({\"data\":\"QR-1\"})", shadowOf(web).getLastEvaluatedJavascript());
    }
}
