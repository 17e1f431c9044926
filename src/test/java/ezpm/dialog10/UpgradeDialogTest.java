package ezpm.dialog10;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.SavedLogin;
import hik.business.os.convergence.app.ServerLogin;

/**
 * The main screen checks for a new app version at its start (SupportUpgradeManager.checkNewVersion):
 * a company-support answer with an optional version (versionControl, force 0) opens the upgrade
 * dialog (AppForceUpgradeDialogTask) with that version's title and description.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {

    @Test
    public void theAnsweredVersionIsOffered() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            server.answer("/hpp/company/support/v1/support", "{\"errorCode\":\"0\",\"data\":{\"versionControl\":{\"force\":0,"
                    + "\"title\":\"Version 9.9\",\"description\":\"Faster site lists\",\"upgradeUrl\":\"https://example.com/app\",\"versionCode\":\"99\"}}}");
            SavedLogin.mainScreen();
            ServerLogin.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);

            UpgradeDialog upgrade = (UpgradeDialog) ShadowDialog.getLatestDialog();
            assertEquals("Version 9.9", ((TextView) upgrade.findViewById(R.id.new_version_name)).getText().toString());
            assertEquals("Faster site lists", ((TextView) upgrade.findViewById(R.id.new_version_content)).getText().toString());
        }
    }
}
