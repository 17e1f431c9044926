package hik.business.os.convergence.component.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloudserver.CloudServerStandIn;
import dialog.manager.DialogTaskManager;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.CloudServerStart;
import hik.business.os.convergence.app.ServerLogin;
import hik.business.os.ep2.activity.MainFlutterActivity;

/**
 * A company with the health-monitor package ability (ability 119 set to "1" in the abilities
 * answer) gets the remote-maintenance package sheet after the main screen's start notes
 * (CompositeDialogTask 9); closing it lets the next dialog come.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteMaintenancePopTest {

    @Test
    public void theHealthMonitorAbilityShowsThePackageSheet() throws Exception {
        try (CloudServerStandIn server = CloudServerStart.pointTheAppAtIt()) {
            MainFlutterActivity home = ServerLogin.mainScreen(server, "", "[{\"type\":119,\"value\":\"1\",\"ability\":\"health\"}]");
            ServerLogin.passTheStartNotes();
            RemoteMaintenancePop sheet = ServerLogin.shown(home, RemoteMaintenancePop.class);

            assertEquals(home.getString(R.string.hpp_remote_maintenance_description_msg),
                    ((TextView) sheet.dialogView.findViewById(R.id.text)).getText().toString());
            assertEquals("HealthMonitorPackageDialogTask", DialogTaskManager.currentTask().getId());
            sheet.dialogView.findViewById(R.id.close_iv).performClick();
            ServerLogin.runUntil(() -> !"HealthMonitorPackageDialogTask".equals(DialogTaskManager.currentTask().getId()));
        }
    }
}
