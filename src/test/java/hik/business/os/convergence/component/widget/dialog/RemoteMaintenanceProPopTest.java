package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * A company with the remote-maintenance pro ability (ability 152 in the abilities answer) gets the
 * pro package sheet a moment after the main screen's start notes (DelayedDialogTask); its detail
 * button opens the service market.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMaintenanceProPopTest {

    @Test
    public void theProAbilityOffersThePackageInTheServiceMarket() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            MainFlutterActivity home = ServerLogin.mainScreen(server, "", "[{\"type\":152,\"value\":\"1\",\"ability\":\"rmpro\"}]");
            ServerLogin.passTheStartNotes();
            RemoteMaintenanceProPop sheet = ServerLogin.shown(home, RemoteMaintenanceProPop.class);

            while (shadowOf(home).getNextStartedActivity() != null) { }
            sheet.dialogView.findViewById(R.id.detail_btn).performClick();
            ServerLogin.runUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent market = shadowOf(home).getNextStartedActivity();
            assertEquals("service/servicemarket?flag=0", market.getStringExtra("route"));

            // A back press closes the sheet as its close icon does.
            sheet.requireDialog().onBackPressed();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertFalse(sheet.isAdded());
        }
    }
}
