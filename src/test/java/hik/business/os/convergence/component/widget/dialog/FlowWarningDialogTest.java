/*
 * Answers the company-support request with a non-forced version, so the main screen shows the
 * upgrade dialog. Tapping its upgrade button brings up the data warning. The test empties the main
 * screen's started-activity queue, taps the warning's next button, and expects a view intent
 * carrying the answer's upgradeUrl.
 */
package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloudserver.CloudServerStandIn;
import ezpm.dialog10.UpgradeDialog;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * Upgrading off Wi-Fi (the test phone has none) first warns of the mobile data (FlowWarningDialog);
 * going on opens the download address of the company-support answer's version in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowWarningDialogTest {

    @Test
    public void goingOnDownloadsTheAnsweredVersion() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            // force 0 with an upgradeUrl; that URL is the one the browser intent must carry.
            server.answer("/hpp/company/support/v1/support", "{\"errorCode\":\"0\",\"data\":{\"versionControl\":{\"force\":0,"
                    + "\"title\":\"Version 9.9\",\"description\":\"Faster site lists\",\"upgradeUrl\":\"https://example.com/app\",\"versionCode\":\"99\"}}}");
            MainFlutterActivity home = SavedLogin.mainScreen();
            // Runs work until the most recent dialog is the UpgradeDialog, since the support
            // answer arrives asynchronously.
            ServerLogin.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_btn).performClick();
            FlowWarningDialog warning = ServerLogin.shown(home, FlowWarningDialog.class);

            // Drain earlier starts so the next started activity can only be the one the next
            // button opens.
            while (shadowOf(home).getNextStartedActivity() != null) { }
            warning.requireDialog().findViewById(R.id.next_button).performClick();
            Intent browser = shadowOf(home).getNextStartedActivity();
            // The browser opens through ACTION_VIEW with the URL as the intent data.
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://example.com/app", browser.getDataString());
        }
    }
}
